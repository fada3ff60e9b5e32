/*
 * Backs a search result list with a plain BaseAdapter, giving one row per SearchBean that shows an
 * image, the goods name and goods_sn. getView inflates a row only when no recycled view is passed
 * in, and stores a ViewHoler in that row's tag. Later binds reuse the child views found at
 * inflation instead of searching the layout again. The list is kept by reference, so changes to it
 * appear only after the owner calls notifyDataSetChanged.
 */
package com.torberel.cashier.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.goods.GoodsStockBean;
import com.torberel.cashier.utils.GlideUtils;

import java.util.ArrayList;

public class SearchGoodsAdapter extends BaseAdapter {

    Context context;
    ArrayList<GoodsStockBean.SearchBean> searchBeans;

    public SearchGoodsAdapter(Context context, ArrayList<GoodsStockBean.SearchBean> searchBeans) {
        this.context = context;
        this.searchBeans = searchBeans;
    }

    @Override
    public int getCount() {
        return searchBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return searchBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler holer;
        GoodsStockBean.SearchBean searchBean = searchBeans.get(position);
        if (convertView == null) {
            // Inflating with a null parent means the root layout's layout_ attributes from the XML
            // are not applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_goods, null);
            holer = new ViewHoler();
            holer.goodsImg = convertView.findViewById(R.id.goods_img);
            holer.goodsName = convertView.findViewById(R.id.goods_name);
            holer.goodsNo = convertView.findViewById(R.id.goods_no);
            convertView.setTag(holer);
        } else {
            holer = (ViewHoler) convertView.getTag();
        }
        // The image is reloaded on every bind, recycled rows included, so a reused row is pointed
        // at its new item's picture.
        GlideUtils.load(context, searchBean.getGoods_img(), holer.goodsImg);
        holer.goodsName.setText(searchBean.getGoods_name());
        holer.goodsNo.setText(searchBean.getGoods_sn());
        return convertView;
    }

    /**
     * Holds the three child views of one row; there is one instance per inflated row, kept in that
     * row's tag.
     */
    class ViewHoler {
        ImageView goodsImg;
        TextView goodsName;
        TextView goodsNo;
    }
}
