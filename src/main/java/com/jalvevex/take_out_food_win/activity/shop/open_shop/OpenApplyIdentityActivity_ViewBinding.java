/*
 * Connects OpenApplyIdentityActivity to its layout and later disconnects it. The constructor looks
 * up each required view by id, writes six of them into the activity's fields, and attaches a
 * DebouncingOnClickListener to seven views, each forwarding the click to the matching activity
 * method. The three preview images serve as both a bound field and a click target. Each view that
 * gets a listener is also kept in a field of its own so that unbind can detach the listener.
 * unbind may run only once.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class OpenApplyIdentityActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
     * call.
     */
    private OpenApplyIdentityActivity target;

    /**
     * Each of these holds one view that received a click listener, kept only so unbind can remove
     * that listener.
     */
    private View view7f0905fe;
    private View view7f0905f6;
    private View view7f0905fa;
    private View view7f0903b8;
    private View view7f0905fd;
    private View view7f0905f5;
    private View view7f0905f9;

    @UiThread
    public OpenApplyIdentityActivity_ViewBinding(OpenApplyIdentityActivity target) {
        // Uses the activity's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenApplyIdentityActivity_ViewBinding(final OpenApplyIdentityActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView and findRequiredViewAsType throw an IllegalStateException when an
        // id is missing or has the wrong type; the string names the field or method for that
        // message.
        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        target.person_name_et = Utils.findRequiredViewAsType(source, R.id.person_name_et, "field 'person_name_et'", EditText.class);
        target.person_cardnumber_et = Utils.findRequiredViewAsType(source, R.id.person_cardnumber_et, "field 'person_cardnumber_et'", EditText.class);
        // For each image view, one lookup serves two purposes: castView fills the field, and the
        // same view gets the listener for the matching upload method.
        view = Utils.findRequiredView(source, R.id.upload_top_iv, "field 'upload_top_iv' and method 'uploadTop2'");
        target.upload_top_iv = Utils.castView(view, R.id.upload_top_iv, "field 'upload_top_iv'", ImageView.class);
        view7f0905fe = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadTop2();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_back_iv, "field 'upload_back_iv' and method 'uploadBack2'");
        target.upload_back_iv = Utils.castView(view, R.id.upload_back_iv, "field 'upload_back_iv'", ImageView.class);
        view7f0905f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadBack2();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_hand_hold_iv, "field 'upload_hand_hold_iv' and method 'uploadBack3'");
        target.upload_hand_hold_iv = Utils.castView(view, R.id.upload_hand_hold_iv, "field 'upload_hand_hold_iv'", ImageView.class);
        view7f0905fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadBack3();
            }
        });
        // The next and upload buttons are not stored on the activity; they are looked up only to
        // attach listeners.
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'jumpToNext'");
        view7f0903b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_top_btn, "method 'uploadTop'");
        view7f0905fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_back_btn, "method 'uploadBack'");
        view7f0905f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_hand_hold_btn, "method 'uploadHold'");
        view7f0905f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadHold();
            }
        });
    }

    /**
     * Clears target first so that a repeated call throws. It then nulls the six activity fields,
     * and for each of the seven held views it removes the listener before dropping the reference.
     */
    @Override
    @CallSuper
    public void unbind() {
        OpenApplyIdentityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title_tv = null;
        target.person_name_et = null;
        target.person_cardnumber_et = null;
        target.upload_top_iv = null;
        target.upload_back_iv = null;
        target.upload_hand_hold_iv = null;

        view7f0905fe.setOnClickListener(null);
        view7f0905fe = null;
        view7f0905f6.setOnClickListener(null);
        view7f0905f6 = null;
        view7f0905fa.setOnClickListener(null);
        view7f0905fa = null;
        view7f0903b8.setOnClickListener(null);
        view7f0903b8 = null;
        view7f0905fd.setOnClickListener(null);
        view7f0905fd = null;
        view7f0905f5.setOnClickListener(null);
        view7f0905f5 = null;
        view7f0905f9.setOnClickListener(null);
        view7f0905f9 = null;
    }
}
