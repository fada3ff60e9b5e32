/*
 * Base fragment that wraps a page's content layout inside a shared title bar and builds a
 * placeholder view for empty states. getTitleLayout stores the back button views that setBack
 * changes, so it must run first; until then setBack does nothing.
 */
package com.torberel.cashier.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torberel.cashier.R;

public class BaseFragment extends Fragment {

    public LinearLayout baseBack;
    public View root;
    TextView tv_back;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取带有标题栏的view
     */
    public View getTitleLayout(LayoutInflater inflater, int id, String title) {
        //视图
        View view = LayoutInflater.from(getContext()).inflate(id, null);
        //顶部topbar
        View topbar = LayoutInflater.from(getContext()).inflate(R.layout.base_fragment_title, null);
        //标题
        TextView baseTitle = topbar.findViewById(R.id.base_title);
        //返回
        tv_back = topbar.findViewById(R.id.tv_back);
        baseBack = topbar.findViewById(R.id.base_back);
        FrameLayout baseContent = topbar.findViewById(R.id.base_content);
        baseTitle.setText(title);
        // The content was inflated with a null parent, so its XML root layout params are dropped;
        // these MATCH_PARENT params make it fill the content frame.
        baseContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Returns the title bar with the content inside it, not the content itself, so this is the
        // view to use as the fragment root.
        return topbar;
    }

    public void setBack(View.OnClickListener listener) {
        if (baseBack != null) {
            baseBack.setVisibility(View.VISIBLE);
            baseBack.setOnClickListener(listener);
        }
    }

    public void setBack(String text, View.OnClickListener listener) {
        if (baseBack != null) {
            // tv_back is assigned in the same getTitleLayout call as baseBack, so it has been
            // looked up whenever this branch runs.
            tv_back.setText(text);
            baseBack.setVisibility(View.VISIBLE);
            baseBack.setOnClickListener(listener);
        }
    }

    /**
     * 暂无数据
     *
     * @param text 提示文字
     */
    public View getNotContentView(String text) {
        // Inflated without a parent; the caller must add it to a container.
        View notContentView = LayoutInflater.from(getContext()).inflate(R.layout.include_not_content, null);
        TextView tv_tips = notContentView.findViewById(R.id.tv_tips);
        tv_tips.setText(text);
        return notContentView;
    }
}
