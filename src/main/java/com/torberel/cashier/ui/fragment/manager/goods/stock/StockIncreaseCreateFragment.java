/*
 * Builds the form for a new stock-in or stock-out bill, chosen by the "type" argument: 1 means
 * stock-in and any other value means stock-out. Three controls each fill a field through their
 * listeners: the date label fills date, the way spinner fills way and the supplier spinner fills
 * supplier_id. Typing in the goods box asks the presenter for matches, which come back through
 * searchSuccess into a popup, and picking one appends it to selGoodsBeans, the list the
 * RecyclerView shows. Confirm sends all of this with the remarks to CommonController.editStock,
 * and both confirm-success and back cast getParentFragment() to StockIncreaseFragment, so this
 * fragment must be hosted by one.
 */
package com.torberel.cashier.ui.fragment.manager.goods.stock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torberel.cashier.R;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.manager.goods.GoodsStockBean;
import com.torberel.cashier.mvp.model.manager.goods.StockWaysBean;
import com.torberel.cashier.mvp.model.manager.goods.SupplierBean;
import com.torberel.cashier.mvp.presenter.manager.StockIncreaseCreatePresenter;
import com.torberel.cashier.mvp.view.manager.StockIncreaseCreateView;
import com.torberel.cashier.ui.adapter.SearchGoodsAdapter;
import com.torberel.cashier.ui.adapter.manager.StockCreateAdapter;
import com.torberel.cashier.ui.dialog.DateDialog;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.DateTimeUtil;
import com.torberel.cashier.utils.ToastUitl;

import java.util.ArrayList;
import java.util.Date;

public class StockIncreaseCreateFragment extends MvpFragment<StockIncreaseCreateView, StockIncreaseCreatePresenter>
    implements StockIncreaseCreateView {

  @BindView(R.id.spinner_type) Spinner spinnerType;
  @BindView(R.id.spinner_date) TextView spinnerDate;
  @BindView(R.id.spinner_supplier) Spinner spinnerSupplier;
  @BindView(R.id.et_remarks) EditText etRemarks;
  @BindView(R.id.recyview) RecyclerView recyview;
  @BindView(R.id.tv_tips) TextView tvTips;
  @BindView(R.id.layout_not_content) LinearLayout layoutNotContent;
  @BindView(R.id.btn_confirm) Button btnConfirm;
  @BindView(R.id.search_goods) EditText searchGoods;
  Unbinder unbinder;
  @BindView(R.id.btn_back) LinearLayout btnBack;
  @BindView(R.id.supplier_layout) LinearLayout supplierLayout;
  @BindView(R.id.tv_type) TextView tvType;
  /**
   * Adapter for the way spinner over waysBeans; it is created partway through initView, which is
   * why showStockWays checks it for null.
   */
  ArrayAdapter<StockWaysBean.WaysBean> arrayAdapter;
  /**
   * Way options; showStockWays puts a placeholder with key 0 at index 0.
   */
  ArrayList<StockWaysBean.WaysBean> waysBeans = new ArrayList<>();
  /**
   * Supplier options; index 0 is a placeholder with id 0, so supplier_id is 0 until a real
   * supplier is picked.
   */
  ArrayList<SupplierBean.DataBean> dataBeans = new ArrayList<>();
  ArrayAdapter<SupplierBean.DataBean> supplierAdapter;
  DateDialog dateDialog;
  StockCreateAdapter stockCreateAdapter;
  /**
   * Current search results behind the popup, replaced as a whole on each searchSuccess.
   */
  ArrayList<GoodsStockBean.SearchBean> searchBeans = new ArrayList<>();
  SearchGoodsAdapter searchGoodsAdapter;
  ListPopupWindow listPopupWindow;
  /**
   * Goods chosen for the bill, shared by reference with stockCreateAdapter; picking the same
   * result twice adds it twice.
   */
  ArrayList<GoodsStockBean.SearchBean> selGoodsBeans = new ArrayList<>();
  /**
   * 1 shows stock-in labels, the supplier row and the first stock-ways entry; any other value
   * shows stock-out labels and the second entry.
   */
  int type = 1;
  String date;//选择的日期
  /**
   * Not assigned anywhere in this class; it is sent unchanged with every search.
   */
  String goods_id = "";
  /**
   * Key of the selected way; the placeholder gives 0.
   */
  int way;
  int supplier_id = 0;

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    root = inflater.inflate(R.layout.fragment_stock_increase_create, null);
    unbinder = ButterKnife.bind(this, root);

    initView();
    return root;
  }

  private void initView() {
    // getArguments() must not be null; the parent passes its own arguments, and a missing "type"
    // falls back to 1.
    type = getArguments().getInt("type", 1);

    supplierLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    btnConfirm.setText(type == 1 ? "新建入库" : "新建出库");

    tvType.setText(type == 1 ? "入库方式" : "出库方式");

    // The date starts as today in yyyy-MM-dd form, and date is read back from the label so the
    // value sent always matches what is shown; the dialog callback keeps them in step the same
    // way.
    spinnerDate.setText(DateTimeUtil.formatDateTime(new Date(), "yyyy-MM-dd"));
    date = spinnerDate.getText().toString();
    dateDialog = new DateDialog(getContext(), false, new Callback<String>() {
      @Override public void success(String data) {
        spinnerDate.setText(data);
        date = spinnerDate.getText().toString();
      }
    });

    CommonController.getInstance(getContext()).getSupplierList(new Callback<SupplierBean>() {
      @Override public void success(SupplierBean data) {
        // A failed request gives null and keeps the list.
        if (data == null) return;
        // Each result rebuilds the list as the placeholder followed by the returned suppliers, so
        // repeated results never stack up.
        SupplierBean.DataBean dataBean = new SupplierBean.DataBean();
        dataBean.setSupplier_name("请选择供应商");
        dataBean.setId(0);
        dataBeans.clear();
        dataBeans.add(dataBean);
        dataBeans.addAll(data.getData());
        supplierAdapter.notifyDataSetChanged();
      }
    });

    arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, R.id.tv_spinner, waysBeans);
    spinnerType.setAdapter(arrayAdapter);
    spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes waysBeans directly because the adapter is backed by that same list; choosing
        // the placeholder sets way to 0.
        way = waysBeans.get(i).getKey();
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

    supplierAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, R.id.tv_spinner, dataBeans);
    spinnerSupplier.setAdapter(supplierAdapter);
    spinnerSupplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        supplier_id = dataBeans.get(i).getId();
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

    // The response holds one entry per direction, and showStockWays picks one by type.
    CommonController.getInstance(getContext()).getStockWays(new Callback<ArrayList<StockWaysBean>>() {
      @Override public void success(ArrayList<StockWaysBean> data) {
        showStockWays(data);
      }
    });

    searchGoodsAdapter = new SearchGoodsAdapter(getContext(), searchBeans);
    // Modal popup anchored below the search box and sized to its content; it shows searchBeans
    // through searchGoodsAdapter.
    listPopupWindow = new ListPopupWindow(getContext());
    listPopupWindow.setAdapter(searchGoodsAdapter);
    listPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
    listPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    listPopupWindow.setAnchorView(searchGoods);
    listPopupWindow.setModal(true);

    listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked result is appended to the bill list and the popup closes after each pick.
        selGoodsBeans.add(searchBeans.get(i));
        stockCreateAdapter.notifyDataSetChanged();
        listPopupWindow.dismiss();
      }
    });

    spinnerDate.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dateDialog.show();
      }
    });

    searchGoods.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // Clearing the box sends no request and leaves the previous results in searchBeans; every
        // other edit, each keystroke included, sends one search with the full text and type.
        if (editable.toString().isEmpty()) {
          return;
        }
        mvpPresenter.searchGoodsStock(editable.toString(), type, goods_id);
      }
    });

    // Rows come from selGoodsBeans, so the list is changed directly and then notifyDataSetChanged
    // redraws it.
    stockCreateAdapter = new StockCreateAdapter(R.layout.item_stock_create, selGoodsBeans);
    recyview.setAdapter(stockCreateAdapter);
    recyview.setLayoutManager(new LinearLayoutManager(getContext()));

    stockCreateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click in a row removes that row; position indexes selGoodsBeans directly.
        selGoodsBeans.remove(position);
        stockCreateAdapter.notifyDataSetChanged();
      }
    });

    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Sends type, way, date, supplier_id, the selected goods and the remarks text as they are
        // at the moment of the click.
        CommonController.getInstance(getContext())
            .editStock(type, way, date, supplier_id, selGoodsBeans, etRemarks.getText().toString(),
                new Callback() {
                  @Override public void success(Object data) {
                    // After the toast, createSuccess has the parent show the bill list and build a
                    // fresh create fragment, so the next visit starts empty.
                    ToastUitl.show(type == 1 ? "新建入库成功" : "新建出库成功");
                    ((StockIncreaseFragment) getParentFragment()).createSuccess();
                  }
                });
      }
    });

    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        ((StockIncreaseFragment) getParentFragment()).createSuccess();
      }
    });
  }





  @Override protected StockIncreaseCreatePresenter createPresenter() {
    return new StockIncreaseCreatePresenter();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields through the binding.
    unbinder.unbind();
  }

  /**
   * Puts a placeholder with key 0 first, then the ways of entry 0 for type 1 or entry 1 otherwise;
   * for example type 2 gives "请选择出库方式" followed by the second entry's ways, so the list must hold
   * at least two entries then.
   */
  @Override public void showStockWays(ArrayList<StockWaysBean> stockWaysBeans) {
    waysBeans.clear();
    StockWaysBean.WaysBean waysBean = new StockWaysBean.WaysBean();
    waysBean.setKey(0);
    waysBean.setLabel(type == 1 ? "请选择入库方式" : "请选择出库方式");
    waysBeans.add(waysBean);
    waysBeans.addAll(stockWaysBeans.get(type == 1 ? 0 : 1).getWays());

    if (arrayAdapter != null) {
      arrayAdapter.notifyDataSetChanged();
    }

  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Refreshes the way spinner whenever the fragment is shown or hidden; arrayAdapter must
    // already exist, which initView ensures.
    arrayAdapter.notifyDataSetChanged();
  }

  @Override public void searchSuccess(GoodsStockBean goodsStockBean) {
    searchBeans.clear();
    searchBeans.addAll(goodsStockBean.getSearch());

    searchGoodsAdapter.notifyDataSetChanged();
    // An empty result opens nothing and does not close a popup that is already showing.
    if (searchBeans.size() != 0) {
      listPopupWindow.show();
    }
  }
}
