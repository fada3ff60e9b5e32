/*
 * Exercises the cashier's selling screen under Robolectric: the goods grid and its category tabs,
 * the cart list, code search, barcode entry, goods without a code, quantity editing and parked
 * orders. open signs in and sets the shared main and cart fields. The text, total and lineName
 * helpers read from them, so every test calls open first. Key events go to the activity through
 * dispatchKeyEvent, the same path a USB scanner's keystrokes take. Counts and prices asserted here
 * depend on the seed goods, for example five category tabs and three goods in the third.
 */
package com.torberel.cashier.ui;

import static android.os.Looper.getMainLooper;
import static com.torberel.cashier.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torberel.cashier.R;
import com.torberel.cashier.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1–B7: goods to the cart, the cart itself and parked orders, as the cashier does it on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SellingCartTest {
    /**
     * Set by open and read by every helper below.
     */
    MainActivity main;
    /**
     * The cart list, with one row per distinct product line.
     */
    RecyclerView cart;

    MainActivity open() {
        main = loginAsCashier();
        cart = main.findViewById(R.id.recy_goods_sel);
        RecyclerView grid = main.findViewById(R.id.recy_goods);
        // Waits for at least ten goods in the grid so taps by position hit loaded items.
        waitFor(() -> grid.getAdapter().getItemCount() >= 10);
        return main;
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The cart's total in the footer (rows have a tv_goods_price of their own). */
    String total() {
        // Going through tv_money_unit's parent keeps the lookup inside the footer.
        View footer = (View) main.findViewById(R.id.tv_money_unit).getParent();
        return ((TextView) footer.findViewById(R.id.tv_goods_price)).getText().toString();
    }

    String lineName(int pos) {
        return ((TextView) row(cart, pos).findViewById(R.id.tv_goods_name)).getText().toString();
    }

    @Test
    public void browseCategoryAndAddToCart() {
        open();
        TabLayout tabs = main.findViewById(R.id.table_goods_type);
        RecyclerView grid = main.findViewById(R.id.recy_goods);
        // Five category tabs in the seed data. Selecting index 2 narrows the grid to three goods.
        assertEquals(5, tabs.getTabCount());
        tabs.getTabAt(2).select();
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Tapping grid item 0 twice adds to its existing line: two lines, three pieces.
        click(row(grid, 0));
        click(row(grid, 1));
        click(row(grid, 0));
        assertEquals(2, cart.getAdapter().getItemCount());
        assertEquals("苏打饼干", lineName(0));
        // Quantity_of_commodities holds a "$$" placeholder that the screen replaces with the piece
        // count.
        assertEquals(main.getString(R.string.Quantity_of_commodities).replace("$$", "3"), text(R.id.tv_goods_num));
        // endsWith is used because the total carries a currency prefix.
        assertTrue(total(), total().endsWith("21.1"));
        // iv_sel marks a grid item that is already in the cart.
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.iv_sel).getVisibility());
    }

    @Test
    public void displayModeSwitchesGridToText() {
        open();
        RecyclerView grid = main.findViewById(R.id.recy_goods);
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.iv_goods).getVisibility());
        // The mode button toggles between the picture grid and a text layout with a second price
        // view. A second tap restores pictures.
        click(main, R.id.btn_display_mode);
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.iv_goods).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.tv_goods_price_2).getVisibility());
        click(main, R.id.btn_display_mode);
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.iv_goods).getVisibility());
    }

    @Test
    public void searchByCodeWithKeyboardAndAdd() {
        open();
        click(main, R.id.btn_search);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_search_input).getVisibility());
        for (int key : new int[]{R.id.key_8, R.id.key_9, R.id.key_0, R.id.key_2}) {
            click(main, key);
            settle(); // each key searches; answers to quick keys could otherwise come back out of order
        }
        RecyclerView found = main.findViewById(R.id.recy_search_goods);
        // Both conditions hold only once the last key's search has answered.
        waitFor(() -> found.getAdapter().getItemCount() == 1
                && "薯片".equals(((TextView) row(found, 0).findViewById(R.id.tv_goods_name)).getText().toString()));
        click(row(found, 0));
        assertEquals("薯片", lineName(0));
        // A second tap on btn_search closes the search panel and brings back the category tabs.
        click(main, R.id.btn_search);
        assertEquals(View.VISIBLE, main.findViewById(R.id.table_goods_type).getVisibility());
        assertTrue(main.findViewById(R.id.btn_search).isShown());
    }

    /** A barcode scanner is a keyboard: it types the digits into the focused et_code, then Enter. */
    void scan(String code) {
        // KEYCODE_0 to KEYCODE_9 are consecutive, so digit '7' maps to KEYCODE_7. Only digit
        // characters give valid codes.
        for (char c : code.toCharArray()) key(KeyEvent.KEYCODE_0 + c - '0');
        key(KeyEvent.KEYCODE_ENTER);
    }

    void key(int code) {
        // Sends down then up, as a hardware keyboard would.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void scannedBarcodeAddsItemAndUnknownOffersNoCodeItem() {
        open();
        scan("6901234567890");
        waitFor(() -> cart.getAdapter().getItemCount() == 1);
        assertEquals("可乐", lineName(0));
        // After a code is read, et_code is emptied for the next scan.
        assertEquals("", text(R.id.et_code));
        // a scanner that sends no Enter: the code is read 500 ms after its last key
        for (char c : "6901234567891".toCharArray()) key(KeyEvent.KEYCODE_0 + c - '0');
        // Advances the paused main looper 500 ms so the delayed read fires without an Enter key.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> cart.getAdapter().getItemCount() == 2);
        assertEquals("雪碧", lineName(1));
        // An unknown code opens a prompt offering a goods line without a code.
        scan("1111111");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.not_goods_code_tips), ((TextView) prompt.findViewById(R.id.msg_content)).getText().toString());
        click(prompt.findViewById(R.id.msg_confirm));
        Dialog number = ShadowDialog.getLatestDialog();
        // Confirming the prompt replaces it with the price keypad dialog, so the latest dialog
        // must be a new one.
        assertNotSame(prompt, number);
        click(number.findViewById(R.id.btn_5));
        click(number.findViewById(R.id.btn_confirm));
        assertEquals(3, cart.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.not_code_goods), lineName(2));
    }

    @Test
    public void noCodeItemAtTypedPrice() {
        open();
        click(main, R.id.btn_create_goods);
        Dialog number = ShadowDialog.getLatestDialog();
        // Confirming with no price typed is refused with a toast, and the dialog stays open.
        click(number.findViewById(R.id.btn_confirm));
        assertEquals(main.getString(R.string.input_goods_price_tips), ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_dot, R.id.btn_dot, R.id.btn_5}) click(number.findViewById(id)); // a second dot is not taken
        // Keys 1, 2, dot, dot, 5 give 12.5, which becomes one line of one piece.
        click(number.findViewById(R.id.btn_confirm));
        assertFalse(number.isShowing());
        assertEquals(main.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) row(cart, 0).findViewById(R.id.tv_total_price)).getText().toString().endsWith("12.5"));
        assertEquals(main.getString(R.string.Quantity_of_commodities).replace("$$", "1"), text(R.id.tv_goods_num));
    }

    @Test
    public void noCodeItemPriceAboveLimitIsRefused() {
        open();
        click(main, R.id.btn_create_goods);
        Dialog number = ShadowDialog.getLatestDialog();
        // Seven nines, 9999999, exceed the price limit. The refusal leaves the cart empty.
        for (int i = 0; i < 7; i++) click(number.findViewById(R.id.btn_9));
        click(number.findViewById(R.id.btn_confirm));
        assertEquals(main.getString(R.string.err_goods_list_price_max), ShadowToast.getTextOfLatestToast());
        assertEquals(0, cart.getAdapter().getItemCount());
    }

    @Test
    public void changeQuantityDeleteLineAndClearCart() {
        open();
        RecyclerView grid = main.findViewById(R.id.recy_goods);
        click(row(grid, 0));
        click(row(grid, 1));
        click(row(grid, 2));
        click(row(cart, 0).findViewById(R.id.item_layout));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_edit).getVisibility());
        // The total of 15 below means the edited line now holds 13, with the other two lines at 1
        // each.
        click(main, R.id.btn_edit_del);
        click(main, R.id.btn_edit1);
        click(main, R.id.btn_edit2);
        click(main, R.id.btn_add);
        click(main, R.id.btn_confirm);
        assertEquals(View.GONE, main.findViewById(R.id.layout_edit).getVisibility());
        assertEquals(main.getString(R.string.Quantity_of_commodities).replace("$$", "15"), text(R.id.tv_goods_num));
        // Deleting the second line leaves two lines.
        click(row(cart, 1).findViewById(R.id.btn_delete));
        assertEquals(2, cart.getAdapter().getItemCount());
        click(row(cart, 1).findViewById(R.id.item_layout));
        // The line at position 1 holds one piece, so reducing and confirming removes it.
        click(main, R.id.btn_reduce);
        click(main, R.id.btn_confirm);
        assertEquals(1, cart.getAdapter().getItemCount());
        // Clears every line and resets the piece count to 0.
        click(main, R.id.btn_close_goods);
        assertEquals(0, cart.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.Quantity_of_commodities).replace("$$", "0"), text(R.id.tv_goods_num));
    }

    @Test
    public void parkResumeAndDeleteParkedOrders() {
        open();
        RecyclerView grid = main.findViewById(R.id.recy_goods);
        // Parking an empty cart does nothing, not even a dialog.
        click(main, R.id.btn_hang_order);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Parks one line of one piece, then one line of two pieces (the same item tapped twice).
        click(row(grid, 0));
        click(main, R.id.btn_hang_order);
        click(row(grid, 1));
        click(row(grid, 1));
        click(main, R.id.btn_hang_order);
        assertEquals(0, cart.getAdapter().getItemCount());
        // With orders parked, the button's label changes to the collection text.
        assertEquals("2", text(R.id.tv_hang_sum));
        assertEquals(main.getString(R.string.Order_collection), text(R.id.btn_hang_order));

        // With the cart empty, the same button opens the parked list.
        click(main, R.id.btn_hang_order);
        Dialog parked = ShadowDialog.getLatestDialog();
        RecyclerView orders = parked.findViewById(R.id.recy_hang_order);
        click(row(orders, 0).findViewById(R.id.btn_remove_order));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.msg_confirm));
        assertEquals("1", text(R.id.tv_hang_sum));
        // Resuming the remaining order brings back two pieces, so the removed row was the
        // single-piece order. The parked counter hides once none are left.
        click(row(orders, 0).findViewById(R.id.layout_order));
        assertFalse(parked.isShowing());
        assertEquals(1, cart.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.Quantity_of_commodities).replace("$$", "2"), text(R.id.tv_goods_num));
        assertEquals(View.GONE, main.findViewById(R.id.tv_hang_sum).getVisibility());
        assertEquals(main.getString(R.string.hang_order), text(R.id.btn_hang_order));
    }
}
