/*
 * Shows the stock inventory screen: it inflates fragment_stock_inventory inside the title layout
 * from getTitleLayout with the heading "库存盘点" and returns that as its view, adding no other
 * behavior.
 */
package com.torberel.cashier.ui.fragment.manager.goods.stock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;

public class StockInventoryFragment extends BaseFragment{
  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    root = getTitleLayout(inflater, R.layout.fragment_stock_inventory,"库存盘点");


    return root ;
  }
}
