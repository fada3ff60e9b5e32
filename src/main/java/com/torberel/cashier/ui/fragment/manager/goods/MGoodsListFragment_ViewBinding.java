/*
 * Connects MGoodsListFragment to its inflated layout. The constructor finds each view by id in
 * source and stores it in the fragment's matching field. The five action views also get a click
 * listener that forwards to the fragment's onClick. unbind clears the fragment fields, detaches
 * those listeners and drops the target, so a second call throws. The fragment creates this through
 * ButterKnife.bind in onCreateView and releases it from onDestroyView.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;

/**
 * Typed on T, so the fields can be set on whichever MGoodsListFragment instance is passed in;
 * target is held until unbind.
 */
public class MGoodsListFragment_ViewBinding <T extends MGoodsListFragment> implements Unbinder {
    protected T target;
    /**
     * The five clickable views are remembered only so unbind can remove their listeners.
     */
    private View btnSearchView;
    private View btnRestView;
    private View btnDelAllView;
    private View btnRecoveryAllView;
    private View btnDelThoroughlyView;

    /**
     * Runs on the UI thread. Each required lookup throws, citing the quoted field description, if
     * the id is missing from source or the view has the wrong type.
     */
    @UiThread
    public MGoodsListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
        target.goodsRecy = Utils.findRequiredViewAsType(source, R.id.goods_recy, "field 'goodsRecy'", RecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mgoodsListTab = Utils.findRequiredViewAsType(source, R.id.mgoods_list_tab, "field 'mgoodsListTab'", TabLayout.class);
        target.mgoodsSearch = Utils.findRequiredViewAsType(source, R.id.mgoods_search, "field 'mgoodsSearch'", EditText.class);
        // For views that also have a click handler, the lookup and the cast are separate steps:
        // the untyped View is kept for the listener, and the cast view goes into the fragment
        // field.
        View searchView = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(searchView, R.id.btn_search, "field 'btnSearch'", ImageView.class);
        btnSearchView = searchView;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
        // onClick, which then chooses the action by view id.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View restView = Utils.findRequiredView(source, R.id.btn_rest, "field 'btnRest' and method 'onClick'");
        target.btnRest = Utils.castView(restView, R.id.btn_rest, "field 'btnRest'", TextView.class);
        btnRestView = restView;
        // Same forwarding as the search button; onClick tells the views apart only by id.
        restView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.allCheckbox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'allCheckbox'", CheckBox.class);
        View delAllView = Utils.findRequiredView(source, R.id.btn_del_all, "field 'btnDelAll' and method 'onClick'");
        target.btnDelAll = Utils.castView(delAllView, R.id.btn_del_all, "field 'btnDelAll'", Button.class);
        btnDelAllView = delAllView;
        delAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View recoveryAllView = Utils.findRequiredView(source, R.id.btn_recovery_all, "field 'btnRecoveryAll' and method 'onClick'");
        target.btnRecoveryAll = Utils.castView(recoveryAllView, R.id.btn_recovery_all, "field 'btnRecoveryAll'", Button.class);
        btnRecoveryAllView = recoveryAllView;
        recoveryAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View delThoroughlyView = Utils.findRequiredView(source, R.id.btn_del_thoroughly, "field 'btnDelThoroughly' and method 'onClick'");
        target.btnDelThoroughly = Utils.castView(delThoroughlyView, R.id.btn_del_thoroughly, "field 'btnDelThoroughly'", Button.class);
        btnDelThoroughlyView = delThoroughlyView;
        delThoroughlyView.setOnClickListener(new DebouncingOnClickListener() {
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
        // Guards against a second unbind: target is nulled at the end, so a repeat call fails here
        // instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the fields lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        target.spinnerType = null;
        target.goodsRecy = null;
        target.tvTips = null;
        target.layoutNotContent = null;
        target.refreshLayout = null;
        target.mgoodsListTab = null;
        target.mgoodsSearch = null;
        target.btnSearch = null;
        target.btnRest = null;
        target.allCheckbox = null;
        target.btnDelAll = null;
        target.btnRecoveryAll = null;
        target.btnDelThoroughly = null;

        // Listeners are detached so the views no longer reach the fragment through the forwarding
        // listeners.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        btnRestView.setOnClickListener(null);
        btnRestView = null;
        btnDelAllView.setOnClickListener(null);
        btnDelAllView = null;
        btnRecoveryAllView.setOnClickListener(null);
        btnRecoveryAllView = null;
        btnDelThoroughlyView.setOnClickListener(null);
        btnDelThoroughlyView = null;

        this.target = null;
    }
}
