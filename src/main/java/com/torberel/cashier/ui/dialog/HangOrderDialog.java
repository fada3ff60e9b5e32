/*
 * Lists held orders in a horizontal RecyclerView and lets the user resume or delete one. Callers
 * fill the live list from getDataLists before calling show, and show refuses to open when the list
 * is empty. Resuming copies the order's goods into a new list, removes the order, passes the goods
 * to the callback and dismisses the dialog. Deleting asks for confirmation in a MsgDialog, then
 * removes the order and calls the callback with null. A tap on an item or on the surrounding
 * layout only dismisses the dialog.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.goods.HangOrderBean;
import com.torberel.cashier.ui.adapter.HangOrderAdapter;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class HangOrderDialog extends BaseDialog {
    @BindView(R.id.recy_hang_order)
    RecyclerView recyHangOrder;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * Shared by reference with the adapter and with getDataLists, so changes made by callers show
     * up once the adapter is notified.
     */
    List<HangOrderBean> dataLists = new ArrayList<>();

    public List<HangOrderBean> getDataLists() {
        return dataLists;
    }

    Callback<ArrayList<GoodsBean>> callback;
    HangOrderAdapter adapter;
    MsgDialog msgDialog;

    public HangOrderDialog(@NonNull Context context, Callback<ArrayList<GoodsBean>> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hang_order);
        ButterKnife.bind(this);
        // The adapter reports a position through this callback, and positions out of range, such
        // as -1 or one equal to the list size, are ignored.
        adapter = new HangOrderAdapter(R.layout.item_hang_order, dataLists, new Callback<Integer>() {
            @Override
            public void success(Integer position) {
                if (position>=0&&position<dataLists.size()) {
                    // The goods are copied before the order is removed, so the callback receives
                    // its own list.
                    ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
                    goodsBeans.addAll(dataLists.get(position).getGoodsBeans());
                    dataLists.remove(dataLists.get(position));
                    callback.success(goodsBeans);
                    dismiss();
                }
            }
        });
        recyHangOrder.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyHangOrder.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_remove_order:
                        // Deletion waits until the user confirms in the message dialog, and the
                        // callback then gets null instead of a goods list.
                        msgDialog = new MsgDialog(getContext(), context.getString(R.string.del_order), context.getString(R.string.del_order_tips), new Callback() {
                            @Override
                            public void success(Object o) {
                                dataLists.remove(position);
                                HangOrderDialog.this.adapter.notifyDataSetChanged();
                                callback.success(null);
                                // Deleting the last order leaves nothing to show, so the dialog
                                // closes together with the confirmation.
                                if (dataLists.size() == 0) {
                                    dismiss();
                                }
                                msgDialog.dismiss();
                            }
                        });
                        msgDialog.show();
                        break;
                    default:
                        // Any other child view resumes the order in the same steps as the adapter
                        // callback: copy the goods, remove the order, call back, dismiss.
                        ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
                        goodsBeans.addAll(dataLists.get(position).getGoodsBeans());
                        dataLists.remove(position);
                        callback.success(goodsBeans);
                        dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void show() {
        // With no orders only a toast appears, and the window attributes are left untouched.
        if (dataLists.size() == 0) {
            ToastUitl.show(context.getString(R.string.not_order_tips));
        } else {
            super.show();
            // The attributes are changed after super.show, once the window has been set up for
            // display.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The window spans the full screen width.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }
        // adapter stays null until onCreate runs on the first show; later calls refresh it so that
        // list changes made by callers are displayed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
