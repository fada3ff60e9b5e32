/*
 * Shows a ListView filled by an adapter that the caller supplies. The adapter is attached in
 * onCreate, which Android runs on the first show or create. Until then the ListView is not bound,
 * so getList returns null.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;

public class ListDialog extends BaseDialog {
    @BindView(R.id.listview)
    ListView listview;
    BaseAdapter baseAdapter;

    public ListDialog(@NonNull Context context, BaseAdapter baseAdapter) {
        super(context);
        this.baseAdapter = baseAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        ButterKnife.bind(this);
        listview.setAdapter(baseAdapter);
    }
    public ListView getList(){
        return listview;
    }
}
