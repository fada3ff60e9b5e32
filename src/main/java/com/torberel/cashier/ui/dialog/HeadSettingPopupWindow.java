/*
 * Builds a settings popup for the header area whose seven menu entries all forward clicks to one
 * listener supplied by the caller. The constructor inflates the layout and stores the listener
 * before calling init, so init can attach the listener to every entry. init also hides entries
 * depending on the platform level and on Config.isYanCao, and sizes the popup to its content.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torberel.cashier.R;
import com.torberel.cashier.http.Config;

public class HeadSettingPopupWindow extends PopupWindow {
    View root;
    LinearLayout btn_info;
    LinearLayout btn_switch;
    LinearLayout btn_logout;
    LinearLayout btn_sys;
    LinearLayout btn_business_list,btn_yancao,btn_sync_data;
    View.OnClickListener onClickListener;

    public HeadSettingPopupWindow(Context context, View.OnClickListener onClickListener) {
        super();
        // Inflated without a parent, so the popup's size comes from the setWidth and setHeight
        // calls in init.
        root = LayoutInflater.from(context).inflate(R.layout.popup_head_setting, null);
        this.onClickListener = onClickListener;
        init();
    }

    private void init() {
        setContentView(root);
        btn_info = root.findViewById(R.id.btn_info);
        btn_switch = root.findViewById(R.id.btn_switch);
        btn_logout = root.findViewById(R.id.btn_logout);
        btn_sys = root.findViewById(R.id.btn_sys);
        btn_business_list = root.findViewById(R.id.btn_business_list);
        btn_yancao = root.findViewById(R.id.btn_yancao);
        btn_sync_data = root.findViewById(R.id.btn_sync_data);



        // All entries share one listener, which receives the clicked view and so has to tell the
        // entries apart by view id.
        btn_yancao.setOnClickListener(onClickListener);
        btn_sync_data.setOnClickListener(onClickListener);
        btn_business_list.setOnClickListener(onClickListener);
        btn_info.setOnClickListener(onClickListener);
        btn_switch.setOnClickListener(onClickListener);
        btn_logout.setOnClickListener(onClickListener);
        btn_sys.setOnClickListener(onClickListener);
        // The switch entry is shown only on API level 23 and above.
        btn_switch.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);

        // Both entries depend on the same flag, which is read once when the popup is built.
        btn_yancao.setVisibility(Config.isYanCao?View.VISIBLE:View.GONE);
        btn_sync_data.setVisibility(Config.isYanCao?View.VISIBLE:View.GONE);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background adds nothing visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true); // 触摸popupwindow外部，popupwindow消失。这个要求你的popupwindow要有背景图片才可以成功，如上
        setTouchable(true); // 该popupwindow是否消费触摸事件，如果不消费，比较糟糕，比如popupwindow显示的时候，我menu没法自动消失……

    }
}
