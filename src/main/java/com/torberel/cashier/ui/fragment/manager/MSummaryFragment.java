/*
 * Shows a summary screen: onCreateView only inflates fragment_msummary, and createPresenter
 * supplies a new MSummaryPresenter for MvpFragment to attach. The fragment implements MSummaryView
 * but adds no view methods or bindings of its own.
 */
package com.torberel.cashier.ui.fragment.manager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torberel.cashier.R;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.mvp.presenter.manager.MSummaryPresenter;
import com.torberel.cashier.mvp.view.manager.MSummaryView;

public class MSummaryFragment extends MvpFragment<MSummaryView,MSummaryPresenter> implements MSummaryView{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters on the root of fragment_msummary are
        // not resolved against a container.
        root = inflater.inflate(R.layout.fragment_msummary,null);
        return root;
    }

    @Override
    protected MSummaryPresenter createPresenter() {
        return new MSummaryPresenter();
    }
}
