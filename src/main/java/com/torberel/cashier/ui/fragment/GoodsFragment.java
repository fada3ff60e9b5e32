/*
 * Runs the cashier's sales screen: a paged product grid with category tabs, a search grid, a cart
 * list with a numeric edit panel, a barcode input box, suspended orders, member login and the
 * checkout dialogs. GoodsPresenter fetches data and answers through the GoodsView callbacks, which
 * fill the grids or push a scanned item into the cart. Cart paths change selGoodsList and then
 * call refreshDisplayGoods. That method marks matching grid items, recomputes the count and total,
 * broadcasts the cart and updates the suspend button. Most cart changes also replace orderId with
 * a fresh timestamp, which SettlementDialog receives at checkout. The cart, the member and the
 * suspended-order list all live in this fragment's fields, so every dialog reads and writes the
 * same state.
 */
package com.torberel.cashier.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.http.Config;
import com.torberel.cashier.mvp.model.customer.CustomerAddResponseBean;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.goods.GoodsTypeBean;
import com.torberel.cashier.mvp.model.goods.HangOrderBean;
import com.torberel.cashier.mvp.model.goods.OrderPriceBean;
import com.torberel.cashier.mvp.presenter.GoodsPresenter;
import com.torberel.cashier.mvp.view.GoodsView;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.adapter.GoodsAdapter;
import com.torberel.cashier.ui.adapter.SelGoodsAdapter;
import com.torberel.cashier.ui.dialog.HangOrderDialog;
import com.torberel.cashier.ui.dialog.MemBerDialog;
import com.torberel.cashier.ui.dialog.MemberAddDialog;
import com.torberel.cashier.ui.dialog.MemberListDialog;
import com.torberel.cashier.ui.dialog.MsgDialog;
import com.torberel.cashier.ui.dialog.SettlementDialog;
import com.torberel.cashier.ui.dialog.SettlementSuccessDialog;
import com.torberel.cashier.ui.widget.KeyboardView;
import com.torberel.cashier.utils.ArithUtil;
import com.torberel.cashier.utils.ButtonUtils;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.DateTimeUtil;
import com.torberel.cashier.utils.GlideUtils;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;
import com.torberel.cashier.utils.ViewUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class GoodsFragment extends MvpFragment<GoodsView, GoodsPresenter> implements GoodsView, Config {

    String TAG = GoodsFragment.class.getSimpleName();

    @BindView(R.id.tv_hang_sum)
    TextView tvHangSum;
    @BindView(R.id.layout_goods)
    LinearLayout layoutGoods;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.layout_member)
    View layoutMember;
    @BindView(R.id.layout_search_input)
    LinearLayout layoutSearchInput;
    @BindView(R.id.recy_goods)
    RecyclerView recyGoods;
    @BindView(R.id.goods_null)
    View goodsNull;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.goods_ly)
    FrameLayout goodsLy;
    @BindView(R.id.hang_order_ly)
    RelativeLayout hangOrderLy;
    @BindView(R.id.recy_goods_sel)
    RecyclerView recyGoodsSel;
    @BindView(R.id.not_goods)
    LinearLayout notGoods;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.table_goods_type)
    TabLayout tableGoodsType;
    @BindView(R.id.btn_close)
    TextView btnClose;
    @BindView(R.id.shop_ly)
    LinearLayout shopLy;
    @BindView(R.id.btn_menber)
    View btnMenber;
    @BindView(R.id.tv_member_phone)
    TextView tvMemberPhone;
    @BindView(R.id.tv_member_money)
    TextView tvMemberMoney;
    @BindView(R.id.tv_menber_integral)
    TextView tvMenberIntegral;
    @BindView(R.id.btn_close_goods)
    View btnCloseGoods;
    @BindView(R.id.btn_settlement)
    View btnSettlement;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    @BindView(R.id.shop_list)
    LinearLayout shopList;
    @BindView(R.id.btn_hang_order)
    TextView btnHangOrder;
    @BindView(R.id.btn_reduce)
    ImageView btnReduce;
    @BindView(R.id.tv_edit_sum)
    TextView tvEditSum;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_edit_goods_name)
    TextView tvEditGoodsName;
    @BindView(R.id.tv_edit_sum_price)
    TextView tvEditSumPrice;
    @BindView(R.id.tv_edit_old_sum_price)
    TextView tvEditOldSumPrice;
    @BindView(R.id.tv_edit_bar_code)
    TextView tvEditBarCode;
    @BindView(R.id.iv_edit_img)
    ImageView ivEditImg;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.recy_search_goods)
    RecyclerView recySearchGoods;
    @BindView(R.id.btn_edit_del)
    ImageView btnEditDel;
    @BindView(R.id.btn_close_edit)
    ImageView btnCloseEdit;
    @BindView(R.id.btn_edit9)
    TextView btnEdit9;
    @BindView(R.id.btn_edit8)
    TextView btnEdit8;
    @BindView(R.id.btn_edit7)
    TextView btnEdit7;
    @BindView(R.id.btn_edit6)
    TextView btnEdit6;
    @BindView(R.id.btn_edit5)
    TextView btnEdit5;
    @BindView(R.id.btn_edit4)
    TextView btnEdit4;
    @BindView(R.id.btn_edit3)
    TextView btnEdit3;
    @BindView(R.id.btn_edit2)
    TextView btnEdit2;
    @BindView(R.id.btn_edit1)
    TextView btnEdit1;
    @BindView(R.id.btn_edit00)
    TextView btnEdit00;
    @BindView(R.id.btn_edit0)
    TextView btnEdit0;
    @BindView(R.id.help_ly)
    LinearLayout helpLy;
    @BindView(R.id.kv_search)
    KeyboardView kvSearch;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_display_mode)
    ImageView btnDisplayMode;

    Unbinder unbinder;

    /**
     * Wraps goodsList, the category grid; goodsSearchAdapter below uses the same item layout over
     * goodsSearchList.
     */
    GoodsAdapter goodsAdapter;
    GoodsAdapter goodsSearchAdapter;

    /**
     * Wraps selGoodsList itself, so any change to that list must be followed by a notify, which
     * refreshDisplayGoods does.
     */
    SelGoodsAdapter selGoodsAdapter;

    MemberListDialog memberListDialog;
    SettlementDialog settlementDialog;

    /**
     * Holds the pages loaded so far for cat_id; it is cleared when page 1 arrives and when a tab
     * is selected.
     */
    ArrayList<GoodsBean> goodsList = new ArrayList<>();
    /**
     * The cart. selGoods keeps one entry per product code and raises its sum, but addGoods appends
     * without that check.
     */
    ArrayList<GoodsBean> selGoodsList = new ArrayList<>();
    /**
     * The cart entry shown in the edit panel; its index is stored on the bean so btn_confirm can
     * write back or remove by position.
     */
    GoodsBean editGoods;
    /**
     * False while the category grid is shown; btn_search passes the old value to changeView and
     * then flips it.
     */
    boolean searchState = false;
    ArrayList<GoodsBean> goodsSearchList = new ArrayList<>();
    HashMap<Integer, ArrayList<GoodsBean>> goodsMap = new HashMap<>();

    /**
     * The logged-in member, or null; it is passed to SettlementDialog and drives the member
     * layout.
     */
    CustomerBean customerBean;

    /**
     * 0 is the "all" tab that showGoodsType inserts at the front of the category list.
     */
    int cat_id = 0;
    /**
     * Next page to request: reset to 1 on refresh or tab change, and advanced by showGoods only
     * after a full page.
     */
    int page = 1;
    /**
     * Page-size threshold: a response with at least this many items enables load-more and advances
     * page.
     */
    int size = 50;

    HangOrderDialog hangOrderDialog;
    SettlementSuccessDialog settlementSuccessDialog;
    MemberAddDialog memberAddDialog;
    MsgDialog msgDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        root = inflater.inflate(R.layout.fragment_goods, null);
        // Binding must come before init, because init reads the bound views and creates the
        // adapters.
        unbinder = ButterKnife.bind(this, root);
        init();
        return root;
    }

    /**
     * Casts the host, so this fragment assumes it is always attached to MainActivity.
     */
    public MainActivity getAct() {
        return (MainActivity) getActivity();
    }

    private void init() {
        // In self-help mode the suspend, clear-cart and member controls and the product grid are
        // hidden, and the help layout and cart label are shown instead.
        if (isSelfHelp) {//自助收银
            hangOrderLy.setVisibility(View.GONE);
            btnCloseGoods.setVisibility(View.GONE);
            btnMenber.setVisibility(View.GONE);
            tvCart.setVisibility(View.VISIBLE);
            goodsLy.setVisibility(View.GONE);
            helpLy.setVisibility(View.VISIBLE);
            shopLy.setVisibility(View.GONE);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empties the cart and refreshes the display before handing control to
                    // MainActivity's handler and thread.
                    selGoodsList.clear();
                    refreshDisplayGoods();
                    getAct().handler.post(getAct().thread);
                }
            });
        }
        // Order matters: initLeftModel creates selGoodsAdapter and initRightModel creates
        // goodsAdapter and hangOrderDialog, all of which refreshDisplayGoods uses.
        initLeftModel();
        initRightModel();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Makes WebView draw the whole document rather than only the visible part; this is a
            // process-wide switch.
            WebView.enableSlowWholeDocumentDraw();
        }
        // The reply arrives in showGoodsType, which builds the tabs and issues the first product
        // request.
        mvpPresenter.getGoodsType();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes showGoods clear the grid before adding the reply.
                page = 1;
                mvpPresenter.getGoods(cat_id, page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses the page value that showGoods already advanced after the previous full
                // page.
                mvpPresenter.getGoods(cat_id, page);
            }
        });

        tvMoneyUnit.setText(App.unit);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text sends no request, so clearing the box leaves the previous results in
                // the search grid.
                if (!editable.toString().isEmpty()) {
                    // This is the same presenter call as the scan path, but with false instead of
                    // true.
                    mvpPresenter.searchGoods(editable.toString(), false);
                }
            }
        });
        // The on-screen KeyboardView types into the search box.
        kvSearch.setEd(etSearch);

        // The "DisplayMode" preference defaults to true when it has never been stored; the icon
        // mirrors its value.
        btnDisplayMode.setImageResource(SPUtil.getInstance().getBoolean(App.getSingle(), "DisplayMode", true) ?
                R.drawable.ic_display_show : R.drawable.ic_display_hide
        );

        btnDisplayMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored flag, re-reads it to pick the icon, then notifies both grids so
                // every item is rebound under the new mode.
                SPUtil.getInstance()
                        .putBoolean(App.getSingle(), "DisplayMode",
                                !SPUtil.getInstance().getBoolean(App.getSingle(), "DisplayMode", true)
                        );

                btnDisplayMode.setImageResource(SPUtil.getInstance().getBoolean(App.getSingle(), "DisplayMode", true) ?
                        R.drawable.ic_display_show : R.drawable.ic_display_hide
                );
                goodsAdapter.notifyDataSetChanged();
                goodsSearchAdapter.notifyDataSetChanged();
            }
        });
    }

    Handler scanHandler = new Handler();
    /**
     * Posted to scanHandler rather than started, so run() executes on the main thread. The null
     * check covers a post that fires after onDestroyView, when ButterKnife's unbind has set the
     * bound views to null.
     */
    Thread scanThread = new Thread() {
        @Override
        public void run() {
            super.run();
            if (etCode == null) {
                return;
            }
            // Clearing the text after a scan fires afterTextChanged again and reposts this
            // runnable; that later run sees empty text and returns.
            if (!etCode.getText().toString().isEmpty()) {
                scanGoods(etCode.getText().toString());
                etCode.setText("");
            }
        }
    };

    /**
     * An empty code is ignored; otherwise the presenter looks it up with the scan flag set, and
     * the reply comes through showScanGoods.
     */
    public void scanGoods(String code) {
        if (code.isEmpty()) {
            return;
        }
        mvpPresenter.searchGoods(code, true);
    }

    private void initRightModel() {
        ViewUtils.editBindClear(etSearch, btnClear);
        goodsSearchAdapter = new GoodsAdapter(R.layout.item_goods, goodsSearchList);
        recySearchGoods.setAdapter(goodsSearchAdapter);
        // Two columns in portrait and three in landscape; the same rule applies to the category
        // grid below.
        recySearchGoods.setLayoutManager(new GridLayoutManager(getContext(), getAct().isPortrait() ? 2 : 3));
        goodsSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click whose position is beyond the list after a refresh shrank
                // it.
                if (position >= goodsSearchList.size()) {
                    return;
                } else {
                    selGoods(goodsSearchList.get(position));
                }
            }
        });

        goodsAdapter = new GoodsAdapter(R.layout.item_goods, goodsList);
        recyGoods.setAdapter(goodsAdapter);
        recyGoods.setLayoutManager(new GridLayoutManager(getContext(), getAct().isPortrait() ? 2 : 3));
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (goodsList == null || position >= goodsList.size()) {
                    return;
                } else {
                    selGoods(goodsList.get(position));
                }
            }
        });

        // A restored suspended order is appended to the current cart, not swapped for it, and gets
        // a new orderId; hangOrder runs even for a null result so the badge stays current.
        hangOrderDialog = new HangOrderDialog(getContext(), new Callback<ArrayList<GoodsBean>>() {
            @Override
            public void success(final ArrayList<GoodsBean> goodsBeans) {
                if (goodsBeans != null) {
                    selGoodsList.addAll(goodsBeans);
                    createOrderId();
                    refreshDisplayGoods();
                }
                hangOrder();
            }
        });

        goodsSearchAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        goodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    /**
     * Appends the bean as given, without merging by code, and closes the edit panel.
     */
    public void addGoods(GoodsBean goodsBean) {
        selGoodsList.add(goodsBean);
        createOrderId();
        refreshDisplayGoods();
        switchEdit(false);
    }


    /**
     * Empty until the first cart change; the value at checkout is what SettlementDialog receives.
     */
    String orderId = "";

    private void createOrderId() {
        // A millisecond timestamp, so two cart changes within the same millisecond yield the same
        // id.
        orderId = System.currentTimeMillis() + "";
    }

    public void refreshDisplayGoods() {
        // Presenter and dialog callbacks can arrive after the fragment is detached; getString and
        // getActivity below need it attached.
        if (!isAdded()) {
            return;
        }
        selGoodsAdapter.notifyDataSetChanged();
        // Compares each grid item with every cart entry by code. If two cart entries share a code,
        // the last one's sum wins; unmatched items get is_sel false but keep their old sel_num.
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsBean goodsBean = goodsList.get(i);
            boolean is_sel = false;
            int sum = 0;
            for (int j = 0; j < selGoodsList.size(); j++) {
                if (goodsBean.getCode().equals(selGoodsList.get(j).getCode())) {
                    sum = selGoodsList.get(j).getSum();
                    is_sel = true;
                }
            }
            goodsBean.setIs_sel(is_sel);
            if (is_sel) {
                goodsBean.setSel_num(sum);
            }
        }

        goodsAdapter.notifyDataSetChanged();
        // Totals are rebuilt from scratch on every call; for example, entries with sums 2 and 1
        // and totals 3.5 and 1.2 give 3 items and 4.7.
        goodsSum = 0;
        allTotalPrice = 0;
        for (int i = 0; i < selGoodsList.size(); i++) {
            goodsSum += selGoodsList.get(i).getSum();
            allTotalPrice = ArithUtil.add(allTotalPrice, selGoodsList.get(i).getTotal_price());
        }

        // The string resource carries a "$$" placeholder that is replaced with the item count.
        tvGoodsNum.setText(getString(R.string.Quantity_of_commodities).replace("$$", goodsSum + ""));
        tvGoodsPrice.setText(App.unit + allTotalPrice);
        // Sends the whole cart, the count and the total to any receiver registered for this
        // action, on every refresh.
        Intent intent = new Intent();
        intent.setAction("com.torberel.cashier.ui.AppPresentation.RECEIVER_GOODS");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", selGoodsList);
        bundle.putInt("goods_sum", goodsSum);
        bundle.putDouble("all_total_price", allTotalPrice);
        intent.putExtras(bundle);
        getActivity().sendBroadcast(intent);
        if (isSelfHelp) {
            // In self-help mode the empty-cart view is shown exactly when the cart has no entries.
            goodsNull.setVisibility(selGoodsList.size() == 0 ? View.VISIBLE : View.GONE);
        }
        // Keeps the suspend button's label in step with whether the cart is now empty.
        hangOrder();
    }

    /**
     * With no suspended orders, the badge is hidden and the button reads "hang order". With some
     * suspended orders and an empty cart, it reads "Order collection", matching btn_hang_order's
     * branch that opens the dialog.
     */
    public void hangOrder() {
        if (hangOrderDialog == null) {
            return;
        }
        int hang_sum = hangOrderDialog.getDataLists().size();
        if (hang_sum == 0) {
            tvHangSum.setVisibility(View.GONE);
            btnHangOrder.setText(getString(R.string.hang_order));
        } else {
            tvHangSum.setVisibility(View.VISIBLE);
            if (selGoodsList.size() == 0) {
                btnHangOrder.setText(getString(R.string.Order_collection));
            } else {
                btnHangOrder.setText(getString(R.string.hang_order));
            }
            tvHangSum.setText(hang_sum + "");
        }
    }

    int goodsSum = 0;
    double allTotalPrice = 0;


    /**
     * An entry with the same code gets its sum raised by one, up to 9999. At the cap, nothing
     * changes and no refresh runs. Raising a sum keeps orderId; only a new entry, built by
     * GoodsBean.newData, replaces it.
     */
    public void selGoods(GoodsBean goods) {
        for (GoodsBean bean : selGoodsList) {
            if (bean.getCode().equals(goods.getCode())) {
                if (bean.getSum() >= 9999) {
                } else {
                    bean.setSum(bean.getSum() + 1);
                    refreshDisplayGoods();
                }
                return;
            }
        }
        selGoodsList.add(GoodsBean.newData(goods));
        createOrderId();
        refreshDisplayGoods();
    }

    /**
     * 禁用键盘
     *
     * @param editText
     */
    public void disableShowInput(final EditText editText, TextWatcher watcher) {

        // Hides the soft keyboard for the window. It then tries two reflective setters that stop
        // this field from showing it on focus, ignoring any that are absent, and finally attaches
        // the watcher.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }

            try {
                Method setSoftInputShownOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }
        }

        editText.addTextChangedListener(watcher);
    }

    private void initLeftModel() {
        // TYPE_NULL suppresses the input method, while key events still type into the box.
        etCode.setInputType(InputType.TYPE_NULL);
        disableShowInput(etCode, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce: every change cancels the pending run and reschedules it for 500 ms
                // later. Thirteen characters typed within 100 ms cause one lookup, about 500 ms
                // after the last one.
                scanHandler.removeCallbacks(scanThread);
                scanHandler.postDelayed(scanThread, 500);
            }
        });
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Enter cancels the delay and runs the lookup at once; returning true consumes the
                // action.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    scanHandler.removeCallbacks(scanThread);
                    scanHandler.post(scanThread);
                    return true;
                }
                return false;
            }
        });
        ViewUtils.changeEtState(etCode, true);
        selGoodsAdapter = new SelGoodsAdapter(R.layout.item_goods_sel, selGoodsList);
        selGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The edit panel is closed first because editGoods' stored position would be stale
                // once an entry is removed.
                if (view.getId() == R.id.btn_delete) {
                    switchEdit(false);
                    selGoodsList.remove(position);
                    createOrderId();
                    refreshDisplayGoods();
                } else {
                    if (position >= selGoodsList.size()) {
                        return;
                    } else {
                        // Any other child tap opens the edit panel for that entry and records its
                        // index for btn_confirm.
                        editGoods = selGoodsList.get(position);
                        editGoods.setPosition(position);
                        switchEdit(true);
                    }
                }
            }
        });
        recyGoodsSel.setAdapter(selGoodsAdapter);
        recyGoodsSel.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Fields are filled only when opening with an entry; closing just swaps the panel back to the
     * product area.
     */
    private void switchEdit(boolean is_edit) {
        if (is_edit && editGoods != null) {
            tvEditSumPrice.setText(editGoods.getTotal_price() + "");
            tvEditOldSumPrice.setText(editGoods.getTotal_price() + "");
            tvEditSum.setText(editGoods.getSum() + "");
            tvEditGoodsName.setText(editGoods.getName());
            tvEditBarCode.setText(editGoods.getCode() + "");
            GlideUtils.load(getContext(), editGoods.getImg(), ivEditImg);
            tvStock.setText(getString(R.string.stock_sum) + ":" + editGoods.getStock());
        }
        layoutEdit.setVisibility(is_edit ? View.VISIBLE : View.GONE);
        layoutGoods.setVisibility(is_edit ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-applies the barcode box state each time the fragment becomes visible again.
            ViewUtils.changeEtState(etCode, true);
        }
    }

    /**
     * Updates only the displayed total from unit price times the typed quantity, for example price
     * "2.50" and 3 give 7.5. The cart entry changes only on confirm.
     */
    private void editGoods() {
        int sum = tvEditSum.getText().toString().isEmpty() ?
                0 : Integer.parseInt(tvEditSum.getText().toString());
        tvEditSumPrice.setText(ArithUtil.mul(Double.parseDouble(editGoods.getPrice()), sum) + "");
        tvEditOldSumPrice.setText(ArithUtil.mul(Double.parseDouble(editGoods.getPrice()), sum) + "");
    }

    @Override
    protected GoodsPresenter createPresenter() {
        return new GoodsPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound views are null, which is why scanThread checks etCode before using
        // it.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_add, R.id.btn_menber_del, R.id.btn_cancel,
            R.id.btn_close_edit, R.id.btn_confirm,
            R.id.btn_reduce, R.id.btn_edit_del, R.id.btn_edit9,
            R.id.btn_edit8, R.id.btn_edit7, R.id.btn_edit6,
            R.id.btn_edit5, R.id.btn_edit4, R.id.btn_edit3,
            R.id.btn_edit2, R.id.btn_edit1, R.id.btn_edit00,
            R.id.btn_edit0, R.id.layout_member, R.id.btn_menber,
            R.id.btn_search, R.id.btn_close_goods,
            R.id.btn_hang_order, R.id.btn_settlement
    })
    public void onViewClicked(View view) {
        // While MainActivity.isScan is set, every click handled here is ignored.
        if (MainActivity.isScan) {
            return;
        }
        switch (view.getId()) {
            //确定购物车编辑操作
            case R.id.btn_confirm:
                switchEdit(false);
                // Empty text counts as 0. A positive quantity is stored and written back at the
                // saved index; 0 removes that entry, resetting the removed bean's sum to 1.
                int sum = Integer.parseInt(tvEditSum.getText().toString().isEmpty() ?
                        "0" : tvEditSum.getText().toString());
                if (sum > 0) {
                    editGoods.setSum(sum);
                    selGoodsList.set(editGoods.getPosition(), editGoods);
                } else {//0的时候删除购物车商品
                    editGoods.setSum(1);
                    selGoodsList.remove(editGoods.getPosition());
                }
                createOrderId();
                refreshDisplayGoods();
                editGoods = null;
                break;
            //增加数量
            case R.id.btn_add:
                // Same 9999 cap as selGoods; at the cap the method returns before editGoods
                // recomputes the total.
                int add_sum = tvEditSum.getText().toString().isEmpty() ?
                        0 : Integer.parseInt(tvEditSum.getText().toString());
                if (add_sum >= 9999) {
                    return;
                } else {
                    add_sum = add_sum + 1;
                    tvEditSum.setText(add_sum + "");
                }
                editGoods();
                break;
            //减少数量
            case R.id.btn_reduce:
                int reduce_sum = tvEditSum.getText().toString().isEmpty() ?
                        0 : Integer.parseInt(tvEditSum.getText().toString());
                // Never goes below 0; confirming 0 removes the entry.
                if (reduce_sum >= 1) {
                    reduce_sum = reduce_sum - 1;
                    tvEditSum.setText(reduce_sum + "");
                }
                editGoods();
                break;
            //编辑商品取消按钮
            case R.id.btn_cancel:
                switchEdit(false);
                break;
            //关闭编辑
            case R.id.btn_close_edit:
                switchEdit(false);
                break;
            // Digit keys append their own label, so the typed text is the new quantity.
            case R.id.btn_edit9:
                tvEditSum.append(btnEdit9.getText());
                break;
            case R.id.btn_edit8:
                tvEditSum.append(btnEdit8.getText());
                break;
            case R.id.btn_edit7:
                tvEditSum.append(btnEdit7.getText());
                break;
            case R.id.btn_edit6:
                tvEditSum.append(btnEdit6.getText());
                break;
            case R.id.btn_edit5:
                tvEditSum.append(btnEdit5.getText());
                break;
            case R.id.btn_edit4:
                tvEditSum.append(btnEdit4.getText());
                break;
            case R.id.btn_edit3:
                tvEditSum.append(btnEdit3.getText());
                break;
            case R.id.btn_edit2:
                tvEditSum.append(btnEdit2.getText());
                break;
            case R.id.btn_edit1:
                tvEditSum.append(btnEdit1.getText());
                break;
            case R.id.btn_edit00:
                // Once the text starts with "0", zero keys are ignored, but other digits still
                // append, so "0" then "5" gives "05", parsed as 5.
                if (tvEditSum.getText().toString().startsWith("0")) {
                    return;
                }
                tvEditSum.append(btnEdit00.getText());
                break;
            case R.id.btn_edit0:
                if (tvEditSum.getText().toString().startsWith("0")) {
                    return;
                }
                tvEditSum.append(btnEdit0.getText());
                break;
            case R.id.btn_edit_del:
                // Backspace drops the last character and does nothing when the text is empty.
                if (!tvEditSum.getText().toString().equals("")) {
                    String text = tvEditSum.getText().toString();
                    tvEditSum.setText(text.substring(0, text.length() - 1));
                }
                break;
            // All remaining buttons first close the edit panel and refresh the suspend label, then
            // dispatch in the inner switch.
            default:
                switchEdit(false);
                hangOrder();
                switch (view.getId()) {
                    //会员信息
                    case R.id.layout_member:
                        // Member details need a logged-in member; otherwise a login hint is shown.
                        if (customerBean == null) {
                            ToastUitl.show(getString(R.string.member_login_tips));
                            return;
                        } else {
                            new MemBerDialog(getContext(), customerBean, new Callback<CustomerBean>() {
                                @Override
                                public void success(CustomerBean result) {
                                    customerState(result);
                                }
                            }).show();
                        }
                        break;
                    //点击关闭购物车商品
                    case R.id.btn_close_goods:
                        // Clears the cart outright and regenerates orderId.
                        selGoodsList.clear();
                        createOrderId();
                        selGoodsAdapter.notifyDataSetChanged();
                        refreshDisplayGoods();
                        switchEdit(false);
                        break;
                    // Logs the member out by passing null.
                    case R.id.btn_menber_del:
                        customerState(null);
                        break;
                    //点击打开会员登陆
                    case R.id.btn_menber:
                        memberLogin();
                        break;
                    //挂单按钮
                    case R.id.btn_hang_order:
                        switchEdit(false);
                        // With an empty cart, the button opens the suspended-order list. Otherwise
                        // the cart is copied into a new list with a timestamp, added to that list,
                        // and the cart is emptied; the copy is unaffected by the clear.
                        if (selGoodsList.size() == 0) {
                            hangOrderDialog.show();
                        } else {
                            HangOrderBean bean = new HangOrderBean();
                            ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
                            goodsBeans.addAll(selGoodsList);
                            bean.setGoodsBeans(goodsBeans);
                            bean.setTime(DateTimeUtil.formatDateTime(DateTimeUtil.gainCurrentDate(),
                                    "yyyy-MM-dd HH:mm:ss"));
                            hangOrderDialog.getDataLists().add(bean);
                            selGoodsList.clear();
                            createOrderId();
                            selGoodsAdapter.notifyDataSetChanged();
                            refreshDisplayGoods();
                        }
                        hangOrder();
                        break;
                    //结算
                    case R.id.btn_settlement:
                        // Returns early when ButtonUtils.isFastDoubleClick reports a repeat for
                        // this key.
                        if (ButtonUtils.isFastDoubleClick(1009956, 1500)) {
                            return;
                        }
                        if (selGoodsList.size() == 0) {
                            ToastUitl.show(getString(R.string.sel_goods_tips));
                            return;
                        }
                        // The dialog gets the member, the live cart list and the current orderId.
                        // Its dismiss override nulls the field, so the null checks in
                        // settlementViewChange skip it afterwards.
                        settlementDialog = new SettlementDialog(getContext(), customerBean, selGoodsList, orderId) {
                            @Override
                            public void dismiss() {
                                super.dismiss();
                                settlementDialog = null;
                                ((MainActivity) getActivity()).hintLoad();
                            }
                        };
                        settlementDialog.show();
                        break;
                    // First tap, with state false: changeView(false) shows the search input and
                    // layoutSearch and hides the grid, then the state becomes true. Second tap:
                    // tabs and grid return, the input hides, and layoutSearch stays hidden.
                    case R.id.btn_search:
                        tableGoodsType.setVisibility(View.GONE);
                        layoutSearch.setVisibility(View.GONE);
                        changeView(searchState);
                        searchState = !searchState;
                        break;
                }
                break;
        }
    }

    private void changeView(boolean searchState) {
        if (searchState) {
            btnSearch.setImageResource(R.drawable.ic_search);
            tableGoodsType.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            layoutSearchInput.setVisibility(View.GONE);
        } else {
            btnSearch.setImageResource(R.drawable.ic_retract);
            layoutSearch.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            layoutSearchInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null logs the member out; the old texts are hidden rather than cleared. The balance shown is
     * money plus give_money.
     */
    public void customerState(@Nullable CustomerBean customerBean) {
        this.customerBean = customerBean;
        if (this.customerBean != null) {
            tvMemberPhone.setText(customerBean.getMobile());
            tvMemberMoney.setText(getString(R.string.balance) + "：" + ArithUtil.add(customerBean.getMoney(), customerBean.getGive_money()));
        }
        btnMenber.setVisibility(this.customerBean == null ? View.VISIBLE : View.GONE);
        layoutMember.setVisibility(this.customerBean == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a new dialog on each login; the chosen member goes through customerState.
     */
    private void memberLogin() {
        memberListDialog = new MemberListDialog(getContext(), new Callback<CustomerBean>() {
            @Override
            public void success(CustomerBean bean) {
                customerState(bean);
            }
        });
        memberListDialog.show();
    }

    /**
     * Empties the cart and replaces orderId without refreshing the display, so the caller must
     * refresh.
     */
    public void clearGoods() {
        selGoodsList.clear();
        createOrderId();
    }

    /**
     * 展示商品种类
     *
     * @param goodsTypeBean
     */
    @Override
    public void showGoodsType(final GoodsTypeBean goodsTypeBean) {
        // Inserts an "all" category with id 0 at the front of the server's list, changing the
        // passed bean, before tabs are built.
        GoodsTypeBean.CategoriesBean categoriesBean = new GoodsTypeBean.CategoriesBean();
        categoriesBean.setCat_id(0);
        categoriesBean.setCat_name(getString(R.string.all));
        goodsTypeBean.getCategories().add(0, categoriesBean);
        for (int i = 0; i < goodsTypeBean.getCategories().size(); i++) {
            TabLayout.Tab tab = tableGoodsType.newTab();
            View view = View.inflate(getContext(), R.layout.item_tab_goods, null);
            TextView tvGoodsType = view.findViewById(R.id.tv_goods_type);
            tvGoodsType.setText(goodsTypeBean.getCategories().get(i).getCat_name());
            tab.setCustomView(view);
            tableGoodsType.addTab(tab);
            if (i == 0) {
                // Only the first tab issues the initial request, using the current page value.
                mvpPresenter.getGoods(goodsTypeBean.getCategories().get(0).getCat_id(), page);
                cat_id = goodsTypeBean.getCategories().get(0).getCat_id();
            }
        }
        // Registered after the tabs exist, so selecting the first added tab does not trigger a
        // second load.
        tableGoodsType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The grid is emptied at once and the page reset, so the old category's items
                // never mix with the new one's.
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                cat_id = goodsTypeBean.getCategories().get(tab.getPosition()).getCat_id();
                page = 1;
                mvpPresenter.getGoods(cat_id, page);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 展示商品
     *
     * @param goodsBeans
     */
    @Override
    public void showGoods(ArrayList<GoodsBean> goodsBeans) {
        // With size 50: a 50-item reply enables load-more and moves page to 2, while a 30-item
        // reply disables it and keeps page. A last page of exactly 50 costs one extra request that
        // returns nothing.
        refreshLayout.finishRefresh();
        if (page == 1) {
            goodsList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        goodsList.addAll(goodsBeans);
        refreshLayout.setEnableLoadMore(goodsBeans.size() >= size);
        if (goodsBeans.size() >= size) {
            page += 1;
        }
        // Re-marks the newly loaded items with their cart quantities.
        refreshDisplayGoods();
        notGoods.setVisibility(goodsList.size() == 0 ? View.VISIBLE : View.GONE);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * An empty string refreshes the cart display; any other value logs the member out.
     */
    public void settlementSuccess(String states) {
        //成功回调刷新主界面
        if (states.isEmpty()) {
            refreshDisplayGoods();
        } else {
            customerState(null);
        }
    }

    public void settlementViewChange(OrderPriceBean bean) {
        // The success callback dismisses this dialog. The dismiss override then closes the
        // checkout dialog and calls settlementSuccess(""). That dismiss nulls settlementDialog, so
        // the callback's second check finds null.
        settlementSuccessDialog = new SettlementSuccessDialog(getContext(), bean, new Callback() {
            @Override
            public void success(Object result) {
                settlementSuccessDialog.dismiss();
                if (settlementDialog != null)
                    settlementDialog.dismiss();
            }
        }) {
            @Override
            public void dismiss() {
                super.dismiss();
                if (settlementDialog != null)
                    settlementDialog.dismiss();
                settlementSuccess("");
            }
        };
        settlementSuccessDialog.show();
    }

    /**
     * Asks whether to register the unknown mobile. Confirming opens MemberAddDialog prefilled with
     * it, and the form result is sent to the presenter.
     */
    @Override
    public void notCustomer(final String mobile) {
        msgDialog = new MsgDialog(getContext(),
                getString(R.string.not_member_tips),
                getString(R.string.cancel),
                getString(R.string.confirm),
                new Callback() {
                    @Override
                    public void success(Object result) {
                        msgDialog.dismiss();
                        memberAddDialog = new MemberAddDialog(getContext(), mobile, new Callback<CustomerAddResponseBean>() {
                            @Override
                            public void success(final CustomerAddResponseBean result) {
                                mvpPresenter.customerAdd(result);
                            }
                        });
                        memberAddDialog.show();
                    }
                });
        msgDialog.show();
    }

    @Override
    public void addSuccess(CustomerBean bean) {
        // Only closes the form; the returned member is not passed to customerState.
        memberAddDialog.dismiss();
    }

    @Override
    public void showSearchGoods(ArrayList<GoodsBean> goodsBeans) {
        goodsSearchList.clear();
        goodsSearchList.addAll(goodsBeans);
        goodsSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void showScanGoods(ArrayList<GoodsBean> goodsBeans) {
        // The first match is added through selGoods; with no match, the prompt's confirm opens
        // MainActivity's screen for goods without a code.
        if (goodsBeans.size() != 0) {
            selGoods(goodsBeans.get(0));
        } else {
            msgDialog = new MsgDialog(getContext(),
                    getString(R.string.not_goods_code_tips),
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    new Callback() {
                        @Override
                        public void success(Object result) {
                            ((MainActivity) getActivity()).showNotCodeGoods();
                            msgDialog.dismiss();
                        }
                    });
            msgDialog.show();
        }

    }
}
