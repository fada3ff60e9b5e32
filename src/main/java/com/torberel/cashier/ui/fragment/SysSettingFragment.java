/*
 * Settings screen with two vertical tabs, voice broadcast and about, each opening its page as a
 * child fragment in sys_content. onCreateView binds the layout, adds the tabs in that order,
 * listens for selection and opens the first page; showFragment maps a tab position to a new
 * fragment. onDestroyView releases the binding.
 */
package com.torberel.cashier.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.ui.widget.AppVerticalTabLayout;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 系统设置页（主界面头像菜单“系统设置”）。Vertical tabs for the voice and about/update pages. It
 * must be hosted in MainActivity, because VoiceFragment casts its activity to it.
 */
public class SysSettingFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView.
     */
    @BindView(R.id.sys_tablayout)
    AppVerticalTabLayout sysTablayout;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ parameters are not applied
        // from a parent here.
        root = inflater.inflate(R.layout.fragment_sys_setting, null);
        // Binding must come before the loop, which uses sysTablayout.
        unbinder = ButterKnife.bind(this, root);
        // Tab order sets the positions: voice is 0 and about is 1, matching the mapping in
        // showFragment.
        for (String title : new String[]{getString(R.string.voice_broadcast), getString(R.string.about)}) {
            sysTablayout.addTab(new QTabView(getContext()).setTitle(new ITabView.TabTitle.Builder()
                    .setContent(title).setTextColor(0xFFFF7A63, 0xFF4E516A).build()));
        }
        // Picking a different tab replaces the page; reselecting the current tab does nothing, so
        // its page and state stay as they are.
        sysTablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        // The first tab is shown selected without a report, so its page is opened here.
        showFragment(0);
        return root;
    }

    /**
     * Each tab opens a new page in sys_content: 0 voice, 1 about.
     */
    private void showFragment(int position) {
        // Any position other than 0 opens AuthFragment. Each call builds a new instance, so
        // returning to a tab starts its page afresh.
        Fragment fragment = position == 0 ? new VoiceFragment() : new AuthFragment();
        // replace drops whatever page sys_content held, and commit runs later rather than
        // immediately.
        getChildFragmentManager().beginTransaction().replace(R.id.sys_content, fragment).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView releases sysTablayout; a second unbind on the same
        // binding would throw.
        unbinder.unbind();
    }
}
