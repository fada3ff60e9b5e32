/*
 * Looks up WebFragment's three bound views by id when the fragment calls ButterKnife.bind, and
 * nulls them on unbind. The WebView is not bound here, because WebFragment creates it in code.
 * After unbind, the fragment's null checks on refreshLayout and loadView see these cleared fields.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.torberel.cashier.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;

public class WebFragment_ViewBinding<T extends WebFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WebFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.layout = null;
        target.loadView = null;

        this.target = null;
    }
}
