/*
 * Drives the member features of MainActivity under Robolectric: sign in as cashier, open the
 * member list dialog, filter it by mobile, attach a member to the sale, then open that member's
 * card from the cart header. The helpers build on each other and share the main field.
 * openMemberList signs in and sets main, attach goes through openMemberList, and openCard reads
 * main and taps a header that exists only once a member is attached. So openCard must come after
 * attach. Server answers arrive asynchronously, so each step polls with waitFor instead of
 * asserting at once.
 */
package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torberel.cashier.R;
import com.torberel.cashier.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B8–B10: a member on the sale (MemberListDialog, MemBerDialog), registering and recharging one. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * Set only by openMemberList, directly or through attach, and read by openCard and by the
     * tests' header checks.
     */
    MainActivity main;

    /**
     * Each call signs in afresh. It waits for at least two rows so the seeded members have loaded
     * before a test searches or counts them.
     */
    Dialog openMemberList() {
        main = loginAsCashier();
        click(main, R.id.btn_menber);
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.recy_member);
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        return list;
    }

    /** Searches the list by mobile and returns when only that member is listed. */
    static RecyclerView search(Dialog list, String mobile) {
        ((EditText) list.findViewById(R.id.et_search)).setText(mobile);
        RecyclerView rows = list.findViewById(R.id.recy_member);
        // Requiring the single row to show the searched mobile means a different one-row result
        // does not satisfy the wait.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && mobile.equals(text(row(rows, 0).findViewById(R.id.member_phone))));
        return rows;
    }

    void attach(String mobile) {
        Dialog list = openMemberList();
        // Taps the attach control on the only row left after filtering.
        click(row(search(list, mobile), 0).findViewById(R.id.member_login));
        // Attaching closes the list dialog, puts the mobile into the cart header and hides the
        // add-member button.
        waitFor(() -> !list.isShowing());
        assertEquals(mobile, text(main.findViewById(R.id.tv_member_phone)));
        assertEquals(View.GONE, main.findViewById(R.id.btn_menber).getVisibility());
    }

    /** Opens the member card from the cart header and waits for the server's data. */
    Dialog openCard(String name) {
        // layout_member is the header shown for an attached member, so this needs attach first.
        click(main, R.id.layout_member);
        Dialog card = ShadowDialog.getLatestDialog();
        // The card fills in asynchronously, so the name shown is the sign that the server's data
        // arrived.
        waitFor(() -> name.equals(text(card.findViewById(R.id.tv_member_name))));
        return card;
    }

    static double balance(View v) {
        String s = text(v);
        // Parses what follows the full-width colon, for example "label：12.5" gives 12.5. With no
        // colon, indexOf returns -1 and the whole text is parsed.
        return Double.parseDouble(s.substring(s.indexOf('：') + 1));
    }

    @Test
    public void attachViewAndDetachMember() {
        attach("13900000002");
        Dialog card = openCard("李四");
        assertEquals("13900000002", text(card.findViewById(R.id.tv_member_mobile)));
        // Header and card must show the same balance, within 0.001 to absorb double rounding.
        assertEquals(balance(main.findViewById(R.id.tv_member_money)), balance(card.findViewById(R.id.tv_money)), 0.001);
        // Signing out on the card detaches the member: the card closes, the add button returns and
        // the header hides.
        click(card.findViewById(R.id.btn_login_out));
        assertFalse(card.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_menber).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_member).getVisibility());
    }

    @Test
    public void detachFromCartHeader() {
        attach("13900000002");
        // The header's own delete button detaches the member without opening the card.
        click(main, R.id.btn_menber_del);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_menber).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_member).getVisibility());
    }

    @Test
    public void unknownMobileListsNoMember() {
        Dialog list = openMemberList();
        ((EditText) list.findViewById(R.id.et_search)).setText("13999999999");
        RecyclerView rows = list.findViewById(R.id.recy_member);
        // An unmatched mobile empties the list, and the empty-state layout is shown in its place.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_not_content).getVisibility());
    }

    @Test
    public void registerMemberFromList() {
        Dialog list = openMemberList();
        RecyclerView all = list.findViewById(R.id.recy_member);
        // Counted before registering so the reload can be checked for exactly one more row.
        int members = all.getAdapter().getItemCount();
        click(list.findViewById(R.id.member_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13900000077");
        ((EditText) add.findViewById(R.id.et_name)).setText("赵六");
        // The chosen sex is checked later against R.string.woman on the listed row.
        click(add.findViewById(R.id.radio_woman));
        click(add.findViewById(R.id.msg_confirm));
        waitFor(() -> !add.isShowing());
        // Once the add dialog closes, the success toast is read directly. The member list stays
        // open underneath.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isShowing());
        waitFor(() -> all.getAdapter().getItemCount() == members + 1); // the list reloads with the new member
        RecyclerView rows = search(list, "13900000077");
        assertEquals("赵六", text(row(rows, 0).findViewById(R.id.member_name)));
        assertEquals(main.getString(R.string.woman), text(row(rows, 0).findViewById(R.id.member_sex)));
    }

    @Test
    public void registerRefusesShortMobileAndExistingMember() {
        Dialog list = openMemberList();
        click(list.findViewById(R.id.member_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_mobile)).setText("1390000");
        // A seven-digit mobile is refused with the phone-input toast, which is read at once
        // without waitFor.
        click(add.findViewById(R.id.msg_confirm));
        assertEquals(main.getString(R.string.err_input_phone_tips), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13900000001");
        ((EditText) add.findViewById(R.id.et_name)).setText("某人");
        click(add.findViewById(R.id.msg_confirm));
        // A mobile already in use is refused only after the server answers, so this waits, and the
        // add dialog stays open.
        waitFor(() -> "会员已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isShowing());
    }

    @Test
    public void rechargeAddsAmountAndGiftToBalance() {
        attach("13900000001");
        Dialog card = openCard("张三");
        double before = balance(card.findViewById(R.id.tv_money));
        click(card.findViewById(R.id.btn_recharge));
        Dialog recharge = ShadowDialog.getLatestDialog();
        // The focused field decides where the dialog's keypad buttons write: 100 goes to the
        // recharge amount, then 5 to the gift field.
        recharge.findViewById(R.id.tv_recharge_money).requestFocus();
        click(recharge.findViewById(R.id.btn_100));
        recharge.findViewById(R.id.tv_give_money).requestFocus();
        click(recharge.findViewById(R.id.btn_5));
        click(recharge.findViewById(R.id.btn_recharge));
        waitFor(() -> !recharge.isShowing());
        // 100 paid, and the server's gift for 100 or more is 10
        waitFor(() -> Math.abs(balance(card.findViewById(R.id.tv_money)) - (before + 110)) < 0.001);
        // The cart header's balance is refreshed to the same before + 110 as the card.
        assertEquals(before + 110, balance(main.findViewById(R.id.tv_member_money)), 0.001);
    }
}
