/*
 * Shows a full-screen self-service dialog with an advert carousel and a start button that
 * dismisses it. onCreate asks the shared controller for the advert list. While the dialog is
 * started, presentationReceiver listens for the RECEIVER_ADV broadcast, pulls the image strings
 * out of its "imgs" extra and hands them to initAdv. initAdv then either shows the static image or
 * configures and starts the banner. show() resizes the window after the base show.
 */
package com.torberel.cashier.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.main.AdvBean;
import com.torberel.cashier.utils.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;

public class SelfHelpDialog extends BaseDialog {
    @BindView(R.id.adv_banner)
    Banner    advBanner;
    @BindView(R.id.btn_start)
    Button    btnStart;
    @BindView(R.id.img_adv)
    ImageView imgAdv;

    public SelfHelpDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Registered with no handler, so it runs on the main thread. The "imgs" extra must be an
     * ArrayList of AdvBean.DataBean, and only each entry's image string is passed on, in the same
     * order.
     */
    BroadcastReceiver presentationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.torberel.cashier.ui.AppPresentation.RECEIVER_ADV")) {
                ArrayList<AdvBean.DataBean> advlist = (ArrayList<AdvBean.DataBean>) intent
                    .getSerializableExtra("imgs");
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < advlist.size(); i++) {
                    imgs.add(advlist.get(i).getImg());
                }
                initAdv(imgs);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_self_help);
        ButterKnife.bind(this);
        CommonController.getInstance(context).getAdvList();
    }

    /**
     * The receiver is held only while the dialog shows: each show registers it and each dismissal
     * unregisters it, so a dismissed dialog or a destroyed activity keeps none.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torberel.cashier.ui.AppPresentation.RECEIVER_ADV");
        // Passing App.BROADCAST_PERMISSION means only senders that hold that permission can
        // deliver to this receiver.
        getContext().registerReceiver(presentationReceiver, filter, App.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getContext().unregisterReceiver(presentationReceiver);
    }

    /**
     * An empty list shows imgAdv and hides the banner; with, say, three images the two
     * visibilities swap and initBanner runs. Both visibilities are set on every call, so a later
     * broadcast can switch between the two.
     */
    private void initAdv(ArrayList<String> imgs) {
        imgAdv.setVisibility(imgs.size() == 0 ? View.VISIBLE : View.GONE);
        advBanner.setVisibility(imgs.size() == 0 ? View.GONE : View.VISIBLE);
        if (imgs.size() == 0) {
            return;
        }
        initBanner(imgs);
    }

    private void initBanner(ArrayList<String> imgs) {
        // The image strings also serve as titles. The second setBannerStyle call replaces this
        // title style, so CIRCLE_INDICATOR is the style in force when start() runs; autoplay
        // advances every 5000 ms.
        advBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
        advBanner.setImageLoader(new GlideUtils());
        advBanner.setImages(imgs);
        advBanner.setBannerAnimation(Transformer.DepthPage);
        advBanner.setBannerTitles(imgs);
        advBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        advBanner.isAutoPlay(true);
        advBanner.setDelayTime(5000);
        advBanner.setIndicatorGravity(BannerConfig.CENTER);
        advBanner.start();
    }


    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void show() {
        // Attributes are changed after super.show(), so they apply to the window that show has set
        // up. Bottom gravity, MATCH_PARENT both ways and zero decor padding let the dialog fill
        // the screen edge to edge.
        super.show();
        android.view.WindowManager.LayoutParams params = getWindow()
            .getAttributes(); //获取dialog布局的params(属性集合)
        params.gravity = Gravity.BOTTOM;
        //宽高 单位是像素
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT; //match_parent是填满整个屏幕
        params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params); //将属性设置给窗体
    }
}
