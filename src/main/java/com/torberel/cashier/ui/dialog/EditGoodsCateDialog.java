/*
 * Creates or edits a goods category through a dialog with a name field, a sequence field and a
 * confirm button. Each constructor stores at most one source of values: a parent id, a child bean,
 * a top-level bean, or nothing. onCreate copies the id, name, sort and parent id from whichever
 * bean is present into the fields and views. The confirm click sends the current texts, catId and
 * parentId to CommonController.editGoodsCate, together with the caller's callback.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.utils.Callback;

public class EditGoodsCateDialog extends BaseDialog {
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_sequence)
    EditText tvSequence;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    Callback callback;
    GoodsCateBean cateBean;
    /**
     * Stays 0 unless the parent-id constructor or a bean sets it.
     */
    int parentId=0;
    GoodsCateBean.ChildBean childBean;
    /**
     * Stays 0 when no bean was given, as with the parent-id and callback-only constructors.
     */
    int catId=0;

    public EditGoodsCateDialog(@NonNull Context context,int parentId, Callback callback) {
        super(context);
        this.callback = callback;
        this.parentId=parentId;
    }

    public EditGoodsCateDialog(@NonNull Context context,GoodsCateBean.ChildBean childBean, Callback callback) {
        super(context);
        this.callback = callback;
        this.childBean=childBean;
    }

    public EditGoodsCateDialog(@NonNull Context context, GoodsCateBean cateBean, Callback callback) {
        super(context);
        this.callback = callback;
        this.cateBean = cateBean;
    }

    public EditGoodsCateDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewTitle(R.layout.dialog_edit_goods_cate, "分类编辑");
        ButterKnife.bind(this);
        // Bean values overwrite the constructor defaults here, after binding, because the views
        // exist only once ButterKnife.bind has run.
        if (cateBean != null) {
            catId=cateBean.getCatId();
            tvName.setText(cateBean.getCatName());
            tvSequence.setText(cateBean.getCatSort()+"");
            parentId=cateBean.getParentId();
        }
        if (childBean!=null){
            catId=childBean.getCatId();
            tvName.setText(childBean.getCatName());
            tvSequence.setText(childBean.getCatSort()+"");
            parentId=childBean.getParentId();
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are read at click time and passed on as strings, so the sequence is
                // not parsed here, and the click does not dismiss the dialog.
                CommonController.getInstance(getContext()).editGoodsCate(catId, tvName.getText().toString(), parentId, "",tvSequence.getText().toString(), callback);
            }
        });
    }
}
