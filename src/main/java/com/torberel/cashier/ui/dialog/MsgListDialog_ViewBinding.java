/*
 * Binds MsgListDialog to its layout. The constructor finds the list, the empty-message text and
 * the refresh layout in the source view and stores them in the dialog's fields. unbind sets those
 * fields back to null and then drops the target.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;

public class MsgListDialog_ViewBinding<T extends MsgListDialog> implements Unbinder {
    protected T target;

    @UiThread
    public MsgListDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.msgListview = Utils.findRequiredViewAsType(source, R.id.msg_listview, "field 'msgListview'", RecyclerView.class);
        target.notMsg = Utils.findRequiredViewAsType(source, R.id.not_msg, "field 'notMsg'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so a second call arrives here with null and
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.msgListview = null;
        target.notMsg = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
