/*
 * Builds an on-screen keyboard of digit and letter keys that types into a TextView supplied from
 * outside. The constructors inflate the key layout and wire every key. Each letter or digit key
 * appends its own label to the target, and the delete key removes the last character. setEd must
 * be called before any key is pressed, because every click handler writes to inputView.
 */
package com.torberel.cashier.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torberel.cashier.R;

public class KeyboardView extends LinearLayout{

    View view;
    TextView inputView;

    public KeyboardView(Context context) {
        super(context);
        initView();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent ignores the layout root's XML size, so explicit
        // MATCH_PARENT params are passed to addView below.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_keyboard,null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Each id must resolve to a TextView (or a subclass such as Button), since its click
        // handler casts the clicked view and uses its label as the typed text.
        initBtn(R.id.key_0);
        initBtn(R.id.key_1);
        initBtn(R.id.key_2);
        initBtn(R.id.key_3);
        initBtn(R.id.key_4);
        initBtn(R.id.key_5);
        initBtn(R.id.key_6);
        initBtn(R.id.key_7);
        initBtn(R.id.key_8);
        initBtn(R.id.key_9);

        initBtn(R.id.key_0);
        initBtn(R.id.key_Q);
        initBtn(R.id.key_W);
        initBtn(R.id.key_E);
        initBtn(R.id.key_R);
        initBtn(R.id.key_T);
        initBtn(R.id.key_Y);
        initBtn(R.id.key_U);
        initBtn(R.id.key_I);
        initBtn(R.id.key_O);
        initBtn(R.id.key_P);

        initBtn(R.id.key_A);
        initBtn(R.id.key_S);
        initBtn(R.id.key_D);
        initBtn(R.id.key_F);
        initBtn(R.id.key_G);
        initBtn(R.id.key_H);
        initBtn(R.id.key_J);
        initBtn(R.id.key_K);
        initBtn(R.id.key_L);

        initBtn(R.id.key_Z);
        initBtn(R.id.key_X);
        initBtn(R.id.key_C);
        initBtn(R.id.key_V);
        initBtn(R.id.key_B);
        initBtn(R.id.key_N);
        initBtn(R.id.key_M);

        view.findViewById(R.id.btn_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning on empty text avoids substring(0, -1), which would throw.
                if (inputView.getText().toString().isEmpty()) {
                    return;
                }
                String str = inputView.getText().toString();
                // Drops the final character, for example "AB1" becomes "AB".
                inputView.setText(str.substring(0, str.length() - 1));
            }
        });

        addView(view, lp);
    }

    /**
     * Sets the field that every key handler writes to, and a later call redirects typing to the
     * new view.
     */
    public void setEd(TextView ed) {
        this.inputView = ed;
    }

    private void initBtn(int id) {
        View btn = view.findViewById(id);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView btn = (TextView) v;
                // Appends the key's visible label, so pressing the key labelled "Q" adds "Q" to
                // the end of the current text.
                inputView.append(btn.getText());
            }
        });
    }
}
