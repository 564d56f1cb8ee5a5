/*
 * Binds ComplaintFragment's text box and category grid by id inside the view passed as source, and
 * routes clicks on the submit button to submit(). The fragment passes its freshly inflated view,
 * so only that layout is searched. unbind clears the fields and the listener once and throws on a
 * second call.
 */
package com.jalvevex.take_out_food_win.activity.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class ComplaintFragment_ViewBinding implements Unbinder {
    private ComplaintFragment target;

    /**
     * The submit button, kept so unbind can remove its listener.
     */
    private View view2131297688;

    @UiThread
    public ComplaintFragment_ViewBinding(final ComplaintFragment target, View source) {
        this.target = target;

        View view;
        target.suggest_contentEt = Utils.findRequiredViewAsType(source, R.id.suggest_contentEt, "field 'suggest_contentEt'", EditText.class);
        target.complaint_select_gv = Utils.findRequiredViewAsType(source, R.id.complaint_select_gv, "field 'complaint_select_gv'", GridView.class);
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
        ComplaintFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind hits the check above.
        this.target = null;

        target.suggest_contentEt = null;
        target.complaint_select_gv = null;

        view2131297688.setOnClickListener(null);
        view2131297688 = null;
    }
}
