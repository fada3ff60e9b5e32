/*
 * Robolectric tests for the tobacco sync dialog from the header menu: catalogue sync, taking a
 * day's order into stock in SyncActivity, an empty date range, and the order upload with its time
 * picker. The shop's account is stored in SPUtil under yaocao_account after login. Tests that
 * change or depend on it wait for that value first. Activities started from the dialog are rebuilt
 * from the recorded intent with nextStarted.
 */
package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.torberel.cashier.R;
import com.torberel.cashier.module.yaocao.OrderUploadActivity;
import com.torberel.cashier.module.yaocao.SyncActivity;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** F3–F5: header menu › btn_sync_data › SyncDataDialog (shop 1's tobacco account is 100200300400). */
@RunWith(RobolectricTestRunner.class)
public class TobaccoTest {
    /**
     * Returns the latest dialog, so no other dialog may open between the menu click and the read.
     */
    static Dialog syncDialog(MainActivity main) {
        headMenu(main, R.id.btn_sync_data);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void syncCatalogue() {
        MainActivity main = loginAsCashier();
        Dialog sync = syncDialog(main);
        click(sync.findViewById(R.id.btn_sync));
        // The sync asks for confirmation in a message dialog first; msg_confirm accepts it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.msg_confirm));
        waitFor(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        // Success closes the sync dialog.
        assertFalse(sync.isShowing());
    }

    @Test
    public void invalidAccountAskedAgainThenOrderTakenIntoStock() {
        MainActivity main = loginAsCashier();
        // Waiting first keeps the overwrite below from being replaced again by the login's own
        // write.
        waitFor(() -> "100200300400".equals(SPUtil.getInstance().getString("yaocao_account")));
        SPUtil.getInstance().putString("yaocao_account", "999"); // an account the tobacco site refuses
        click(syncDialog(main).findViewById(R.id.btn_stock));
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, nextStarted(main, SyncActivity.class)).setup().get();
        // A refused account shows this toast and then an input dialog to enter the account again.
        waitFor(() -> "获取数据异常，请尝试重新输入账号或联系客服".equals(ShadowToast.getTextOfLatestToast()));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_view)).setText("100200300400");
        // Confirming retries with the typed account, which is saved once it is accepted.
        click(input.findViewById(R.id.btn_confirm));
        RecyclerView orders = sync.findViewById(R.id.recy);
        RecyclerView goods = sync.findViewById(R.id.goods_list);
        waitFor(() -> orders.getAdapter().getItemCount() == 1 && goods.getAdapter().getItemCount() == 2); // today's order
        assertEquals("100200300400", SPUtil.getInstance().getString("yaocao_account"));
        // The goods list sits two levels inside the layout that holds the page's confirm button;
        // searching from there finds that button rather than a row's button with the same id.
        Button confirm = ((View) goods.getParent().getParent()).findViewById(R.id.btn_confirm); // not a row's
        click(confirm);
        // The result dialog is the first new one after the input dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != input);
        assertEquals("该订单的商品已入库！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg_title)).getText().toString());
        // After stock-in the button is disabled and relabelled, so the same order cannot be taken
        // in twice.
        waitFor(() -> !confirm.isEnabled() && "该订单已入库".equals(confirm.getText().toString()));
    }

    /** A range with no orders leaves none chosen: the goods go, and confirm asks for an order. */
    @Test
    public void emptyRangeDropsTheChosenOrder() {
        MainActivity main = loginAsCashier();
        waitFor(() -> "100200300400".equals(SPUtil.getInstance().getString("yaocao_account")));
        click(syncDialog(main).findViewById(R.id.btn_stock));
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, nextStarted(main, SyncActivity.class)).setup().get();
        RecyclerView orders = sync.findViewById(R.id.recy);
        RecyclerView goods = sync.findViewById(R.id.goods_list);
        waitFor(() -> orders.getAdapter().getItemCount() == 1 && goods.getAdapter().getItemCount() == 2);
        click(sync, R.id.btn_date);
        Dialog range = ShadowDialog.getLatestDialog();
        // Clicking a wheel's first child selects that year.
        click(((WheelDatePicker) range.findViewById(R.id.start_date)).getWheelYearPicker().getChildAt(0)); // a year ago
        click(((WheelDatePicker) range.findViewById(R.id.end_date)).getWheelYearPicker().getChildAt(0));
        click(range.findViewById(R.id.btn_confirm));
        waitFor(() -> orders.getAdapter().getItemCount() == 0);
        // The orders list empties first; settling lets the goods of the dropped order clear too.
        settle();
        assertEquals(0, goods.getAdapter().getItemCount());
        click(((View) goods.getParent().getParent()).findViewById(R.id.btn_confirm));
        // With no order chosen, confirm stops with a toast.
        assertEquals("请选择需要入库的订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allowUploadUpToNow() {
        MainActivity main = loginAsCashier();
        click(syncDialog(main).findViewById(R.id.btn_all_order));
        OrderUploadActivity upload = Robolectric.buildActivity(OrderUploadActivity.class, nextStarted(main, OrderUploadActivity.class)).setup().get();
        String until = ((TextView) upload.findViewById(R.id.btn_date)).getText().toString();
        // Compares up to the hour with HH, so the button must show the current time in 24-hour
        // form.
        assertTrue(until, until.startsWith(new SimpleDateFormat("yyyy-MM-dd HH:").format(new Date()))); // a 24-hour time
        click(upload, R.id.btn_confirm);
        // The activity finishes on success, and the toast is read afterwards.
        waitFor(upload::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
    }

    /** The time wheels of the date dialog start at hour, minute and second 0. */
    @Test
    public void uploadTimeCanBeMidnight() {
        MainActivity main = loginAsCashier();
        click(syncDialog(main).findViewById(R.id.btn_all_order));
        OrderUploadActivity upload = Robolectric.buildActivity(OrderUploadActivity.class, nextStarted(main, OrderUploadActivity.class)).setup().get();
        click(upload, R.id.btn_date);
        Dialog date = ShadowDialog.getLatestDialog();
        for (int wheel : new int[]{R.id.tv_hh, R.id.tv_mm, R.id.tv_ss})
            for (int i = 0; i < 60; i++) click(((ViewGroup) date.findViewById(wheel)).getChildAt(0)); // the item above, up to the first
        click(date.findViewById(R.id.btn_confirm));
        String until = ((TextView) upload.findViewById(R.id.btn_date)).getText().toString();
        // The time is written without zero padding, so midnight reads 0:0:0.
        assertTrue(until, until.endsWith(" 0:0:0"));
    }
}
