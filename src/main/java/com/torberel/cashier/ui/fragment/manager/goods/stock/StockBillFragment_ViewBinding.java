/*
 * Connects StockBillFragment's view fields to the views under a layout root and routes clicks on
 * the query, create and reset buttons to the fragment's onClick. The constructor looks up each
 * view by id, casts it to the field's type, and fails if one is missing. unbind reverses this: it
 * nulls the fragment's fields, removes the click listeners and drops its own reference, so it can
 * run only once.
 */
package com.torberel.cashier.ui.fragment.manager.goods.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;

public class StockBillFragment_ViewBinding<T extends StockBillFragment> implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    protected T target;
    /**
     * These three fields keep the clickable buttons so unbind can remove their listeners.
     */
    private View view2131296408;
    private View view2131296359;
    private View view2131296417;

    @UiThread
    public StockBillFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.spinnerIncrease = Utils.findRequiredViewAsType(source, R.id.spinner_increase, "field 'spinnerIncrease'", Spinner.class);
        target.noSearch = Utils.findRequiredViewAsType(source, R.id.no_search, "field 'noSearch'", EditText.class);
        View view;
        // Lookup and type check are split so the same view can be stored in the field and given a
        // listener; the description names both field and method for the error message.
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
        target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
        view2131296408 = view;
        // Each click passes through ButterKnife's DebouncingOnClickListener before reaching
        // target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClick'");
        target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
        view2131296359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.remarksSearch = Utils.findRequiredViewAsType(source, R.id.remarks_search, "field 'remarksSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
        view2131296417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.spinnerBilltype = Utils.findRequiredViewAsType(source, R.id.spinner_billtype, "field 'spinnerBilltype'", Spinner.class);
        target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of working on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.spinnerIncrease = null;
        target.noSearch = null;
        target.btnQuery = null;
        target.btnCreate = null;
        target.recyview = null;
        target.tvTips = null;
        target.layoutNotContent = null;
        target.refreshLayout = null;
        target.remarksSearch = null;
        target.btnReset = null;
        target.spinnerBilltype = null;
        target.tvFunction = null;

        // The anonymous listeners capture target, so detaching them stops the buttons from keeping
        // the fragment reachable.
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131296359.setOnClickListener(null);
        view2131296359 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;

        this.target = null;
    }
}
