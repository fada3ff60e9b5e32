/*
 * Connects a DateRangeDialog to its layout: the constructor looks up both date wheels and the
 * three buttons by id under source, stores them in the dialog's fields and sends button clicks to
 * onClick(View). unbind reverses this once; calling it again throws IllegalStateException.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.torberel.cashier.R;

public class DateRangeDialog_ViewBinding<T extends DateRangeDialog> implements Unbinder {
  protected T target;

  /**
   * This and the next two fields hold the close, back and confirm buttons so unbind can remove
   * their click listeners.
   */
  private View view2131296351;

  private View view2131296344;

  private View view2131296356;

  @UiThread
  public DateRangeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method from this string, when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The wheels get no listeners here; the dialog sets their date listeners itself in onCreate.
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", WheelDatePicker.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", WheelDatePicker.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing wrapper filters repeat clicks in quick succession before they reach
      // onClick.
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnClose = null;
    target.startDate = null;
    target.endDate = null;
    target.btnBack = null;
    target.btnConfirm = null;

    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;

    // Dropping the target last lets a later unbind call detect that the bindings were already
    // cleared.
    this.target = null;
  }
}
