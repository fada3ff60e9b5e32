/*
 * Hosts the order-management screen as one child container that switches between the order list
 * and a single order's details. onCreateView inflates the layout, binds fragmentLayout and shows
 * the list at once; showList and showDetails each build a new child fragment and replace whatever
 * occupies R.id.fragment_layout, so only one is visible at a time.
 */
package com.torberel.cashier.ui.fragment.manager.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;

public class MOrderFragment extends BaseFragment {

    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;
    Unbinder unbinder;

    MOrderListFragment listFragment;
    MOrderDetailsFragment detailsFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_conent, null);
        unbinder = ButterKnife.bind(this, root);

        showList();

        return root;
    }

    public void showList() {
        // A new list fragment is built on every call, so going back from details starts the list
        // again from its default filters rather than restoring the earlier query.
        listFragment = new MOrderListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_layout, listFragment).commit();
    }

    public void showDetails(String order_no) {
        detailsFragment = new MOrderDetailsFragment();

        Bundle bundle = new Bundle();
        // The details fragment receives the order number under the "order_no" argument key.
        bundle.putString("order_no", order_no);
        detailsFragment.setArguments(bundle);

        getChildFragmentManager().beginTransaction().replace(R.id.fragment_layout, detailsFragment).commit();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
