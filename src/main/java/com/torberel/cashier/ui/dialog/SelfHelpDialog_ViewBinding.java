/*
 * Attaches the banner, fallback image and start button of a SelfHelpDialog from its layout. It
 * routes start-button taps to the dialog's no-argument onViewClicked(), which dismisses it.
 * unbind() clears the fields, detaches the listener, drops the target, and throws if called twice.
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

import com.torberel.cashier.R;
import com.youth.banner.Banner;

public class SelfHelpDialog_ViewBinding<T extends SelfHelpDialog> implements Unbinder {
  protected T target;

  private View clickBtnStart;

  @UiThread
  public SelfHelpDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.advBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'advBanner'", Banner.class);
    target.imgAdv = Utils.findRequiredViewAsType(source, R.id.img_adv, "field 'imgAdv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    clickBtnStart = view;
    // The listener is debounced, so a repeat tap that arrives before the first has been handled
    // does not call onViewClicked a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.advBanner = null;
    target.imgAdv = null;
    target.btnStart = null;

    clickBtnStart.setOnClickListener(null);
    clickBtnStart = null;

    this.target = null;
  }
}
