/*
 * Shows a two-level goods category tree as an expandable list. LEVEL_0 rows are GoodsCateBean
 * parents and LEVEL_1 rows are their ChildBean children, and each level has its own layout.
 * Tapping a parent name expands or collapses its children in place. The parent create, hide, edit
 * and delete buttons are passed out as child clicks. Child rows handle delete, the hide toggle and
 * edit themselves through CommonController and dialogs, and report back through the callback given
 * at construction.
 */
package com.torberel.cashier.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.ui.dialog.EditGoodsCateDialog;
import com.torberel.cashier.ui.dialog.MsgDialog;
import com.torberel.cashier.utils.Callback;

import java.util.List;

public class GoodsCateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These are the view-type keys. convert casts each entity according to them, so an item's type
     * must match its class.
     */
    public static final int LEVEL_0 = 101;
    public static final int LEVEL_1 = 102;
    /**
     * Passed to CommonController for child deletion, and called with null after a child edit is
     * saved.
     */
    Callback callback;
    /**
     * Kept as a field so the dialog's own callback can dismiss it; each edit click replaces it.
     */
    EditGoodsCateDialog editGoodsCateDialog;

    public GoodsCateAdapter(List<MultiItemEntity> data, Callback callback) {
        super(data);
        this.callback = callback;
        addItemType(LEVEL_0, R.layout.item_cate_level0);
        addItemType(LEVEL_1, R.layout.item_cate_level1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        switch (helper.getItemViewType()) {
            case LEVEL_0:
                GoodsCateBean goodsCateBean = (GoodsCateBean) entity;
                // The label includes the child count, so Drinks with 4 children shows as
                // Drinks(4).
                helper.setText(R.id.tv_cate_name, goodsCateBean.getCatName() + "(" + goodsCateBean.getChildSize() + ")");
                helper.setOnClickListener(R.id.tv_cate_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than bind time, because
                        // expanding or collapsing earlier parents shifts the rows below.
                        int pos = helper.getAdapterPosition();
                        if (goodsCateBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                // The button names the action: isShow 1 shows hide, and any other value shows
                // display.
                helper.setText(R.id.cate_hide, goodsCateBean.getIsShow() == 1 ? mContext.getString(R.string.hide) : mContext.getString(R.string.display));
                helper.addOnClickListener(R.id.cate_create)
                        .addOnClickListener(R.id.cate_hide)
                        .addOnClickListener(R.id.cate_edit)
                        .addOnClickListener(R.id.cate_del);
                break;
            case LEVEL_1:
                GoodsCateBean.ChildBean childBean = (GoodsCateBean.ChildBean) entity;
                helper.setText(R.id.tv_child_cate_name, childBean.getCatName());
                helper.setOnClickListener(R.id.child_cate_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion runs only after the user confirms the message dialog, and its
                        // result goes straight to the adapter's callback.
                        MsgDialog msgDialog = new MsgDialog(mContext, "此操作将永久删除该分类，是否继续？", new Callback() {
                            @Override
                            public void success(Object result) {
                                CommonController.getInstance(mContext).delCate(childBean.getCatId(), GoodsCateAdapter.this.callback);
                            }
                        });
                        msgDialog.show();
                    }
                });
                helper.setOnClickListener(R.id.child_cate_hide, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int isShow = childBean.getIsShow();
                        // The server gets the flipped value with no callback, while the local bean
                        // and button text flip at once without waiting for a reply. For example,
                        // isShow 1 sends 0 and the button changes to display.
                        CommonController.getInstance(mContext).cateShow(childBean.getCatId(), childBean.getParentId(), (isShow == 1) ? 0 : 1, null);
                        childBean.setIsShow((isShow == 1) ? 0 : 1);
                        helper.setText(R.id.child_cate_hide, isShow == 1 ? mContext.getString(R.string.display) : mContext.getString(R.string.hide));
                    }
                });
                helper.setOnClickListener(R.id.child_cate_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editGoodsCateDialog = new EditGoodsCateDialog(mContext, childBean, new Callback() {
                            @Override
                            public void success(Object result) {
                                GoodsCateAdapter.this.callback.success(null);
                                editGoodsCateDialog.dismiss();
                            }
                        });
                        editGoodsCateDialog.show();
                    }
                });
                // Set from the bean on every bind, so the label follows the state flipped by the
                // hide click whenever rows rebind.
                helper.setText(R.id.child_cate_hide, childBean.getIsShow() == 1 ? mContext.getString(R.string.hide) : mContext.getString(R.string.display));
                break;
            default:
                break;
        }

    }
}
