/*
 * Binds MemberListDialog's view fields from the source view and routes clicks on the back icon,
 * back text, close icon and add button to the dialog's onClick; unbind() reverses all of it. Each
 * clickable view is also kept in its own field here, so unbind can still detach its listener after
 * the dialog's fields have been cleared.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class MemberListDialog_ViewBinding<T extends MemberListDialog> implements Unbinder {
  /**
   * The bound dialog; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the back icon view so its click listener can be removed in unbind; the next three fields
   * do the same for the back text, close icon and add button.
   */
  private View view2131296563;

  private View view2131296920;

  private View view2131296564;

  private View view2131296698;

  /**
   * Each id must exist in source; the quoted string names the field, and the method where there is
   * one, in the error raised when it is missing.
   */
  @UiThread
  public MemberListDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
    // Each clickable view is looked up once, cast into the dialog field, kept here, then given a
    // DebouncingOnClickListener. That listener forwards the clicked view to target.onClick, where
    // its id selects the case.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onClick'");
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onClick'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", ImageView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling only need a lookup and a cast.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyMember = Utils.findRequiredViewAsType(source, R.id.recy_member, "field 'recyMember'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_add, "field 'memberAdd' and method 'onClick'");
    target.memberAdd = Utils.castView(view, R.id.member_add, "field 'memberAdd'", TextView.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addrCodeSpinner = Utils.findRequiredViewAsType(source, R.id.addr_code_spinner, "field 'addrCodeSpinner'", TextView.class);
  }

  /**
   * Clears every bound field, removes the four click listeners and drops target; a second call
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutNotContent = null;
    target.icBack = null;
    target.tvBack = null;
    target.icClose = null;
    target.etSearch = null;
    target.recyMember = null;
    target.tvTips = null;
    target.memberAdd = null;
    target.addrCodeSpinner = null;

    // Listeners are removed through the kept view fields because target.icBack and the others were
    // already set to null above.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;

    this.target = null;
  }
}
