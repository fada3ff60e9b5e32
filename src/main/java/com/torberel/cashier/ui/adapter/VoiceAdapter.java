/*
 * Lists the voices to choose from, with a name and an image per row. The row whose id matches the
 * stored "VOICE_NAME" value from SPUtil is marked, and "xiaoyan" is the comparison id when nothing
 * is stored. The row click goes to the owner, and once the owner stores a new id and refreshes,
 * the next bind moves the mark.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.main.VoiceBean;
import com.torberel.cashier.utils.SPUtil;

import java.util.List;

public class VoiceAdapter extends BaseQuickAdapter<VoiceBean, BaseViewHolder> {

    public VoiceAdapter(int layoutResId, @Nullable List<VoiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceBean item) {
        helper.setText(R.id.tv_voice_name, item.getName());
        // getIMG is used as a drawable resource id, not a path or URL.
        helper.setImageResource(R.id.iv_voice_img, item.getIMG());
        helper.addOnClickListener(R.id.voice_layout);
        // The stored value is read on every bind, and both branches set visibility and background,
        // so a recycled row never keeps a mark from another voice.
        if (SPUtil.getInstance().getString(mContext, "VOICE_NAME", "xiaoyan").equals(item.getId())) {
            helper.setVisible(R.id.iv_voice_status, true);
            helper.setBackgroundRes(R.id.iv_voice_layout, R.drawable.bg_voice);
        } else {
            helper.setVisible(R.id.iv_voice_status, false);
            helper.setBackgroundRes(R.id.iv_voice_layout, R.color.white);
        }
    }
}
