/*
 * Collects the fields of one goods item and sends them to GoodsInfoPresenter for creation or
 * update. With a "data" argument it requests the item's details, which showGoods writes into the
 * text fields. When categories arrive in showGoodsCate, it selects the item's own first level and
 * then its own second level. The two category spinners share state: choosing a first level
 * rebuilds childBeans, and shopCatId1, shopCatId2 and isSale track the current choices for the
 * save. After a save, createSuccess tells the parent GoodsCreateFragment to reset the form or go
 * back.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torberel.cashier.R;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.mvp.presenter.manager.GoodsInfoPresenter;
import com.torberel.cashier.mvp.view.manager.GoodsInfoView;
import com.torberel.cashier.ui.dialog.CreateCateDialog;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品信息 GoodsCreateFragment 下嵌套子控件 负责商品信息录入
 */
public class GoodsInfoFragment extends MvpFragment<GoodsInfoView,GoodsInfoPresenter> implements GoodsInfoView {
    @BindView(R.id.level1_spinner)
    Spinner level1Spinner;
    @BindView(R.id.level2_spinner)
    Spinner level2Spinner;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.btn_add_level)
    TextView btnAddLevel;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_shop_price)
    EditText edShopPrice;
    @BindView(R.id.ed_market_price)
    EditText edMarketPrice;
    @BindView(R.id.ed_stock_number)
    EditText edStockNumber;
    @BindView(R.id.ed_unit)
    EditText edUnit;
    @BindView(R.id.show_switch)
    SwitchButton showSwitch;
    @BindView(R.id.ed_remarks)
    EditText edRemarks;
    @BindView(R.id.ed_weight)
    EditText edWeight;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * First-level list behind level1Spinner; after each load, index 0 is a placeholder with catId
     * 0, followed by the loaded categories.
     */
    ArrayList<GoodsCateBean> goodsCateBeans = new ArrayList<>();
    /**
     * Second-level list behind level2Spinner, rebuilt on each first-level choice with its own
     * catId 0 placeholder at index 0.
     */
    ArrayList<GoodsCateBean.ChildBean> childBeans = new ArrayList<>();

    Unbinder unbinder;
    ArrayAdapter<GoodsCateBean> level1Adapter;
    ArrayAdapter<GoodsCateBean.ChildBean> level2Adapter;
    CreateCateDialog createCateDialog;

    @BindView(R.id.et_purchase_price)
    EditText etPurchasePrice;
    ListPopupWindow listPopupWindow;
    ArrayAdapter<String> unitAdapter;
    List<String> units;
    /**
     * Item passed in for editing; null in new mode, and the selection loops in the listener and in
     * showGoodsCate only run when it is set.
     */
    GoodsBean goodsBean;
    /**
     * 商品创建或修改参数 start
     */
    int goodsId = 0;                //商品id, 在编辑时才会传 , 用于判断是否是修改还是新增
    /**
     * Starts at 1 to match the switch, which initView turns on by default.
     */
    int isSale = 1;                //是否上架 1上架 0下架
    String goodsName;               //商品名称
    String goodsImg = "";            //商品图片
    String goodsType = "0";          //商品类型
    String goodsUnit;               //计量单位
    String goodsSn;                 //商品编号
    String productNo = "";          //商品条码
    /**
     * These two ids come from the spinner listeners; 0 means the placeholder is selected, and they
     * are sent as they are on save.
     */
    int shopCatId1;                //一级分类id
    int shopCatId2;                //二级分类id
    String goodsDesc = "";           //商品描述
    String gallery = "";             //商品相册
    /**
     * Prices, weight and stock are kept as the raw text of their fields and sent unparsed.
     */
    String marketPrice;
    String shopPrice;
    String weight;                  //重量
    String purchasePrice;           //采购价
    String initStock;               //初始库存
    /**
     * 商品创建或修改参数 end
     */

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_goods_info, null);
        // bind fills the @BindView fields, so initView must run after it.
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        showSwitch.setChecked(true);
        // Edit mode: the item id turns the save into an update, and the details request fills the
        // fields through showGoods.
        if (getArguments() != null) {
            goodsBean = (GoodsBean) getArguments().getSerializable("data");
            goodsId = goodsBean.getGoodsId();
            mvpPresenter.getGoodsDetails(goodsId);
        }
        // Categories load in both modes. In edit mode the spinners then show the item's own
        // categories, so a save keeps them.
        mvpPresenter.getLevelList();
        // The adapters wrap goodsCateBeans and childBeans themselves, so the lists are changed in
        // place and the adapters are only notified.
        level1Adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, R.id.tv_spinner, goodsCateBeans);
        level1Spinner.setAdapter(level1Adapter);
        // This listener uses level2Adapter, which is assigned further down; the first-level list
        // stays empty until showGoodsCate fills it.
        level1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                childBeans.clear();
                shopCatId1 = goodsCateBeans.get(i).getCatId();

                // Example: a first level with two children gives childBeans of three entries, with
                // a placeholder asking for a second level; with no children the list holds only
                // the placeholder saying none is available.
                GoodsCateBean.ChildBean childBean = new GoodsCateBean.ChildBean();
                childBean.setCatName(goodsCateBeans.get(i).getChild() == null || goodsCateBeans.get(i).getChild().size() == 0 ? "当前没有可选分类" : "请选择二级分类");
                childBean.setCatId(0);
                childBeans.add(childBean);

                // getChild may be null; the placeholder text above already covers that case.
                if(goodsCateBeans.get(i).getChild() != null) {
                    childBeans.addAll(goodsCateBeans.get(i).getChild());
                }
                level2Adapter.notifyDataSetChanged();
                // Under an edited item's own first level, its own second level is selected.
                for (int c = 0; goodsBean != null && shopCatId1 == goodsBean.getShopCatId1() && c < childBeans.size(); c++)
                    if (childBeans.get(c).getCatId() == goodsBean.getShopCatId2()) level2Spinner.setSelection(c);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        level2Adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, R.id.tv_spinner, childBeans);
        level2Spinner.setAdapter(level2Adapter);
        level2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting the placeholder stores 0.
                shopCatId2 = childBeans.get(i).getCatId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        showSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // On is 1 (listed), off is 0.
                isSale = isChecked ? 1 : 0;
            }
        });

        // units comes from Arrays.asList over the string array resource, so it has a fixed size;
        // the popup only lists it.
        units = Arrays.asList(getResources().getStringArray(R.array.units));
        unitAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, R.id.tv_spinner, units);
        listPopupWindow = new ListPopupWindow(getContext());
        listPopupWindow.setAdapter(unitAdapter);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(edUnit);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a unit writes it into edUnit and closes the popup.
                edUnit.setText(units.get(i));
                listPopupWindow.dismiss();
            }
        });

        // The unit popup opens only when the field gains focus while empty; otherwise the unit is
        // typed freely.
        edUnit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && edUnit.getText().toString().isEmpty()) {
                    listPopupWindow.show();
                }
            }
        });
    }

    @Override
    protected GoodsInfoPresenter createPresenter() {
        return new GoodsInfoPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_refresh, R.id.btn_add_level, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Reloads categories; showGoodsCate then rebuilds the first-level list.
                mvpPresenter.getLevelList();
                break;
            case R.id.btn_add_level:
                // On success the dialog closes and the categories reload, so the new category
                // appears in the spinner.
                createCateDialog = new CreateCateDialog(getContext(), new Callback() {
                    @Override
                    public void success(Object data) {
                        ToastUitl.show("添加成功");
                        createCateDialog.dismiss();
                        mvpPresenter.getLevelList();
                    }
                });
                createCateDialog.show();
                break;
            case R.id.btn_save:
                // All text fields are read first; goodsImg and gallery are reset to empty strings,
                // and productNo and goodsType keep their initial values.
                goodsName = edName.getText().toString();
                goodsImg = "";
                goodsUnit = edUnit.getText().toString();
                goodsSn = edCode.getText().toString();
                goodsDesc = edRemarks.getText().toString();
                gallery = "";
                marketPrice = edMarketPrice.getText().toString();
                shopPrice = edShopPrice.getText().toString();
                weight = edWeight.getText().toString();
                purchasePrice = etPurchasePrice.getText().toString();
                initStock = edStockNumber.getText().toString();


                // Checks run in this order: name, unit, market price, shop price, weight, purchase
                // price, stock. The first empty field shows its own hint as a toast and stops the
                // save. Code and remarks may be empty.
                if(goodsName.isEmpty()){ ToastUitl.show(edName.getHint().toString()); return; }
                if(goodsUnit.isEmpty()){ ToastUitl.show(edUnit.getHint().toString()); return; }
                if(marketPrice.isEmpty()){ ToastUitl.show(edMarketPrice.getHint().toString()); return; }
                if(shopPrice.isEmpty()){ ToastUitl.show(edShopPrice.getHint().toString()); return; }
                if(weight.isEmpty()){ ToastUitl.show(edWeight.getHint().toString()); return; }
                if(purchasePrice.isEmpty()){ ToastUitl.show(etPurchasePrice.getHint().toString()); return; }
                if(initStock.isEmpty()){ ToastUitl.show(edStockNumber.getHint().toString()); return; }

                // goodsId 0 marks a new item and any other id an update, the same test
                // createSuccess uses.
                mvpPresenter.createGoods(goodsId, goodsName, isSale, goodsImg, goodsType, goodsUnit, goodsSn, productNo, shopCatId1, shopCatId2, goodsDesc, gallery, marketPrice, shopPrice, weight, purchasePrice, initStock);
                break;
        }
    }

    @Override
    public void showGoodsCate(ArrayList<GoodsCateBean> list) {
        // Clears and refills in place. Example: three loaded categories give four entries, with
        // the placeholder at index 0 and catId 0. An empty load leaves only the placeholder,
        // saying no category exists.
        goodsCateBeans.clear();

        GoodsCateBean goodsCateBean = new GoodsCateBean();
        goodsCateBean.setCatName(list.size() == 0 ?"当前没有可选分类" :"请选择一级分类");
        goodsCateBean.setCatId(0);

        goodsCateBeans.add(goodsCateBean);
        goodsCateBeans.addAll(list);
        level1Adapter.notifyDataSetChanged();
        // An edited item's own first level is selected; its listener then fills the second.
        for (int c = 0; goodsBean != null && c < goodsCateBeans.size(); c++)
            if (goodsCateBeans.get(c).getCatId() == goodsBean.getShopCatId1()) level1Spinner.setSelection(c);
    }

    @Override
    public void createSuccess(Object data) {
        // For a new item, the parent's init replaces this fragment with an empty form; after an
        // edit, back returns to the goods list.
        ToastUitl.show(goodsId == 0 ? "新增成功" : "修改成功");
        if(goodsId == 0) {
            ((GoodsCreateFragment) getParentFragment()).init();
        } else {
            ((GoodsCreateFragment) getParentFragment()).back();
        }
    }

    @Override
    public void showGoods(GoodsBean data) {
        // isSale is also assigned directly, so it holds the loaded value whether or not setChecked
        // reaches the listener.
        showSwitch.setChecked(data.getIsSale() == 1);
        isSale = data.getIsSale();
        edWeight.setText(data.getWeight());
        // Appending "" turns these values into text for setText.
        edStockNumber.setText(data.getGoodsStock() + "");
        edShopPrice.setText(data.getShopPrice() + "");
        edMarketPrice.setText(data.getMarketPrice() + "");
        edCode.setText(data.getGoodsSn());
        edUnit.setText(data.getGoodsUnit());
        edName.setText(data.getGoodsName());
        edRemarks.setText(data.getGoodsDesc());
        etPurchasePrice.setText(data.getPurchasePrice() + "");
    }
}
