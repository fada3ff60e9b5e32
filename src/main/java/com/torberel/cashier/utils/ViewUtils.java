/*
 * Wires up input widgets. One helper ties a clear button to a field's text. Another shows a popup
 * of phone area codes taken from App and stores the choice in SPUtil. The rest read, lock or
 * insert text in an EditText driven by an on-screen number pad. Nothing is stored in ViewUtils;
 * all behavior lives in listeners attached to the views passed in.
 */
package com.torberel.cashier.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.torberel.cashier.core.App;
import com.torberel.cashier.mvp.model.main.NationCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 控件工具
 */
public class ViewUtils {

    /**
     * 输入框有内容时显示清除按钮，点清除按钮清空输入框
     */
    public static void editBindClear(final TextView edit, final ImageView clearBtn) {
        // Sets the starting state so a field filled before binding shows its button at once; the
        // watcher only reacts to later edits.
        clearBtn.setVisibility(edit.getText().length() > 0 ? View.VISIBLE : View.GONE);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires for every edit, including the setText("") below, which
                // hides the button again.
                clearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });
    }

    /**
     * 国家/地区区号选择。点击 target 弹出 App 里保存的区号列表，选中后保存为 "ADDR_CODE" 并回调区号（不带 "+"）。
     * The callback is also called once right away with the stored "ADDR_CODE", or else the list's
     * default, so the caller has a code before the user picks one.
     */
    public static void codeSpinner(final Context context, final TextView target, final Callback<String> callback) {
        // The list is read from App once, at call time; codes loaded later do not reach this
        // popup.
        NationCode nationCode = App.getSingle().getNationCode();
        // codes and labels are filled in step, so a popup position indexes both.
        final List<String> codes = new ArrayList<String>();
        final List<String> labels = new ArrayList<String>();
        if (nationCode != null && nationCode.getList() != null) {
            for (NationCode.ListBean bean : nationCode.getList()) {
                codes.add(bean.getCode());
                // Code "1" with name "Canada" gives "+1  Canada"; a null name leaves "+1  ".
                labels.add("+" + bean.getCode() + "  " + (bean.getName() == null ? "" : bean.getName()));
            }
        }

        // SPUtil returns "" for an unsaved key, so isEmpty covers the missing case.
        String code = SPUtil.getInstance().getString("ADDR_CODE");
        if (code.isEmpty() && nationCode != null && nationCode.getDefaultX() != null) {
            code = nationCode.getDefaultX();
        }
        // With neither a saved code nor a default, the callback waits for the user's first pick.
        if (!code.isEmpty()) {
            callback.success(code);
        }

        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the tap does nothing.
                if (codes.isEmpty()) {
                    return;
                }
                final ListPopupWindow popupWindow = new ListPopupWindow(context);
                popupWindow.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels));
                popupWindow.setAnchorView(target);
                // Modal makes an outside tap close the popup instead of reaching the views
                // beneath.
                popupWindow.setModal(true);
                popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String picked = codes.get(position);
                        // Saving before the callback means later codeSpinner calls on any screen
                        // start from this code.
                        SPUtil.getInstance().putString("ADDR_CODE", picked);
                        popupWindow.dismiss();
                        callback.success(picked);
                    }
                });
                popupWindow.show();
            }
        });
    }

    /**
     * 输入框为空（去掉首尾空格后）
     */
    public static boolean isEmpty(EditText editText) {
        // A field holding only spaces counts as empty.
        return getString(editText).isEmpty();
    }

    /**
     * 输入框内容，去掉首尾空格
     */
    public static String getString(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 设置输入框能否获得焦点；可用时同时请求焦点
     */
    public static void changeEtState(EditText editText, boolean enable) {
        // A field turned off here is also ignored by etInsertStr, which checks isFocusable.
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        if (enable) {
            editText.requestFocus();
        }
    }

    /**
     * 在光标处插入文字（数字键盘用），不可获得焦点的输入框不处理
     */
    public static void etInsertStr(EditText editText, CharSequence str) {
        if (!editText.isFocusable() || str == null) {
            return;
        }
        Editable editable = editText.getText();
        // getSelectionStart is -1 when there is no cursor; the text is then appended at the end.
        int start = editText.getSelectionStart();
        if (start < 0 || start > editable.length()) {
            start = editable.length();
        }
        // "12" with the cursor at 1 and str "5" becomes "152"; selected text stays, with str
        // placed before it.
        editable.insert(start, str);
    }
}
