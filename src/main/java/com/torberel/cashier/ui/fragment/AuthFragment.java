/*
 * Screen showing the app version, the stored device id and the update state. When the view is
 * created, it queries the update service once and shows a newer version if one is reported. The
 * check-update row queries again and either starts the app update or reports that none is needed.
 * The views are bound in onCreateView before init uses them and are unbound in onDestroyView.
 */
package com.torberel.cashier.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.main.UpdateBean;
import com.torberel.cashier.utils.AppUtils;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;

public class AuthFragment extends BaseFragment {
    @BindView(R.id.tv_app_ver)
    TextView tvAppVer;
    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.layout_auto)
    LinearLayout layoutAuto;
    @BindView(R.id.new_ver)
    TextView newVer;
    @BindView(R.id.btn_checkUpdata)
    LinearLayout btnCheckUpdata;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so it is not attached here and its root layout
        // parameters from the container are not applied.
        root = inflater.inflate(R.layout.fragment_auth, null);
        // The unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, root);
        init();
        return root;
    }

    private void init() {
        tvAppVer.setText("V" + AppUtils.getVersionName(getContext()));
        newVer.setText(getString(R.string.no_update_tips));
        // Shows whatever is stored under the Device_ID key.
        tvDeviceId.setText(SPUtil.getInstance().getString("Device_ID"));

        CommonController.getInstance(getContext()).checkUpdate(new Callback<UpdateBean>() {
            @Override
            public void success(UpdateBean bean) {
                // The label is changed only when an update is both needed and described; in every
                // other case it keeps the no-update text set just above.
                if (bean != null && bean.isNeed_update() && bean.getNewest() != null) {
                    newVer.setText("V" + bean.getNewest().getVersion());
                }
            }
        });

        btnCheckUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a new query instead of reusing the result fetched at start-up.
                CommonController.getInstance(getContext()).checkUpdate(new Callback<UpdateBean>() {
                    @Override
                    public void success(UpdateBean bean) {
                        if (bean.isNeed_update()) {
                            // When an update is needed, the update is started and the label
                            // switches to the update text.
                            AppUtils.upDataApp(getActivity(), bean, true);
                            newVer.setText(getString(R.string.update_tips));
                        } else {
                            // Otherwise the label goes back to the no-update text and a toast
                            // shows the same message.
                            newVer.setText(getString(R.string.no_update_tips));
                            ToastUitl.show(getString(R.string.no_update_tips));
                        }
                    }
                });
            }
        });
    }

    long clickTime = 0L;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the parent has torn down the view clears the view fields bound in
        // onCreateView.
        unbinder.unbind();
    }
}
