/*
 * Start-screen fragment that inflates its layout, binds its views, and fills the address spinner
 * with four fixed server addresses, selecting the first. Its only action is the start button,
 * which calls start on the hosting StartActivity. The view bindings are released again in
 * onDestroyView.
 */
package com.torberel.cashier.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.ui.activity.StartActivity;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

public class LinkAddrFragment extends BaseFragment {


    @BindView(R.id.spinner_addr)
    Spinner spinnerAddr;
    @BindView(R.id.logcat_switch)
    SwitchButton logcatSwitch;
    @BindView(R.id.default_switch)
    SwitchButton defaultSwitch;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.login_switch)
    SwitchButton loginSwitch;
    @BindView(R.id.btn_start)
    TextView btnStart;
    @BindView(R.id.user_layout)
    LinearLayout userLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout parameters are not resolved
        // against a container.
        root = inflater.inflate(R.layout.fragment_link_addr, null);
        unbinder = ButterKnife.bind(this, root);
        init();
        return root;
    }

    ArrayAdapter<String> urlAdapter;
    ArrayList<String> urls = new ArrayList<>();

    private void init() {
        urls.add("https://api.pos-alpha.example");
        urls.add("https://api.pos-beta.example");
        urls.add("https://node1.pos-alpha.example");
        urls.add("https://node2.pos-beta.example");
        // Each spinner entry uses item_spinner, with the address written into its tv_spinner text
        // view.
        urlAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, R.id.tv_spinner, urls);

        spinnerAddr.setAdapter(urlAdapter);
        // Index 0 selects the first address added above.
        spinnerAddr.setSelection(0);
    }

    /**
     * ButterKnife  方式
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null after the fragment's view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                ((StartActivity) getContext()).start();
                break;
        }
    }
}
