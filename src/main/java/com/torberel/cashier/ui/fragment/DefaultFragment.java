/*
 * Fragment that only inflates a fixed layout, with no parent, and returns it as its view.
 */
package com.torberel.cashier.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;

public class DefaultFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_default, null);
        return root;
    }
}
