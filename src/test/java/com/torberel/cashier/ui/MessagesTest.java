/*
 * Checks the shop message list under Robolectric. After cashier login, btn_msg opens a dialog, the
 * test waits for the seeded messages, finds the first row whose unread marker is visible and taps
 * it. It then waits until the row with that title shows no marker.
 */
package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torberel.cashier.R;
import com.torberel.cashier.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** E1: the shop's messages (btn_msg); tapping an unread one marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Looks a row up by title instead of position, so the check does not depend on the tapped
     * message staying at the same index. Throws AssertionError naming the title when no row
     * matches.
     */
    static View rowWith(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (title.equals(((TextView) row(list, i).findViewById(R.id.tv_msg_title)).getText().toString())) return row(list, i);
        throw new AssertionError(title);
    }

    @Test
    public void listAndMarkOneRead() {
        MainActivity main = loginAsCashier();
        click(main, R.id.btn_msg);
        Dialog msgs = ShadowDialog.getLatestDialog();
        RecyclerView list = msgs.findViewById(R.id.msg_listview);
        waitFor(() -> list.getAdapter().getItemCount() >= 3); // shop 1's seed messages
        int unread = 0;
        while (row(list, unread).findViewById(R.id.iv_state).getVisibility() != View.VISIBLE) unread++;
        String title = ((TextView) row(list, unread).findViewById(R.id.tv_msg_title)).getText().toString();
        click(row(list, unread));
        // Re-reads the row on every poll, since marking read updates the list asynchronously.
        waitFor(() -> rowWith(list, title).findViewById(R.id.iv_state).getVisibility() != View.VISIBLE);
    }
}
