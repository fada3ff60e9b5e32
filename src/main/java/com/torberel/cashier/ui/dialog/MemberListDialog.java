/*
 * Shows a searchable list of members fetched through CommonController.getMemberList, lets the
 * cashier log a listed member in, and opens MemberAddDialog to create a new one. onCreate wires
 * the adapter over the shared dataBeans list, the search box, the area-code picker and the login
 * button, then runs an initial empty search. search() refills dataBeans in place, so the adapter
 * built once keeps showing the current result. Every search and login reads addrCode, so it must
 * be set before the first search() call; onCreate does this by loading it from SPUtil.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.customer.CustomerAddResponseBean;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.mvp.model.customer.CustomerListBean;
import com.torberel.cashier.ui.adapter.CustomerAdapter;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ViewUtils;

import java.util.ArrayList;

public class MemberListDialog extends BaseDialog {


    @BindView(R.id.layout_not_content)
    LinearLayout layoutNotContent;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recy_member)
    RecyclerView recyMember;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.member_add)
    TextView memberAdd;
    /**
     * Backing list owned by this dialog and handed to CustomerAdapter; it is cleared and refilled
     * rather than replaced, because the adapter holds this same reference.
     */
    ArrayList<CustomerListBean.DataBean> dataBeans = new ArrayList<>();
    CustomerAdapter customerAdapter;
    /**
     * Receives the member returned by a successful login; the dialog dismisses itself right after
     * calling it.
     */
    Callback<CustomerBean> customerBeanCallback;
    MemberAddDialog memberAddDialog;
    @BindView(R.id.addr_code_spinner)
    TextView addrCodeSpinner;
    /**
     * Area code sent with each member search and login; starts from the stored "ADDR_CODE" value
     * and is replaced whenever the user picks a code.
     */
    String addrCode;

    public MemberListDialog(@NonNull Context context, Callback<CustomerBean> customerBeanCallback) {
        super(context);
        this.customerBeanCallback = customerBeanCallback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_list);
        ButterKnife.bind(this);
        tvTips.setText(context.getString(R.string.member_list_null_tips));
        // The adapter is built after ButterKnife.bind so that recyMember is already non-null here.
        customerAdapter = new CustomerAdapter(R.layout.item_member, dataBeans);
        recyMember.setAdapter(customerAdapter);
        recyMember.setLayoutManager(new LinearLayoutManager(context));

        customerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.member_login:

                        // Logs in with the phone number of the row whose login button was tapped,
                        // plus the current addrCode; position indexes dataBeans directly because
                        // the adapter shares that list.
                        CommonController.getInstance(context).customerLogin(dataBeans.get(position).getUserPhone(), addrCode, new Callback<CustomerBean>() {
                            @Override
                            public void success(CustomerBean bean) {
                                // The member is passed up before the dialog closes; if login never
                                // calls success, the dialog stays open.
                                customerBeanCallback.success(bean);
                                dismiss();
                            }
                        });
                        break;
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches only once the text has 6 or more characters: "13800" sends nothing,
                // while "138001" searches for it. Shortening the text below 6 does not rerun the
                // search, so the list keeps its last result.
                if (s.toString().length()>=6) {
                    search(s.toString());
                }
            }
        });

        ViewUtils.codeSpinner(context, addrCodeSpinner, new Callback<String>() {
            @Override
            public void success(String code) {
                // Picking a code stores it, shows it with a "+" prefix, and reloads the unfiltered
                // list for that code using an empty search string.
                addrCode = code;
                addrCodeSpinner.setText("+" + addrCode);
                search("");
            }
        });

        // Read before the initial search so the first request already carries the saved code.
        addrCode = SPUtil.getInstance().getString("ADDR_CODE");

        // An empty string loads the unfiltered list for addrCode when the dialog opens.
        search("");
    }

    /**
     * Asks CommonController for members matching mobile under addrCode and swaps the result into
     * dataBeans; a null listBean leaves the current list and empty view as they were.
     */
    public void search(String mobile) {
        CommonController.getInstance(context).getMemberList(mobile,addrCode, new Callback<CustomerListBean>() {
            @Override
            public void success(CustomerListBean listBean) {
                if (listBean != null) {
                    dataBeans.clear();
                    dataBeans.addAll(listBean.getData());
                    customerAdapter.notifyDataSetChanged();
                    // The empty-state layout shows only when the reply had no rows: 0 rows shows
                    // it, 3 rows hides it.
                    layoutNotContent.setVisibility(dataBeans.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.ic_back, R.id.tv_back, R.id.ic_close, R.id.member_add})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back icon and back text share one case; both, like the close icon, only dismiss.
            case R.id.ic_back:
            case R.id.tv_back:
                dismiss();
                break;
            case R.id.ic_close:
                dismiss();
                break;
            case R.id.member_add:

                // Opens MemberAddDialog with an empty string; the bean it returns is sent through
                // customerAdd. After a successful add, the list reloads unfiltered and only the
                // add dialog closes, leaving this list open.
                memberAddDialog = new MemberAddDialog(context,"", new Callback<CustomerAddResponseBean>() {
                    @Override
                    public void success(CustomerAddResponseBean bean) {
                        CommonController.getInstance(context).customerAdd(bean, new Callback<CustomerBean>() {
                            @Override
                            public void success(CustomerBean bean) {
                                search("");
                                memberAddDialog.dismiss();
                            }
                        });

                    }
                });
                memberAddDialog.show();
                break;
        }
    }
}
