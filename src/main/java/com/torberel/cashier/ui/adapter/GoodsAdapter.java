/*
 * Binds a goods tile whose layout depends on the DisplayMode shared preference. When it is on,
 * which is the default, the tile shows an image and the main price view. When it is off, it shows
 * only the alternate price text. Selected goods also get a themed border, a check icon and the
 * selected count.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.utils.GlideUtils;
import com.torberel.cashier.utils.SPUtil;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {


    public GoodsAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean item) {
        // The flag is read on every bind, so a changed preference takes effect once rows are
        // rebound.
        boolean display = SPUtil.getInstance().getBoolean(App.getSingle(), "DisplayMode", true);
        // The spec appears in full-width brackets only when spec_id is nonzero. For example, name
        // Tea with spec_id 5 and spec Large gives Tea（Large）.
        holder.setText(R.id.tv_goods_name, item.getName() + (item.getSpec_id() == 0 ? "" : ("（" + item.getSpec() + "）")));
        holder.setText(R.id.tv_goods_sum, item.getSum() + item.getGoods_unit());
        // The two price views are toggled in opposite directions, so exactly one of them is
        // visible.
        holder.getView(R.id.tv_goods_price).setVisibility(display ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_goods).setVisibility(display ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_goods_price_2).setVisibility(display ? View.GONE : View.VISIBLE);
        if (display) {
            holder.setText(R.id.tv_goods_price, App.unit + item.getPrice());
            //显示图片
            GlideUtils.load(mContext, item.getImg(), (ImageView) holder.getView(R.id.iv_goods));
        } else {
            holder.setText(R.id.tv_goods_price_2, App.unit + item.getPrice());
        }
        // Both branches set a background, so a recycled view never keeps the previous item's
        // selection look.
        holder.getView(R.id.layout_goods).setBackgroundResource(item.isIs_sel() ? R.drawable.btn_bg_theme_stroke : R.color.white);
        // setVisible switches between VISIBLE and INVISIBLE, so hidden selection views still take
        // up their space.
        holder.setVisible(R.id.iv_sel, item.isIs_sel());
        holder.setVisible(R.id.tv_goods_sel_sum, item.isIs_sel());
        holder.setText(R.id.tv_goods_sel_sum, item.getSel_num() + "");
    }
}
