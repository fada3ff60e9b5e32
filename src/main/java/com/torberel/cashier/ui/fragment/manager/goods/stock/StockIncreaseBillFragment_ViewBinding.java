/*
 * Connects StockIncreaseBillFragment's bound view fields and its onClick handler to the views of
 * an inflated layout, and undoes that on unbind. The constructor looks up each view by id under
 * the source view and casts it to the field's type. The query, create and reset buttons also get a
 * DebouncingOnClickListener that forwards to the fragment's onClick. unbind nulls every field,
 * removes the three listeners and clears target, so only one unbind call succeeds.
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

public class StockIncreaseBillFragment_ViewBinding<T extends StockIncreaseBillFragment> implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * These keep the three clickable views so unbind can remove their listeners after the
     * fragment's fields are nulled.
     */
    private View view2131296408;
    private View view2131296359;
    private View view2131296417;

    @UiThread
    public StockIncreaseBillFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.spinnerIncrease = Utils.findRequiredViewAsType(source, R.id.spinner_increase, "field 'spinnerIncrease'", Spinner.class);
        target.noSearch = Utils.findRequiredViewAsType(source, R.id.no_search, "field 'noSearch'", EditText.class);
        View view;
        // The text names the field and method, for the error the lookup reports when the view is
        // absent.
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
        target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
        view2131296408 = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three buttons call the same onClick, which tells them apart by the clicked
                // view's id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClick'");
        target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
        view2131296359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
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
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.spinnerBilltype = Utils.findRequiredViewAsType(source, R.id.spinner_billtype, "field 'spinnerBilltype'", Spinner.class);
        target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here instead of touching views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets fragment code see that the views are gone, as getBillList's
        // callback does with refreshLayout.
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

        // Removing the listeners drops the views' references to the fragment.
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131296359.setOnClickListener(null);
        view2131296359 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;

        this.target = null;
    }
}
