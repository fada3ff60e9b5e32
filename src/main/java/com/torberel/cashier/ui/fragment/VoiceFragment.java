/*
 * Lets the user turn voice output on or off and pick one of five fixed voices from a grid.
 * onCreateView inflates the layout, binds the views through ButterKnife and then calls init. init
 * fills the list, restores the switch from the stored "VOICE_SWITCH" flag (true when absent) and
 * wires up the adapter. Both the switch and the grid write straight to SPUtil, so the stored
 * values are the only state this screen hands on to other code.
 */
package com.torberel.cashier.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.mvp.model.main.VoiceBean;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.adapter.VoiceAdapter;
import com.torberel.cashier.utils.SPUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

public class VoiceFragment extends BaseFragment{
    Context context;
    @BindView(R.id.voice_switch)
    SwitchButton voiceSwitch;
    @BindView(R.id.recy_voice)
    RecyclerView recyVoice;
    VoiceAdapter voiceAdapter;
    /**
     * Kept as a field so the item click listener can look up the tapped entry by its adapter
     * position.
     */
    ArrayList<VoiceBean> voiceBeans = new ArrayList<>();
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_voice,null);
        unbinder = ButterKnife.bind(this,root);
        context = getActivity();
        init();
        return root;
    }

    private void init(){
        // init runs on every onCreateView, and this field outlives the view, so clearing it first
        // keeps a recreated view from holding ten entries instead of five.
        voiceBeans.clear();
        voiceBeans.add(new VoiceBean("xiaoyan","小燕 普通话",R.drawable.voice_xiaoyan));
        voiceBeans.add(new VoiceBean("aisjiuxu","许久 普通话",R.drawable.voice_xujiu));
        voiceBeans.add(new VoiceBean("aisxping","小萍 普通话",R.drawable.voice_xiaoping));
        voiceBeans.add(new VoiceBean("aisjinger","小婧 普通话",R.drawable.voice_xiaojin));
        voiceBeans.add(new VoiceBean("aisbabyxu","小宝 普通话",R.drawable.voice_xiaobao));

        voiceSwitch.setChecked(SPUtil.getInstance().getBoolean(getContext(),"VOICE_SWITCH",true));
        voiceSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.getInstance().putBoolean(getContext(),"VOICE_SWITCH",isChecked);
            }
        });

        voiceAdapter = new VoiceAdapter(R.layout.item_voice,voiceBeans);
        voiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The voice id, not its display name, is stored under "VOICE_NAME". Tapping
                // position 1 stores "aisjiuxu" and speaks a message built around "许久 普通话". The
                // host must be MainActivity, or the cast on the next line throws
                // ClassCastException.
                SPUtil.getInstance().putString("VOICE_NAME",voiceBeans.get(position).getId());
                ((MainActivity)context).playerText("正在使用"+voiceBeans.get(position).getName()+"播音");
                // Rebinds every cell after the stored choice changes, not just the tapped one.
                voiceAdapter.notifyDataSetChanged();
            }
        });
        recyVoice.setAdapter(voiceAdapter);
        // With three columns, the five voices fill one full row and two cells of a second row.
        recyVoice.setLayoutManager(new GridLayoutManager(getContext(),3));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls voiceSwitch and recyVoice through the binding. A second unbind would throw
        // IllegalStateException.
        unbinder.unbind();
    }
}
