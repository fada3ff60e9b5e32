/*
 * Hosts one fragment chosen by the "pageType" intent extra. Only 202 is handled, which puts a
 * HandoverRecordFragment into fm_content; any other value, or a missing extra (which defaults to
 * 0), leaves the container empty.
 */
package com.torberel.cashier.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseActivity;
import com.torberel.cashier.ui.fragment.HandoverRecordFragment;

public class FmActivity extends BaseActivity {

    @BindView(R.id.fm_content)
    LinearLayout fmContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm);
        ButterKnife.bind(this);

        int pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 202) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_content, new HandoverRecordFragment()).commit();
        }
    }


}
