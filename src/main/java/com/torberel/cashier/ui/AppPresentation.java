/*
 * Customer-facing screen on a secondary display: it lists the goods of the current sale, then the
 * payment amounts and method, a QR or scan prompt, or a success panel, beside an advert banner or
 * a default image. State arrives only by broadcast: presentationReceiver stores each Intent in
 * intentData, and setData switches on its action to toggle layoutGoods, layoutGathering and
 * layoutDialog and fill their views. init inflates and binds the layout, registers the receiver,
 * shows the default advert and replays intentData, so a rebuild redraws the last shown state.
 * dismiss unregisters the receiver.
 */
package com.torberel.cashier.ui;

import android.app.Presentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.main.AdvBean;
import com.torberel.cashier.ui.adapter.DisplayGoodsAdapter;
import com.torberel.cashier.utils.GlideUtils;
import com.torberel.cashier.utils.ZXingUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;

public class AppPresentation extends Presentation {
    /**
     * Broadcast actions the receiver listens for; senders must attach the extras that setData
     * reads for each action.
     */
    public final static String RECEIVER_GOODS = "com.torberel.cashier.ui.AppPresentation.RECEIVER_GOODS";
    public final static String RECEIVER_ADV = "com.torberel.cashier.ui.AppPresentation.RECEIVER_ADV";
    public final static String RECEIVER_PAY_WAY = "com.torberel.cashier.ui.AppPresentation.RECEIVER_PAY_WAY";
    public final static String RECEIVER_PAY = "com.torberel.cashier.ui.AppPresentation.RECEIVER_PAY";
    public final static String RECEIVER_VIEW = "com.torberel.cashier.ui.AppPresentation.RECEIVER_VIEW";
    /**
     * Filled by ButterKnife.bind in init; these fields must stay non-private so the binding class
     * in this package can assign them.
     */
    @BindView(R.id.recy_goods)
    RecyclerView recyGoods;
    @BindView(R.id.tv_goods_sum)
    TextView tvGoodsSum;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.layout_goods)
    LinearLayout layoutGoods;
    @BindView(R.id.iv_pay_way)
    ImageView ivPayWay;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.layout_gathering)
    LinearLayout layoutGathering;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;
    @BindView(R.id.layout_dialog)
    RelativeLayout layoutDialog;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_actual_price_max)
    TextView tvActualPriceMax;
    @BindView(R.id.tv_odd_change)
    TextView tvOddChange;
    @BindView(R.id.layout_pay_success)
    LinearLayout layoutPaySuccess;
    @BindView(R.id.adv_banner)
    Banner advBanner;
    @BindView(R.id.img_adv)
    ImageView imgAdv;
    @BindView(R.id.tv_money_unit)
    TextView tvMoneyUnit;

    /**
     * Recreated on every init but always wraps the same goodsBeans list, so the goods rows survive
     * a layout rebuild while totals and amounts come back only from the replayed intent.
     */
    DisplayGoodsAdapter goodsAdapter;
    ArrayList<GoodsBean> goodsBeans = new ArrayList<>();

    public AppPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        App.getSingle().switchLanguage(getContext());
        init();
    }

    private void init() {
        //设置 Presentation 内容显示
        setContentView(R.layout.display_content);
        ButterKnife.bind(this);

        //设置 adapter
        goodsAdapter = new DisplayGoodsAdapter(R.layout.item_customer_goods, goodsBeans);
        recyGoods.setAdapter(goodsAdapter);
        recyGoods.setLayoutManager(new LinearLayoutManager(getContext()));

        // 设置货币单位
        tvMoneyUnit.setText(App.unit);

        // 注册接收消息广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_GOODS);
        filter.addAction(RECEIVER_PAY_WAY);
        filter.addAction(RECEIVER_PAY);
        filter.addAction(RECEIVER_VIEW);
        filter.addAction(RECEIVER_ADV);
        // With App.BROADCAST_PERMISSION only senders holding that permission reach this receiver;
        // the null handler means onReceive runs on the main thread, where views may be changed.
        getContext().registerReceiver(presentationReceiver, filter, App.BROADCAST_PERMISSION, null);

        // 展示默认广告
        initAdv(new ArrayList<>());

        // 设置数据
        if (intentData != null)
            setData(intentData);
    }

    /**
     * Chooses between the static image and the banner: an empty list shows imgAdv and hides
     * advBanner, which is why init falls back to the default until an advert broadcast brings
     * images; three URLs, for example, hide imgAdv and start a three-slide banner.
     */
    private void initAdv(ArrayList<String> advs) {
        imgAdv.setVisibility(advs.size() == 0 ? View.VISIBLE : View.GONE);
        advBanner.setVisibility(advs.size() == 0 ? View.GONE : View.VISIBLE);
        // 加载轮播图片
        if (advs.size() == 0)
            return;
        initBanner(advs);
    }

    /**
     * The URLs serve as both images and titles, are loaded through GlideUtils, and advance every
     * 5000 ms, that is every 5 seconds, with a centred indicator.
     */
    private void initBanner(ArrayList<String> imgs) {
        //设置 Banner 样式
        advBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
        //设置图片加载器
        advBanner.setImageLoader(new GlideUtils());
        //设置图片url
        advBanner.setImages(imgs);
        //设置切换动画
        advBanner.setBannerAnimation(Transformer.DepthPage);
        //设置标题集合（当banner样式有显示title时）
        advBanner.setBannerTitles(imgs);
        //设置指示器样式
        advBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置是否自动轮播（不设置则默认自动）
        advBanner.isAutoPlay(true);
        //设置轮播时间
        advBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        advBanner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        advBanner.start();
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first; unregistering can throw, for example IllegalArgumentException
        // when the receiver is not registered with this context, and such failures go to
        // CrashReport instead of crashing.
        super.dismiss();
        try {
            if (presentationReceiver != null)
                getContext().unregisterReceiver(presentationReceiver);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Stores the intent before rendering it so init can replay it; only the latest intent is kept,
     * so after a rebuild only the last action's state is redrawn.
     */
    BroadcastReceiver presentationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intentData = intent;
            setData(intentData);
        }
    };
    Intent intentData;

    private void setData(Intent intent) {
        // Each case sets the visibility of the panels it uses itself; an action with no matching
        // case changes nothing.
        switch (intent.getAction()) {
            case RECEIVER_GOODS:
                // 展示商品清单
                layoutDialog.setVisibility(View.GONE);
                layoutGathering.setVisibility(View.GONE);
                layoutGoods.setVisibility(View.VISIBLE);
                // Refills the list in place instead of replacing it, because goodsAdapter holds
                // this same list; a missing "data" extra makes addAll throw NullPointerException.
                goodsBeans.clear();
                goodsBeans.addAll((ArrayList<GoodsBean>) intent.getSerializableExtra("data"));
                goodsAdapter.notifyDataSetChanged();
                // Concatenating with an empty string formats the double: 12.5 shows "12.5", and a
                // missing extra shows "0.0".
                tvTotalPrice.setText("" + intent.getDoubleExtra("all_total_price", 0));
                // The resource text carries a "$$" placeholder replaced by the count, so goods_sum
                // 3 puts "3" in its place; a missing extra gives 0.
                tvGoodsSum.setText(getContext().getString(R.string.Quantity_of_commodities).replace("$$", intent.getIntExtra("goods_sum", 0) + ""));
                break;
            case RECEIVER_PAY_WAY:
                // 选择收款方式
                layoutDialog.setVisibility(View.GONE);
                layoutGathering.setVisibility(View.VISIBLE);
                layoutGoods.setVisibility(View.GONE);
                int way = intent.getIntExtra("way", 0);
                // Each amount is a string extra prefixed with App.unit; a missing extra is
                // concatenated as the text "null". actual_price fills both the normal and the
                // large text.
                tvPrice.setText(App.unit + intent.getStringExtra("price"));
                tvActualPrice.setText(App.unit + intent.getStringExtra("actual_price"));
                tvActualPriceMax.setText(App.unit + intent.getStringExtra("actual_price"));
                tvOddChange.setText(App.unit + intent.getStringExtra("odd_change"));
                tvDiscountPrice.setText(App.unit + intent.getStringExtra("discount_money"));

                // Sets the method label and icon after the amounts; an unknown way code leaves the
                // previous label and icon in place.
                payWay(way);
                break;
            case RECEIVER_ADV:
                // 轮播广告
                ArrayList<AdvBean.DataBean> beans = (ArrayList<AdvBean.DataBean>) intent.getSerializableExtra("imgs");
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {
                    imgs.add(beans.get(i).getImg());
                }
                initAdv(imgs);
                break;
            case RECEIVER_VIEW:
                // 选择支付方式
                int type = intent.getIntExtra("type", 0);
                String payWay = intent.getStringExtra("way");
                // type 0 shows the payment panel and leaves the dialog as it was, 1 returns to the
                // goods list and hides the dialog, 2 shows the dialog with a QR, scan prompt or
                // success panel, 3 shows the ic_unionpay image; other values change nothing.
                switch (type) {
                    case 0:
                        layoutGathering.setVisibility(View.VISIBLE);
                        layoutGoods.setVisibility(View.GONE);
                        break;
                    case 1:
                        layoutDialog.setVisibility(View.GONE);
                        layoutGathering.setVisibility(View.GONE);
                        layoutGoods.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        layoutGathering.setVisibility(View.VISIBLE);
                        layoutGoods.setVisibility(View.GONE);

                        layoutDialog.setVisibility(View.VISIBLE);
                        String pay_url = intent.getStringExtra("pay_url");
                        // show_success defaults to true, so without that extra the success panel
                        // shows whatever the way; payWay is compared with equals, so a missing
                        // "way" extra throws here.
                        boolean showSuccess = intent.getBooleanExtra("show_success", true);
                        if (payWay.equals("Qrcode") && !showSuccess) {
                            // Encodes pay_url into a 400 by 400 QR bitmap through ZXingUtils.
                            ivCode.setImageBitmap(ZXingUtils.createQRImage(pay_url, 400, 400));
                            layoutCode.setVisibility(View.VISIBLE);
                            layoutPaySuccess.setVisibility(View.GONE);
                            tvTips.setText(getContext().getString(R.string.scan_code_settlement_tips));
                        } else if (payWay.equals("Scan") && !showSuccess) {
                            ivCode.setImageResource(R.drawable.ic_scan);
                            layoutCode.setVisibility(View.VISIBLE);
                            layoutPaySuccess.setVisibility(View.GONE);
                            tvTips.setText(getContext().getString(R.string.show_code_tips));
                        } else {
                            layoutPaySuccess.setVisibility(View.VISIBLE);
                            layoutCode.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        layoutGathering.setVisibility(View.VISIBLE);
                        layoutGoods.setVisibility(View.GONE);

                        layoutDialog.setVisibility(View.VISIBLE);
                        // tvTips keeps whatever text an earlier type 2 broadcast set.
                        ivCode.setImageResource(R.drawable.ic_unionpay);
                        layoutCode.setVisibility(View.VISIBLE);
                        layoutPaySuccess.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * Maps a way code to a label and an icon: 101, 102, 103 and 104 each set their own pair, and
     * any other code leaves tvPayWay and ivPayWay unchanged.
     */
    private void payWay(int way) {
        switch (way) {
            case 101:
                tvPayWay.setText(getContext().getString(R.string.phone_pay));
                ivPayWay.setImageResource(R.drawable.ic_scan_code);
                break;
            case 102:
                tvPayWay.setText(getContext().getString(R.string.cash_pay));
                ivPayWay.setImageResource(R.drawable.ic_cash);
                break;
            case 103:
                tvPayWay.setText(getContext().getString(R.string.member_pay));
                ivPayWay.setImageResource(R.drawable.ic_card);
                break;
            case 104:
                tvPayWay.setText(getContext().getString(R.string.credit_amount));
                ivPayWay.setImageResource(R.drawable.ic_account);
                break;
        }
    }
}
