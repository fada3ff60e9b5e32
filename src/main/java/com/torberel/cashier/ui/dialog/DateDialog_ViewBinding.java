/*
 * Connects a DateDialog to its views: the constructor finds every view by id under source, casts
 * it to the field's type and stores it in the dialog, and routes clicks on close, back and confirm
 * to the dialog's onClick(View). unbind clears those fields, detaches the three listeners and
 * drops the target, and a second unbind throws.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.torberel.cashier.R;

public class DateDialog_ViewBinding<T extends DateDialog> implements Unbinder {
  /**
   * Cleared by unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * This and the next two fields keep the close, back and confirm buttons so their listeners can
   * be removed in unbind even after the dialog's fields are nulled.
   */
  private View view2131296351;

  private View view2131296344;

  private View view2131296356;

  @UiThread
  public DateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so onClick tells the buttons apart by its id.
        target.onClick(v);
      }
    });
    // findRequiredViewAsType both finds and checks the type, failing with the quoted field name
    // when the id is missing or the view is not a WheelDatePicker.
    target.wheelDate = Utils.findRequiredViewAsType(source, R.id.wheel_date, "field 'wheelDate'", WheelDatePicker.class);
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
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHh = Utils.findRequiredViewAsType(source, R.id.tv_hh, "field 'tvHh'", WheelPicker.class);
    target.tvMm = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'tvMm'", WheelPicker.class);
    target.hhUnit = Utils.findRequiredViewAsType(source, R.id.hh_unit, "field 'hhUnit'", TextView.class);
    target.mmUnit = Utils.findRequiredViewAsType(source, R.id.mm_unit, "field 'mmUnit'", TextView.class);
    target.tvSs = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tvSs'", WheelPicker.class);
    target.ssUnit = Utils.findRequiredViewAsType(source, R.id.ss_unit, "field 'ssUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnClose = null;
    target.wheelDate = null;
    target.btnBack = null;
    target.btnConfirm = null;
    target.tvHh = null;
    target.tvMm = null;
    target.hhUnit = null;
    target.mmUnit = null;
    target.tvSs = null;
    target.ssUnit = null;

    // Listeners are removed through the kept views, not the dialog fields, because those were set
    // to null just above.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;

    this.target = null;
  }
}
