/*
 * Runs the cashier's main screen: it swaps full-screen fragments in one container, receives
 * app-internal broadcasts for settlement, member login and printing, and formats receipts for a
 * USB printer or hands them to the app's printer handler. init adds the goods fragment and
 * registers the receiver, and onResume relies on that fragment already existing. Shop name,
 * address and phone that onResume caches in preferences are read back later by printBill when a
 * ticket is built. In self-help mode a 60-second inactivity timer on the shared handler reopens a
 * self-help dialog, and touches, resume and pause restart or cancel it.
 */
package com.torberel.cashier.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.core.AppManager;
import com.torberel.cashier.core.BaseActivity;
import com.torberel.cashier.module.yaocao.SyncDataDialog;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.OrderTicketParam;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.goods.OrderDetailsBean;
import com.torberel.cashier.mvp.model.goods.OrderPriceBean;
import com.torberel.cashier.mvp.model.goods.OrderSuccessBean;
import com.torberel.cashier.mvp.model.main.BusinessDetailsBean;
import com.torberel.cashier.mvp.model.main.UpdateBean;
import com.torberel.cashier.mvp.model.user.UserInfoBean;
import com.torberel.cashier.ui.dialog.HandoverDialog;
import com.torberel.cashier.ui.dialog.HeadSettingPopupWindow;
import com.torberel.cashier.ui.dialog.LogoutDialog;
import com.torberel.cashier.ui.dialog.MsgDialog;
import com.torberel.cashier.ui.dialog.MsgListDialog;
import com.torberel.cashier.ui.dialog.NumberDialog;
import com.torberel.cashier.ui.dialog.SelfHelpDialog;
import com.torberel.cashier.ui.fragment.GoodsFragment;
import com.torberel.cashier.ui.fragment.HandoverRecordFragment;
import com.torberel.cashier.ui.fragment.OrderFragment;
import com.torberel.cashier.ui.fragment.SysSettingFragment;
import com.torberel.cashier.ui.fragment.UserInfoFragment;
import com.torberel.cashier.utils.AppUtils;
import com.torberel.cashier.utils.ArithUtil;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.GlideUtils;
import com.torberel.cashier.utils.L;
import com.torberel.cashier.utils.PrintUtils;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;
import com.torberel.cashier.utils.print.USBPrinter;
import com.dormevik.printer.sdk.ticket.param.Commodity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseActivity, which supplies the isSelfHelp, isTest, presentation and mContext members
 * used here, along with jumpActivity, toLogin, checkPermission and playerText.
 */
public class MainActivity extends BaseActivity {

    /**
     * Action strings that the receiver registered in init filters on; senders must use exactly
     * these values and hold App.BROADCAST_PERMISSION.
     */
    public static final String RECEIVER_SETTLEMENT = "com.torberel.cashier.ui.activity.MainActivity.RECEIVER_SETTLEMENT";
    public static final String RECETVER_MEMBER_LOGIN = "com.torberel.cashier.ui.activity.MainActivity.RECETVER_MEMBER_LOGIN";
    public static final String RECETVER_PRINT = "com.torberel.cashier.ui.activity.MainActivity.RECETVER_PRINT";
    public static final String RECETVER_PRINT_HANOVER = "com.torberel.cashier.ui.activity.MainActivity.RECETVER_PRINT_HANOVER";

    @BindView(R.id.btn_head)
    CircleImageView btnHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.btn_msg)
    View btnMsg;
    @BindView(R.id.btn_shop)
    LinearLayout btnShop;
    @BindView(R.id.btn_order)
    LinearLayout btnOrder;
    @BindView(R.id.btn_open_box)
    LinearLayout btnOpenBox;
    @BindView(R.id.btn_create_goods)
    LinearLayout btnCreateGoods;
    @BindView(R.id.menu_ly)
    LinearLayout menuLy;
    @BindView(R.id.main_content)
    FrameLayout mainContent;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;

    String TAG = MainActivity.class.getSimpleName();
    private long exitTime = 0;
    public static boolean isScan = false;
    /**
     * Each navigation step reassigns fragmentTransaction with a fresh transaction from
     * getTransaction, because a FragmentTransaction can be committed only once.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    HeadSettingPopupWindow headSettingPopupWindow;
    SysSettingFragment sysSettingFragment;
    HandoverRecordFragment handoverRecordFragment;
    UserInfoFragment userInfoFragment;
    OrderFragment orderFragment;
    GoodsFragment goodsFragment;
    NumberDialog numberDialog;
    HandoverDialog handoverDialog;
    MsgListDialog msgListDialog;
    MsgDialog msgDialog;
    LogoutDialog logoutDialog;
    SelfHelpDialog selfHelpDialog;
    /**
     * Shared with the print paths below; getDevNum() > 0 picks raw text printing over the printer
     * handler.
     */
    public USBPrinter usbPrinter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // In self-help mode the side menu is hidden and the dialog task is posted at once, so the
        // self-help dialog appears as soon as the screen opens.
        if (isSelfHelp) {
            menuLy.setVisibility(View.GONE);
            handler.post(thread);
        }
    }

    /**
     * This handler is bound to the main looper, so the Runnable below runs on the UI thread; the
     * Thread object is only ever posted, never started.
     */
    public Handler handler = new Handler();
    /**
     * Idle timeout in seconds, multiplied by 1000 at each postDelayed call, so 60 gives a 60000 ms
     * delay.
     */
    int selfTime = 60;
    public Thread thread = new Thread() {
        @Override
        public void run() {
            super.run();
            // The dialog is created once and reused, so its show/dismiss overrides keep
            // controlling the timer on every later run.
            if (selfHelpDialog == null)
                selfHelpDialog = new SelfHelpDialog(MainActivity.this) {
                    // Closing the dialog restarts the full idle countdown, so it only reappears
                    // after another 60 seconds without a touch.
                    @Override
                    public void dismiss() {
                        super.dismiss();
                        handler.removeCallbacks(thread);
                        handler.postDelayed(thread, selfTime * 1000);
                    }
                    // While the dialog is on screen, any pending repost is removed so it is not
                    // shown again on top of itself.
                    @Override
                    public void show() {
                        super.show();
                        handler.removeCallbacks(thread);
                    }
                };
            selfHelpDialog.show();
        }
    };

    /**
     * Every ACTION_DOWN in self-help mode pushes the dialog 60 seconds further out; moves and ups
     * are ignored so a single tap counts once, and the event still goes on to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isSelfHelp) {
            L.e("重置倒計時");
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(thread);
                handler.postDelayed(thread, selfTime * 1000);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Sets up the goods fragment as the first visible page, then the popup menu and printer
     * handler, the broadcast receiver, the update check and the USB printer.
     */
    @Override
    public void init() {
        goodsFragment = new GoodsFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.main_content, goodsFragment);
        fragmentTransaction.show(goodsFragment);
        fragmentTransaction.commit();
        initSys();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RECEIVER_SETTLEMENT);
        intentFilter.addAction(RECETVER_MEMBER_LOGIN);
        intentFilter.addAction(RECETVER_PRINT);
        intentFilter.addAction(RECETVER_PRINT_HANOVER);
        // Registering with App.BROADCAST_PERMISSION means only senders holding that permission can
        // reach the receiver; it is unregistered again in onDestroy.
        registerReceiver(receiver, intentFilter, App.BROADCAST_PERMISSION, null);
        CommonController.getInstance(this).checkUpdate(new Callback<UpdateBean>() {
            @Override
            public void success(final UpdateBean updateBean) {
                // The upgrade only starts when a result arrives and it reports that an update is
                // needed; a null result is ignored.
                if (updateBean != null && updateBean.isNeed_update()) {
                    // The upgrade call is posted on a new Handler tied to the current thread's
                    // looper, so it runs after the current callback returns rather than inside it.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.upDataApp(MainActivity.this, updateBean, false);
                        }
                    });
                }
            }
        });
        usbPrinter = USBPrinter.getInstance();
        usbPrinter.initPrinter(this);
    }

    /**
     * Every resume re-runs the permission check, refreshes the displayed goods and fetches user
     * info again, so shop details on screen and in preferences follow server-side changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPermission();
        goodsFragment.refreshDisplayGoods();
        CommonController.getInstance(this).getUserInfo(new Callback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean bean) {
                // The shop fields are stored under the keys that printBill reads back, so receipts
                // printed before this callback returns use the previously cached values.
                if (bean != null && bean.getShop() != null) {
                    SPUtil.getInstance().putString("yaocao_account", bean.getShop().getTobacco_account());
                    SPUtil.getInstance().putString("SHOP_NAME", bean.getShop().getShopName());
                    SPUtil.getInstance().putString("SHOP_IMG", bean.getShop().getShopImg());
                    SPUtil.getInstance().putString("SHOP_ADDR", bean.getShop().getShopAddress());
                    SPUtil.getInstance().putString("SHOP_PHONE", bean.getShop().getShopTel());
                    GlideUtils.load(MainActivity.this, bean.getShop().getShopImg(), btnHead, R.drawable.ic_head);
                    tvShopName.setText(bean.getShop().getShopName());
                }
            }
        });

        // Removing before reposting keeps exactly one pending dialog task, so coming back to the
        // screen restarts the countdown from 60 seconds.
        if (isSelfHelp) {
            handler.removeCallbacks(thread);
            handler.postDelayed(thread, selfTime * 1000);
        }
    }

    /**
     * Cancels the pending dialog so it cannot pop up while another activity is in front; onResume
     * schedules it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isSelfHelp) {
            handler.removeCallbacks(thread);
        }
    }

    /**
     * Menu choices from the head popup either switch the visible fragment, open a dialog, or start
     * the web activity, and the popup is dismissed after any choice.
     */
    private void initSys() {
        headSettingPopupWindow = new HeadSettingPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_info:
                        // Each fragment page is created and added lazily on first use and then
                        // only shown again, so its state survives switching away.
                        fragmentTransaction = getTransaction();
                        if (userInfoFragment == null) {
                            userInfoFragment = new UserInfoFragment();
                            fragmentTransaction.add(R.id.main_content, userInfoFragment);
                        }
                        fragmentTransaction.show(userInfoFragment);
                        fragmentTransaction.commit();
                        break;
                    case R.id.btn_business_list:
                        fragmentTransaction = getTransaction();
                        if (handoverRecordFragment == null) {
                            handoverRecordFragment = new HandoverRecordFragment();
                            fragmentTransaction.add(R.id.main_content, handoverRecordFragment);
                        }
                        fragmentTransaction.show(handoverRecordFragment);
                        fragmentTransaction.commit();
                        break;
                    case R.id.btn_sys:
                        fragmentTransaction = getTransaction();
                        if (sysSettingFragment == null) {
                            sysSettingFragment = new SysSettingFragment();
                            fragmentTransaction.add(R.id.main_content, sysSettingFragment);
                        }
                        fragmentTransaction.show(sysSettingFragment);
                        fragmentTransaction.commit();
                        break;
                    // Handover: once the dialog returns the shift totals, they are printed and the
                    // session ends; this happens even when the result is null, after a
                    // print-failure toast.
                    case R.id.btn_logout:
                        // 交接班
                        handoverDialog = new HandoverDialog(mContext, new Callback<BusinessDetailsBean.StatusBean>() {
                            @Override
                            public void success(BusinessDetailsBean.StatusBean result) {
                                if (result == null) {
                                    ToastUitl.show(getString(R.string.err_print_fail_tips));
                                } else {
                                    // With a USB printer attached the ticket is built here as
                                    // text; otherwise the whole status object goes to the printer
                                    // handler to format.
                                    if (usbPrinter.getDevNum() > 0) {
                                        // The language switch happens before any label is read
                                        // with getString, so every heading comes from the same
                                        // language resources.
                                        App.getSingle().switchLanguage(MainActivity.this);
                                        String title = PrintUtils.printTitle(getString(R.string.Handover_data));
                                        String line1 = PrintUtils.nextLine();
                                        String start_time = PrintUtils.printTwoData(getString(R.string.start_work), result.getStartTime());
                                        String end_time = PrintUtils.printTwoData(getString(R.string.Stop_work), result.getEndTime());
                                        String line2 = PrintUtils.nextLine();
                                        String recharge_sum = PrintUtils.printTwoData(getString(R.string.Recharge_sum) + "：", result.getRecharge_sum());
                                        String recharge_price = PrintUtils.printTwoData(getString(R.string.Recharge_money) + "：", result.getRecharge_amount());
                                        String line3 = PrintUtils.nextLine();
                                        String refund_sum = PrintUtils.printTwoData(getString(R.string.refund_total) + "：", result.getRefund_sum());
                                        String refund_price = PrintUtils.printTwoData(getString(R.string.Return_money) + "：", result.getRefund_amount());
                                        String line5 = PrintUtils.nextLine();
                                        String sales_sum = PrintUtils.printTwoData(getString(R.string.sales_volumes) + "：", result.getSales_sum());

                                        String total_today = PrintUtils.printTwoData(getString(R.string.gross_sales) + "：", result.getTotal_today());
                                        String discount_amount = PrintUtils.printTwoData(getString(R.string.discount_money) + "：", result.getDiscount_amount());

                                        String net_receipts = PrintUtils.printTwoData(getString(R.string.net_receipts) + "：", result.getNet_receipts());
                                        String line6 = PrintUtils.nextLine();

                                        String today_total_money = PrintUtils.printTwoData(getString(R.string.today_total_money) + "：", result.getAccounts_receivable());
                                        String line7 = PrintUtils.nextLine();
                                        String line8 = PrintUtils.nextLine();
                                        String line9 = PrintUtils.nextLine();

                                        // The pieces are joined in a fixed order: shift times,
                                        // recharge, refunds, sales and discounts, receivable
                                        // total, then three blank lines to feed the paper past the
                                        // cutter.
                                        String handoverTicket = title + line1 +
                                                start_time +
                                                end_time + line2 +
                                                recharge_sum +
                                                recharge_price + line3 +
                                                refund_sum +
                                                refund_price + line5 +
                                                sales_sum +

                                                total_today +
                                                discount_amount +
                                                net_receipts + line6 +
                                                today_total_money + line7 +
                                                line8 + line9;
                                        usbPrinter.printTextNewLine(handoverTicket);
                                        // Font size and bold are reset after the text so the next
                                        // job starts plain, then five lines are fed before the
                                        // cut.
                                        usbPrinter.setFontSize(0);
                                        usbPrinter.bold(false);
                                        usbPrinter.printLine(5);
                                        usbPrinter.cutPaper();
                                    } else {
                                        App.getSingle().getPrinterHandler().onPrintTicket(result);
                                    }
                                }
                                // Clearing the token before leaving means the login screen starts
                                // with no active session.
                                SPUtil.getInstance().putString("token", "");
                                handoverDialog.dismiss();
                                jumpActivity(LoginActivity.class);
                                // Runs after the login screen has been started, so the task is
                                // left with only what jumpActivity opened, provided the app
                                // manager does not track that new activity yet.
                                AppManager.getAppManager().finishAllActivity();
                            }
                        });
                        handoverDialog.show();
                        break;
                    case R.id.btn_sync_data:
                        SyncDataDialog syncDataDialog = new SyncDataDialog(MainActivity.this);
                        syncDataDialog.show();
                        break;
                    case R.id.btn_yancao:
                        Intent intent = new Intent(MainActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://www.xinshangmeng.com");
                        startActivity(intent);
                        break;
                    // Starts the web activity without a url extra, unlike the case above it.
                    case R.id.btn_switch:
                        Intent backEndIntent = new Intent(MainActivity.this, WebActivity.class);
                        startActivity(backEndIntent);
                        break;
                }
                headSettingPopupWindow.dismiss();
            }
        });
        // The printer handler is created here in init, before any of the open-box or ticket paths
        // that call getPrinterHandler can run.
        App.getSingle().initPrinterHandler();
    }

    /**
     * Returns an uncommitted transaction that hides every fragment the manager holds; callers add
     * or show exactly one fragment on it and commit, so only that page stays visible.
     */
    private FragmentTransaction getTransaction() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            transaction.hide(fragmentManager.getFragments().get(i));
        }
        return transaction;
    }

    /**
     * Bottom-bar and header clicks; the order page is created lazily like the popup pages, while
     * the goods page always exists from init.
     */
    @OnClick({R.id.btn_msg, R.id.btn_shop, R.id.btn_order, R.id.btn_open_box, R.id.btn_create_goods, R.id.layout_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_msg:
                msgListDialog = new MsgListDialog(this);
                msgListDialog.show();
                break;
            case R.id.btn_shop:
                fragmentTransaction = getTransaction();
                fragmentTransaction.show(goodsFragment);
                fragmentTransaction.commit();
                break;
            case R.id.btn_order:
                fragmentTransaction = getTransaction();
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    fragmentTransaction.add(R.id.main_content, orderFragment);
                }
                fragmentTransaction.show(orderFragment);
                fragmentTransaction.commit();
                break;
            // Opens the cash drawer through the printer handler regardless of which page is
            // showing.
            case R.id.btn_open_box:
                App.getSingle().getPrinterHandler().onOpenBox();
                break;
            // The price dialog opens first and the goods page is brought to the front behind it,
            // so the no-code item appears in the visible cart once confirmed.
            case R.id.btn_create_goods:
                showNotCodeGoods();

                fragmentTransaction = getTransaction();
                fragmentTransaction.show(goodsFragment);
                fragmentTransaction.commit();
                break;
            case R.id.layout_head:
                // Self-help mode skips the settings menu: a confirm dialog leads to a logout
                // dialog whose callback decides between logging out and staying.
                if (isSelfHelp) {
                    msgDialog = new MsgDialog(this, "提示", "是否要退出登录？", new Callback() {
                        @Override
                        public void success(Object result) {
                            logoutDialog = new LogoutDialog(MainActivity.this, new Callback<Integer>() {
                                @Override
                                public void success(Integer result) {
                                    // Only a result of 1 logs out; any other value just closes the
                                    // logout dialog.
                                    if (result == 1) {
                                        toLogin();
                                    } else {
                                        logoutDialog.dismiss();
                                    }
                                }
                            });
                            logoutDialog.show();
                            msgDialog.dismiss();
                        }
                    });
                    msgDialog.show();
                } else {
                    headSettingPopupWindow.showAsDropDown(btnHead, 0, 0, Gravity.BOTTOM);
                }
                break;
        }
    }

    /**
     * Adds a goods item without a barcode at a price entered on the numeric dialog; the dialog
     * stays open when the price is rejected.
     */
    public void showNotCodeGoods() {
        numberDialog = new NumberDialog(this);
        numberDialog.setConfirmClick(new Callback<String>() {
            @Override
            public void success(String result) {
                // The limit is exclusive: 999999 is accepted, 1000000 shows the maximum-price
                // toast and returns with the dialog still open.
                if (Double.parseDouble(result) > 999999) {
                    ToastUitl.show(getString(R.string.err_goods_list_price_max));
                    return;
                }
                ToastUitl.show(getString(R.string.add_success));
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setName(getString(R.string.not_code_goods));
                goodsBean.setPrice(result);
                goodsBean.setIs_no_code(1);
                // Code and id both come from the current time in milliseconds, so two no-code
                // items added in different milliseconds get distinct codes, for example
                // 1700000000000 and 1700000000001.
                goodsBean.setCode(System.currentTimeMillis() + "");
                goodsBean.setId(System.currentTimeMillis() + "");
                goodsFragment.addGoods(goodsBean);
                numberDialog.dismiss();
            }
        }, getString(R.string.input_goods_price_tips));

        numberDialog.show();
    }


    /**
     * Routes the four registered actions to the goods fragment or the print paths; any other
     * action falls through every branch and does nothing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(RECEIVER_SETTLEMENT)) { //結算
                OrderPriceBean orderPriceBean = (OrderPriceBean) intent.getSerializableExtra("settlement_price");
                ArrayList<GoodsBean> settlementGoodsList = (ArrayList<GoodsBean>) intent.getSerializableExtra("settlement_goods");
                OrderSuccessBean orderSuccessBean = (OrderSuccessBean) intent.getSerializableExtra("success_data");
                String actual_receipts = intent.getStringExtra("actual_receipts");
                String payment = intent.getStringExtra("payment");
                // Nothing happens for a settlement broadcast without a price bean; otherwise the
                // cart view is updated, cleared and marked paid before the voice prompt and
                // receipt.
                if (orderPriceBean != null) {
                    goodsFragment.settlementViewChange(orderPriceBean);
                    goodsFragment.clearGoods();
                    goodsFragment.settlementSuccess(payment);
                    playerText("收款成功，收款" + orderPriceBean.getOrder().getPreferentialPrice() + "元");
                    // Printing is on unless the PRINT_SWITCH preference has been set to false, and
                    // also needs the goods list; the order is always printed as paid with the
                    // cashier sign stored under user_sign.
                    if (settlementGoodsList != null && SPUtil.getInstance().getBoolean(context, "PRINT_SWITCH", true)) {
                        printBill(settlementGoodsList, payment, orderSuccessBean.getOrder_no(), orderSuccessBean.getOrder().getCreateTime(), orderPriceBean.getOrder().getPreferentialPrice(),
                                orderPriceBean.getOrder().getOriginalMoney() + "", SPUtil.getInstance().getString("user_sign"), "已付款", orderPriceBean.getOrder().getCouponMoney());
                    }
                }
            } else if (intent.getAction().equals(RECETVER_MEMBER_LOGIN)) { //會員登入
                CustomerBean customerBean = (CustomerBean) intent.getSerializableExtra("customer_data");
                if (customerBean != null) {
                    goodsFragment.customerState(customerBean);
                }
            } else if (intent.getAction().equals(RECETVER_PRINT)) {// 打印订单
                OrderDetailsBean orderDetailsBean = (OrderDetailsBean) intent.getSerializableExtra("data");
                if (orderDetailsBean != null) {
                    printBillDetails(orderDetailsBean);
                }
            } else if (intent.getAction().equals(RECETVER_PRINT_HANOVER)) { //交接班
                BusinessDetailsBean.StatusBean statusBean = (BusinessDetailsBean.StatusBean) intent.getSerializableExtra("data");
                App.getSingle().getPrinterHandler().onPrintTicket(statusBean);
            }
        }
    };

    /**
     * Request code 211 for the coupon screen; results with this code are passed down to the goods
     * fragment.
     */
    public static final int COUPON_REQUEST = 211;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful coupon results are forwarded; cancelled results or other request codes
        // stop at the activity.
        if (resultCode == RESULT_OK && requestCode == COUPON_REQUEST) {
            goodsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 打印订单小票
    public void printBillDetails(final OrderDetailsBean orderDetailsBean) {
        // Staff ask for this copy, so the last printed order number must not hold it back.
        SPUtil.getInstance().putString("print_no", "");
        // Turns each order line into a GoodsBean with count, name, unit price and a line total
        // computed by ArithUtil.mul, e.g. 3 units at 2.5 give 7.5, so printBill can treat history
        // orders and fresh settlements alike.
        ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
        for (int i = 0; i < orderDetailsBean.getGoods_list().size(); i++) {
            GoodsBean goodsBean = new GoodsBean();
            OrderDetailsBean.GoodsListBean goodsListBean = orderDetailsBean.getGoods_list().get(i);
            goodsBean.setSum(goodsListBean.getGoodsNum());
            goodsBean.setName(goodsListBean.getGoodsName());
            goodsBean.setTotal_price(ArithUtil.mul(goodsListBean.getGoodsNum(), goodsListBean.getGoodsPrice()));
            goodsBean.setPrice(goodsListBean.getGoodsPrice() + "");
            goodsBeans.add(goodsBean);
        }
        // A blank cashier sign is passed because the order details carry none, so the
        // cashier-number row prints with an empty value.
        printBill(goodsBeans, orderDetailsBean.getPay_from(),
                orderDetailsBean.getOrder_no(), orderDetailsBean.getCreate_time(),
                orderDetailsBean.getUser_pay_money(), orderDetailsBean.getTotal_money(), "", orderDetailsBean.getOrder_status(), orderDetailsBean.getCoupon_money());
    }

    // 打印小票
    public void printBill(ArrayList<GoodsBean> goodsBeans, String payType, String orderNo, String createTime, String receivedMoney, String orderAmount, String signNo, String orderStatus, String couponMoney) {

        // Fills one OrderTicketParam that serves both output paths: the USB text layout below and
        // the printer handler fallback.
        final OrderTicketParam orderTicketParam = new OrderTicketParam();
        orderTicketParam.setShopName(SPUtil.getInstance().getString("SHOP_NAME"));
        orderTicketParam.setOrderNo(orderNo);
        orderTicketParam.setCashierNo(signNo);
        orderTicketParam.setSettleDate(createTime);
        orderTicketParam.setOrderStatus(orderStatus);
        orderTicketParam.setCouponMoney(couponMoney);
        // The raw status set above stays on the ticket unless it matches one of these three
        // values, in which case it is replaced by the localized label.
        switch (orderStatus) {
            case "已付款":
                orderTicketParam.setOrderStatus(getString(R.string.account_paid));
                break;
            case "未付款":
                if (isTest) {
                    orderTicketParam.setOrderStatus(getString(R.string.account_paid));
                    break;
                }
                orderTicketParam.setOrderStatus(getString(R.string.arrearage));
                break;
            case "已退单":
                orderTicketParam.setOrderStatus(getString(R.string.Refunded));
                break;
        }
        // Payment codes map to indexes and then to labels; Qrcode and Scan both print the
        // phone-payment label, and any unlisted code gives an empty pay type, for example Credit
        // becomes index 4 and the credit label.
        int payIndex = -1;
        switch (payType) {
            case "Cash":
                payIndex = 2;
                break;
            case "Scan":
                payIndex = 1;
                break;
            case "Qrcode":
                payIndex = 0;
                break;
            case "Membercard":
                payIndex = 3;
                break;
            case "Credit":
                payIndex = 4;
                break;
        }
        if (payIndex == 0) {
            payType = getString(R.string.phone_pay);
        } else if (payIndex == 1) {
            payType = getString(R.string.phone_pay);
        } else if (payIndex == 2) {
            payType = getString(R.string.cash_pay);
        } else if (payIndex == 3) {
            payType = getString(R.string.member_pay);
        } else if (payIndex == 4) {
            payType = getString(R.string.credit_amount);
        } else {
            payType = "";
        }
        orderTicketParam.setPayType(payType);
        // One copy per ticket is requested.
        orderTicketParam.setPrintCount(1);
        List<Commodity> commodityList = new ArrayList<>();
        for (int i = 0; i < goodsBeans.size(); i++) {
            Commodity commodity = new Commodity();
            GoodsBean goodsBean = goodsBeans.get(i);
            commodity.setName(goodsBean.getName());
            commodity.setCount(goodsBean.getSum() + "");
            commodity.setPrice(goodsBean.getPrice());
            commodity.setTotalPrice(goodsBean.getTotal_price() + "");
            commodityList.add(commodity);
        }
        orderTicketParam.setCommodities(commodityList);
        orderTicketParam.setOrderAmount(orderAmount);
        // The received amount is stored in the discount-money field, which the USB layout prints
        // under the amount-received label, while the coupon money prints as the minus line.
        orderTicketParam.setDiscountMoney(receivedMoney);
        orderTicketParam.setAddr(SPUtil.getInstance().getString("SHOP_ADDR"));
        orderTicketParam.setPhone(SPUtil.getInstance().getString("SHOP_PHONE"));

        // Same split as the handover ticket: text printing when a USB device is found, otherwise
        // the parameter object goes to the printer handler.
        if (usbPrinter.getDevNum() > 0) {
            App.getSingle().switchLanguage(MainActivity.this);
            StringBuilder ticket = new StringBuilder();
            ticket.append(PrintUtils.printTitle(orderTicketParam.getShopName()))
                    .append(PrintUtils.nextLine())
                    .append(PrintUtils.printTwoData(getString(R.string.Cashier_number) + "：", orderTicketParam.getCashierNo()))
                    .append(PrintUtils.printTwoData(getString(R.string.order_no), orderTicketParam.getOrderNo()))
                    .append(PrintUtils.printTwoData(getString(R.string.Settling_time) + "：", orderTicketParam.getSettleDate()))
                    .append(PrintUtils.printTwoData(getString(R.string.pay_way), orderTicketParam.getPayType()));
            // The status row is left out when the mapped status is an empty string.
            if (!orderTicketParam.getOrderStatus().isEmpty()) {
                ticket.append(PrintUtils.printTwoData(getString(R.string.order_status), orderTicketParam.getOrderStatus()));
            }
            ticket.append(PrintUtils.printTwoData(getString(R.string.Bill_type), getString(R.string.Offline_order)))
                    .append(PrintUtils.printTwoData(getString(R.string.Order_amount), App.unit + orderTicketParam.getOrderAmount()))
                    .append(PrintUtils.printTwoData(getString(R.string.discount_money_tips), "- " + App.unit + orderTicketParam.getCouponMoney()))
                    .append(PrintUtils.printTwoData(getString(R.string.Amount_received_tips), App.unit + orderTicketParam.getDiscountMoney()))
                    .append("-------------------------------\n")
                    .append(PrintUtils.printFourData(getString(R.string.goods_name), getString(R.string.goods_price_tips), getString(R.string.Number), getString(R.string.subtotal)));
            for (int i = 0; i < orderTicketParam.getCommodities().size(); i++) {
                final Commodity commodity = orderTicketParam.getCommodities().get(i);
                ticket.append(PrintUtils.printFourData(commodity.getName(), commodity.getPrice(), commodity.getCount(), commodity.getTotalPrice()));
            }
            ticket.append("-------------------------------\n")
                    .append(PrintUtils.printTwoData(getString(R.string.Shop_address), orderTicketParam.getAddr()))
                    .append(PrintUtils.printTwoData(getString(R.string.Shop_phone), orderTicketParam.getPhone()));
            // The ticket body prints only when its order number differs from the last one stored
            // under print_no, so a repeat for the same order is suppressed; printBillDetails
            // clears that key first so reprints always go through.
            if (!SPUtil.getInstance().getString("print_no").equals(orderTicketParam.getOrderNo())) {
                usbPrinter.printTextNewLine(ticket.toString());
                SPUtil.getInstance().putString("print_no", orderTicketParam.getOrderNo());
            }
            // Reset, feed and cut run even when the body was skipped as a duplicate, so a blank
            // length of paper is still fed and cut.
            usbPrinter.setFontSize(0);
            usbPrinter.bold(false);
            usbPrinter.printLine(5);
            usbPrinter.cutPaper();
        } else {
            // Without a USB printer the duplicate check above does not apply; every call is passed
            // on to the handler.
            App.getSingle().getPrinterHandler().onPrintTicket(orderTicketParam);
        }
    }

    /**
     * Balances the registerReceiver call in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Back needs two presses within 2000 ms to leave: with exitTime at 0 the first press always
     * shows the toast and stores the time, and a second press 1500 ms later dismisses any
     * presentation and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUitl.show(getString(R.string.Exit_prompt));
                exitTime = System.currentTimeMillis();
            } else {
                if (presentation != null)
                    presentation.dismiss();
                finish();
            }
            // Returning false after handling Back keeps the default back behaviour from also
            // finishing the activity on the first press.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
