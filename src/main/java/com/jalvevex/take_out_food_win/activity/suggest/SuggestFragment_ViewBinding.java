/*
 * Binds SuggestFragment's text box by id within the inflated view passed as source and sends
 * clicks on the submit button to submit(). unbind clears the field and removes the listener; each
 * binding may be cleared once, and a second unbind throws.
 */
package com.jalvevex.take_out_food_win.activity.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class SuggestFragment_ViewBinding implements Unbinder {
    private SuggestFragment target;

    /**
     * The submit button, kept so unbind can detach the listener that holds the fragment.
     */
    private View view2131297688;

    @UiThread
    public SuggestFragment_ViewBinding(final SuggestFragment target, View source) {
        this.target = target;

        View view;
        target.suggest_contentEt = Utils.findRequiredViewAsType(source, R.id.suggest_contentEt, "field 'suggest_contentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.suggest_submitBtn, "method 'submit'");
        view2131297688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeated unbind fails at the check above.
        this.target = null;

        target.suggest_contentEt = null;

        view2131297688.setOnClickListener(null);
        view2131297688 = null;
    }
}
