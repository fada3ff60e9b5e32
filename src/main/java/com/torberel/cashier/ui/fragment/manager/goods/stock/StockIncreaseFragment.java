/*
 * Hosts the stock bill screens in one content frame and swaps child fragments in it: the bill
 * list, the create form and one bill's details. Tab 0 shows billFragment and any other tab shows
 * createFragment, and both get this fragment's own arguments, so they share the same "type". The
 * public methods switch the frame from outside, and the create form calls createSuccess when it
 * saves or goes back. Every switch goes through replaceFm.
 */
package com.torberel.cashier.ui.fragment.manager.goods.stock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torberel.cashier.R;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.mvp.model.manager.goods.StockBillListBean;
import com.torberel.cashier.mvp.presenter.manager.StockIncreasePresenter;
import com.torberel.cashier.mvp.view.manager.StockIncreaseView;

public class StockIncreaseFragment extends MvpFragment<StockIncreaseView, StockIncreasePresenter>
    implements StockIncreaseView {

  @BindView(R.id.stock_tab) TabLayout stockTab;
  @BindView(R.id.stock_content) FrameLayout stockContent;
  Unbinder unbinder;
  /**
   * The list and create fragments are kept so switching tabs shows the same instances again.
   */
  StockIncreaseBillFragment billFragment;
  StockIncreaseCreateFragment createFragment;
  StockBillDetailsFragment detailsFragment;
  FragmentManager fragmentManager;

  FragmentTransaction transaction;
  int type = 1;

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    root = inflater.inflate(R.layout.fragment_stock_increase,null);
    unbinder = ButterKnife.bind(this,root);

    initView();
    return root ;
  }

  private void initView(){
    type = getArguments().getInt("type",1);

    billFragment = new StockIncreaseBillFragment();
    billFragment.setArguments(getArguments());
    createFragment = new StockIncreaseCreateFragment();
    createFragment.setArguments(getArguments());

    // The child manager keeps the swapped fragments nested in this fragment, whose layout holds
    // stock_content.
    fragmentManager = getChildFragmentManager();

    // The bill list is shown first.
    replaceFm(billFragment);

    stockTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        replaceFm(tab.getPosition() == 0 ? billFragment : createFragment);
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  public void createSuccess(){
    backBill();
    // A new instance replaces the old form, so the next create starts empty.
    createFragment = new StockIncreaseCreateFragment();
    createFragment.setArguments(getArguments());
  }

  public void backBill(){
    replaceFm(billFragment);
  }

  public void createStock(){
    replaceFm(createFragment);
  }

  public void showBillDetails(StockBillListBean.DataBean dataBean){

    // A new details fragment is built on each call, and dataBean is passed as a Serializable under
    // "data".
    detailsFragment = new StockBillDetailsFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("data",dataBean);
    detailsFragment.setArguments(bundle);
    replaceFm(detailsFragment);

  }


  private void replaceFm(Fragment fragment){

    transaction = fragmentManager.beginTransaction();
    // replace removes whatever fragment is in stock_content; nothing is added to the back stack,
    // and commit applies the change asynchronously.
    transaction.replace(R.id.stock_content,fragment).commit();

  }


  @Override protected StockIncreasePresenter createPresenter() {
    return new StockIncreasePresenter();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears stockTab and stockContent through the binding.
    unbinder.unbind();
  }
}
