/*
 * Stand-in for HideUtil (com.yinglan.keyboard), written from this app's callers (BaseActivity):
 * after init(activity), a touch on the screen outside the focused EditText hides the soft
 * keyboard.
 */
package com.yinglan.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideUtil {

    public static void init(final Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View focus = activity.getCurrentFocus();
                    if (focus instanceof EditText) {
                        Rect rect = new Rect();
                        focus.getGlobalVisibleRect(rect);
                        if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null)
                                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                        }
                    }
                }
                return false;
            }
        });
    }
}
