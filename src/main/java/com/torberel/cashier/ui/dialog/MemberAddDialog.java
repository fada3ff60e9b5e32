/*
 * Collects a new member's mobile number, name, gender and dialing code and hands them to the
 * caller as a CustomerAddResponseBean. The mobile field is pre-filled from the constructor, gender
 * starts as male and follows the radio group, and the dialing code comes from
 * ViewUtils.codeSpinner. Confirm checks the phone and name, then passes the bean to the callback
 * without closing the dialog. Close, back and cancel only dismiss, and nothing is sent from here.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.customer.CustomerAddResponseBean;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;
import com.torberel.cashier.utils.ViewUtils;

public class MemberAddDialog extends BaseDialog {
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.radio_man)
    RadioButton radioMan;
    @BindView(R.id.radio_woman)
    RadioButton radioWoman;
    @BindView(R.id.radio_sex)
    RadioGroup radioSex;
    @BindView(R.id.msg_cancel)
    Button msgCancel;
    @BindView(R.id.msg_confirm)
    Button msgConfirm;
    @BindView(R.id.member_head)
    ImageView memberHead;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.addr_code_spinner)
    TextView addrCodeSpinner;
    /**
     * Gender code: 0 for the man button and 1 for the woman button. It starts at 0 to match the
     * default check made in onCreate.
     */
    int sex = 0;
    String mobile;
    Callback<CustomerAddResponseBean> callback;
    /**
     * Copied into the bean exactly as the spinner callback last delivered it.
     */
    String addrCode;

    public MemberAddDialog(@NonNull Context context, String mobile, Callback<CustomerAddResponseBean> callback) {
        super(context);
        this.mobile = mobile;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_member);
        ButterKnife.bind(this);
        // The default is checked before the listener is attached, so this call does not reach the
        // listener and the head image keeps its layout value.
        radioSex.check(radioMan.getId());
        etMobile.setText(mobile);
        radioSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any other id leaves sex and the head image unchanged.
                switch (checkedId) {
                    case R.id.radio_man:
                        // 男
                        sex = 0;
                        memberHead.setImageResource(R.drawable.ic_member_man);
                        break;
                    case R.id.radio_woman:
                        // 女
                        sex = 1;
                        memberHead.setImageResource(R.drawable.ic_member_woman);
                        break;
                }
            }
        });

        // codeSpinner calls back at once with the stored code or the list's default, so addrCode
        // holds a code before any pick; a pick replaces it.
        ViewUtils.codeSpinner(this.context, addrCodeSpinner, new Callback<String>() {
            @Override
            public void success(String result) {
                addrCode = result;
                addrCodeSpinner.setText("+" + addrCode);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_close, R.id.msg_cancel, R.id.msg_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.msg_cancel:
                dismiss();
                break;
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.msg_confirm:
                //提交
                addMember();
                break;
        }
    }

    private void addMember() {
        // The phone rule is only a minimum length. Fewer than 11 characters shows the error toast,
        // and 11 or more passes, so 10 digits fail while 12 pass.
        if (!etMobile.getText().toString().isEmpty() && etMobile.getText().toString().length() >= 11) {
            if (etName.getText().toString().isEmpty()) {
                // The field's hint text doubles as the error message, so whatever the layout puts
                // in the name hint is what the cashier sees.
                ToastUitl.show(etName.getHint().toString());
                return;
            }
            CustomerAddResponseBean responseBean = new CustomerAddResponseBean();
            // Gender travels as a string, "0" or "1".
            responseBean.setGender(sex + "");
            responseBean.setMobile(etMobile.getText().toString());
            responseBean.setName(etName.getText().toString());
            responseBean.setPhoneNationCode(addrCode);
            // The dialog stays open after a valid submit; closing it is left to the caller, for
            // example from this callback.
            callback.success(responseBean);
        } else
            ToastUitl.show(context.getString(R.string.err_input_phone_tips));
    }
}
