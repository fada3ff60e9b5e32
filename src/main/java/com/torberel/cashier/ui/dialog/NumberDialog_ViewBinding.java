/*
 * Connects a NumberDialog to its views. The constructor finds the price display and every keypad
 * button in the source view and stores the buttons in the dialog's fields. It gives each of the
 * fourteen clickable views a debouncing listener that forwards the click to onViewClicked, whose
 * switch on the view id decides what happens. Each clicked view is also kept in a private field
 * here so unbind can remove its listener. unbind nulls the dialog's fields, detaches every
 * listener and clears the target, and calling it a second time throws.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class NumberDialog_ViewBinding<T extends NumberDialog> implements Unbinder {
    protected T target;

    /**
     * One reference per clicked view, held only so unbind can set that view's listener back to
     * null. The cancel view has no dialog field, so without these it could not be reached again.
     */
    private View view2131296325;
    private View view2131296328;
    private View view2131296330;
    private View view2131296363;
    private View view2131296331;
    private View view2131296332;
    private View view2131296334;
    private View view2131296335;
    private View view2131296336;
    private View view2131296337;
    private View view2131296323;
    private View view2131296370;
    private View view2131296356;
    private View view2131296347;

    /**
     * The listeners capture the constructor's final target, not this.target, so clearing the field
     * alone would not stop clicks; unbind therefore also detaches each listener.
     */
    @UiThread
    public NumberDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The display takes no clicks, so it is only found and cast as a TextView; a missing id or
        // a view of another type fails the lookup.
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", TextView.class);
        // The view is found once and reused for both the field cast and the listener. The
        // description names the field and the method so a failed lookup reports both.
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
        target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", TextView.class);
        view2131296325 = view;
        // The debouncing listener may ignore a click that follows another very closely. Any click
        // it passes goes to onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps for btn_2, whose case in onViewClicked appends its label.
        view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
        target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", TextView.class);
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps for btn_3.
        view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
        target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", TextView.class);
        view2131296330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The delete key is an ImageView, so it is cast to that type. Its case removes the last
        // character and does nothing when the display is empty.
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
        target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", ImageView.class);
        view2131296363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps for btn_4; the switch order in onViewClicked does not depend on this binding
        // order.
        view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onViewClicked'");
        target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", TextView.class);
        view2131296331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps for btn_5.
        view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onViewClicked'");
        target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", TextView.class);
        view2131296332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps for btn_6.
        view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onViewClicked'");
        target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", TextView.class);
        view2131296334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps for btn_7.
        view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onViewClicked'");
        target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", TextView.class);
        view2131296335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps for btn_8.
        view = Utils.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onViewClicked'");
        target.btn8 = Utils.castView(view, R.id.btn_8, "field 'btn8'", TextView.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps for btn_9.
        view = Utils.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onViewClicked'");
        target.btn9 = Utils.castView(view, R.id.btn_9, "field 'btn9'", TextView.class);
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps for btn_0. Leading zeros are not filtered, so "0" can start the value.
        view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onViewClicked'");
        target.btn0 = Utils.castView(view, R.id.btn_0, "field 'btn0'", TextView.class);
        view2131296323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The dot's case refuses the click when the display is empty or already holds a dot.
        view = Utils.findRequiredView(source, R.id.btn_dot, "field 'btnDot' and method 'onViewClicked'");
        target.btnDot = Utils.castView(view, R.id.btn_dot, "field 'btnDot'", TextView.class);
        view2131296370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm case passes the display text to the dialog's callback, or shows the hint as
        // a toast when the text is empty.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        view2131296356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cancel view has no dialog field, so it is only found and given a listener; its case
        // dismisses the dialog.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the fourteen view fields in the dialog; cancel never had one.
        target.etPrice = null;
        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
        target.btnDel = null;
        target.btn4 = null;
        target.btn5 = null;
        target.btn6 = null;
        target.btn7 = null;
        target.btn8 = null;
        target.btn9 = null;
        target.btn0 = null;
        target.btnDot = null;
        target.btnConfirm = null;

        // Each listener is detached before its reference is dropped, because once the field is
        // null that view can no longer be reached from here.
        view2131296325.setOnClickListener(null);
        view2131296325 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296363.setOnClickListener(null);
        view2131296363 = null;
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
        view2131296332.setOnClickListener(null);
        view2131296332 = null;
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
        view2131296370.setOnClickListener(null);
        view2131296370 = null;
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
        // The cancel view is handled last but in the same way, so after this no view holds a
        // listener that calls the dialog.
        view2131296347.setOnClickListener(null);
        view2131296347 = null;

        // Cleared last so the guard above rejects any later call.
        this.target = null;
    }
}
