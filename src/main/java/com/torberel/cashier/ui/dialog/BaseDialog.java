/*
 * Gives the cashier dialogs a shared base. The one-argument constructor keeps the caller's context
 * and switches its language; subclasses then build their view in onCreate, either directly or
 * through setContentViewTitle, which wraps a content layout in a common titled frame with a close
 * button. The disableShowInput pair keeps the soft keyboard from appearing for an EditText and
 * attaches a text watcher, and it relies on the stored context being an Activity.
 */
package com.torberel.cashier.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;

import java.lang.reflect.Method;

public class BaseDialog extends Dialog {
    private int res;
    public Context context;
    /**
     * Applies the R.style.dialog theme and keeps the context, which subclasses and
     * disableShowInput read. switchLanguage runs here, before any layout is inflated in onCreate.
     */
    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        App.getSingle().switchLanguage(context);
    }


    /**
     * Sets the content view at construction time instead of in onCreate, and stops a tap outside
     * the dialog from closing it.
     */
    public BaseDialog(Context context, int theme, int res) {
        super(context, theme);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);//点外部不能dismiss
    }

    /**
     * Both layouts are inflated without a parent, so the content root's own layout params are
     * dropped. The explicit MATCH_PARENT params on addView make it fill base_content instead.
     * Subclasses call this before ButterKnife.bind, so that ids from the content layout are found
     * inside the combined view.
     */
    public void setContentViewTitle(int res, String title) {
        View resView = LayoutInflater.from(getContext()).inflate(res, null);
        View baseView = LayoutInflater.from(getContext()).inflate(R.layout.base_dialog_title, null);

        ((TextView) baseView.findViewById(R.id.base_title)).setText(title);
        FrameLayout baseContent = baseView.findViewById(R.id.base_content);
        baseView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        baseContent.addView(resView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(baseView);
    }


    /**
     * The default watcher moves the caret to the end after every edit, so typed characters always
     * append.
     */
    public void disableShowInput(EditText editText) {
        disableShowInput(editText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.setSelection(editText.length());
            }
        });
    }

    /**
     * Precondition: context must be an Activity, or the cast throws ClassCastException. The
     * always-hidden keyboard mode is set on the activity's window, not on the dialog's.
     */
    public void disableShowInput(EditText editText, TextWatcher textWatcher) {
        Activity activity = (Activity) context;
        Class<EditText> cls = EditText.class;
        Method setShowSoftInputOnFocus;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            // 通过反射关闭获取焦点时弹出软键盘
            try {
                setShowSoftInputOnFocus = cls.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
            }

            // Each method name is tried in its own try block, so a failure under the first name
            // does not skip the second. getMethod finds only public methods, and every exception
            // here is swallowed.
            try {
                setShowSoftInputOnFocus = cls.getMethod(
                        "setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
            }
        }

        editText.addTextChangedListener(textWatcher);
    }
}
