// Generated code from Butter Knife. Do not modify!
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torberel.cashier.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ListDialog's listview field to the ListView with id listview, and clears it on unbind.
 */
public class ListDialog_ViewBinding<T extends ListDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ListDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with IllegalStateException if source lacks that id or holds a view of
    // another class there.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;

    this.target = null;
  }
}
