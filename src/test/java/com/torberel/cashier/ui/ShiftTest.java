/*
 * Robolectric tests for the shift handover dialog and the handover records page, both opened from
 * the header menu. @Config installs TestUsbPrinter as a shadow; tests that print plug it in before
 * login and read back the ticket text with printed(). The last test closes the main screen while
 * the records request is still pending and passes if the late response does not throw.
 */
package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torberel.cashier.R;
import com.torberel.cashier.TestUsbPrinter;
import com.torberel.cashier.ui.activity.LoginActivity;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.fragment.HandoverRecordFragment;
import com.torberel.cashier.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** D1 shift handover and D2 handover records, from the header menu; tickets go to a USB printer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestUsbPrinter.class)
public class ShiftTest {
    @Test
    public void handoverShowsTotalsPrintsAndLogsOut() throws Exception {
        // Plugged in before the activity exists, so the printer is already attached when the
        // handover prints.
        TestUsbPrinter.plug();
        MainActivity main = loginAsCashier();
        // In the header menu this item opens the handover dialog instead of leaving directly.
        headMenu(main, R.id.btn_logout);
        Dialog handover = ShadowDialog.getLatestDialog();
        TextView receivable = handover.findViewById(R.id.tv_accounts_receivable);
        TextView sales = handover.findViewById(R.id.tv_sales_sum);
        // The totals arrive after the dialog opens, so they are awaited before being read.
        waitFor(() -> receivable.getText().length() > 0);
        assertTrue(Integer.parseInt(sales.getText().toString()) >= 2); // the seed's two orders of today
        String figure = receivable.getText().toString();
        // Logging out prints the ticket and starts LoginActivity, which nextStarted then checks.
        click(handover.findViewById(R.id.btn_logout));
        nextStarted(main, LoginActivity.class);
        String ticket = TestUsbPrinter.printed();
        // The ticket is the assertion message, so a failure shows what was printed.
        assertTrue(ticket, ticket.contains(main.getString(R.string.Handover_data)) && ticket.contains(figure));
        assertEquals("", SPUtil.getInstance().getString("token"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void handoverRecordReprint() throws Exception {
        TestUsbPrinter.plug();
        MainActivity main = loginAsCashier();
        headMenu(main, R.id.btn_business_list);
        HandoverRecordFragment records = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HandoverRecordFragment) records = (HandoverRecordFragment) f;
        assertTrue(records.isVisible());
        RecyclerView list = records.getView().findViewById(R.id.recyview);
        waitFor(() -> list.getAdapter().getItemCount() >= 1); // the seed's closed shift of yesterday
        View row = row(list, 0);
        String time = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
        click(row.findViewById(R.id.tv_print));
        // Rows show the time as a start and an end joined by " -- "; only the start is looked for
        // on the reprint.
        assertTrue(TestUsbPrinter.printed().contains(time.substring(0, time.indexOf(" -- "))));
    }

    @Test
    public void recordsPageClosedBeforeItsRecordsCome() {
        LoginActivity login = login(CASHIER, PASSWORD);
        // The controller is kept so the lifecycle can later be driven to destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(login, MainActivity.class)).setup();
        // Lets the login's requests finish before the menu opens.
        settle();
        click(main.get(), R.id.layout_head);
        // The item is clicked directly on the latest popup's content, so nothing runs between this
        // click and the page's transaction.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_business_list).performClick();
        main.get().getSupportFragmentManager().executePendingTransactions(); // the page asks for its first records
        main.pause().stop().destroy(); // and the main screen closes before they come
        // Runs the responses that arrive after destroy; the test has no assertion and fails only
        // if they throw.
        settle();
    }
}
