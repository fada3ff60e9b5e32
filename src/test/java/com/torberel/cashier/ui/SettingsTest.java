/*
 * Robolectric tests for the pages reached from the main screen's header menu: the user info page
 * with its change-password dialog, the system settings tabs for voice and about, and the manager's
 * back office. The helpers build on each other. openPage clicks a menu item and returns the
 * visible fragment of the wanted class. tab switches the settings page's vertical tabs.
 * openChangePassword reaches the dialog through openPage. Speech is checked through log entries
 * under the SpeechSynthesizer tag, which spoken() joins into one string.
 */
package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.torberel.cashier.R;
import com.torberel.cashier.ui.activity.LoginActivity;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.activity.ManagerActivity;
import com.torberel.cashier.ui.fragment.AuthFragment;
import com.torberel.cashier.ui.fragment.SysSettingFragment;
import com.torberel.cashier.ui.fragment.UserInfoFragment;
import com.torberel.cashier.ui.fragment.VoiceFragment;
import com.torberel.cashier.utils.SPUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** A13 header menu pages: user info (A6 change password, manager's back office) and system settings (A9, A11). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens a page from the header menu (layout_head popup) and returns the fragment it shows. */
    static <T extends Fragment> T openPage(MainActivity main, int item, Class<T> cls) {
        // After the menu click, every fragment in the manager is scanned, and only one that is
        // both of the class and visible is returned, so a hidden instance of the same class is
        // skipped.
        headMenu(main, item);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && f.isVisible()) return cls.cast(f);
        // Fails the test here, naming the class, rather than with a null view later.
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** The page a settings tab shows in sys_content. */
    static <T extends Fragment> T tab(SysSettingFragment sys, int position, Class<T> cls) {
        // The page is read from sys_content after the tab click; the cast throws if that tab shows
        // another fragment type.
        click(((q.rorbin.verticaltablayout.VerticalTabLayout) sys.getView().findViewById(R.id.sys_tablayout)).getTabAt(position));
        return cls.cast(sys.getChildFragmentManager().findFragmentById(R.id.sys_content));
    }

    /**
     * Returns whatever dialog ShadowDialog saw last, so no other dialog may open between the
     * button click and this read.
     */
    static Dialog openChangePassword(MainActivity main) {
        UserInfoFragment info = openPage(main, R.id.btn_info, UserInfoFragment.class);
        click(info.getView().findViewById(R.id.btn_change_password));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * setText replaces the whole field, so typing again overwrites earlier input; the field checks
     * test relies on this to correct the repeated password.
     */
    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    @Test
    public void userInfoPageShowsUserAndChangesPassword() throws Exception {
        MainActivity main = loginAsCashier();
        UserInfoFragment info = openPage(main, R.id.btn_info, UserInfoFragment.class);
        TextView name = info.getView().findViewById(R.id.tv_user_name);
        // The user name fills in after the page loads, so the phone is read only once the name has
        // appeared.
        waitFor(() -> name.getText().length() > 0);
        assertEquals(CASHIER, ((TextView) info.getView().findViewById(R.id.tv_user_phone)).getText().toString());
        // For a cashier the manager button stays gone; the manager test waits for it to become
        // visible.
        assertEquals(View.GONE, info.getView().findViewById(R.id.btn_manager).getVisibility());

        Dialog d = openChangePassword(main);
        assertEquals(CASHIER, ((TextView) d.findViewById(R.id.change_mobile)).getText().toString());
        // The code must be requested before confirming; otherwise confirm stops at the first check
        // in the next test.
        click(d.findViewById(R.id.btn_code));
        toast("验证码已发送");
        type(d, R.id.change_code, smsCode(CASHIER));
        type(d, R.id.change_password, PASSWORD);
        type(d, R.id.change_password1, PASSWORD);
        click(d.findViewById(R.id.btn_confirm));
        toast("修改成功");
        // Success closes the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void changePasswordChecksItsFields() {
        MainActivity main = loginAsCashier();
        Dialog d = openChangePassword(main);
        // Each step fills one more field, so the checks are met in the order the dialog makes
        // them: requested code, code, new password, repeat, match, then the server's code check.
        click(d.findViewById(R.id.btn_confirm));
        toast("请先获取验证码");
        click(d.findViewById(R.id.btn_code));
        toast("验证码已发送");
        click(d.findViewById(R.id.btn_confirm));
        toast("请输入验证码");
        // Any non-empty code passes the emptiness check; this one is rejected only after both
        // passwords match.
        type(d, R.id.change_code, "000000");
        click(d.findViewById(R.id.btn_confirm));
        toast("请输入新密码");
        type(d, R.id.change_password, "a1");
        click(d.findViewById(R.id.btn_confirm));
        toast("请再次输入新密码");
        type(d, R.id.change_password1, "a2");
        click(d.findViewById(R.id.btn_confirm));
        toast("两次输入的密码不一致");
        type(d, R.id.change_password1, "a1");
        click(d.findViewById(R.id.btn_confirm));
        toast("验证码错误");
        // Failed checks leave the dialog open, so later clicks still reach it.
        assertTrue(d.isShowing());
        // After btn_del, confirm reports the phone number, so the mobile field is validated on
        // confirm too.
        click(d.findViewById(R.id.btn_del));
        click(d.findViewById(R.id.btn_confirm));
        toast("请输入正确的手机号");
    }

    @Test
    public void voiceChoiceIsStoredAndUsedByPlayerText() {
        MainActivity main = loginAsCashier();
        SysSettingFragment sys = openPage(main, R.id.btn_sys, SysSettingFragment.class);
        // The page shown before settings is no longer visible once settings opens.
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isVisible());
        // Voice is the page sys_content holds at first, so no tab click is needed.
        VoiceFragment voice = (VoiceFragment) sys.getChildFragmentManager().findFragmentById(R.id.sys_content);
        RecyclerView grid = voice.getView().findViewById(R.id.recy_voice);
        // Holders exist only after the grid is laid out with data, so position 1 is awaited before
        // the tap.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voice_layout));
        assertEquals("aisjiuxu", SPUtil.getInstance().getString("VOICE_NAME"));
        // endsWith is used because earlier speech from login is already in the log.
        assertTrue(spoken().endsWith("speak [aisjiuxu]: 正在使用许久 普通话播音"));

        SwitchButton voiceSwitch = voice.getView().findViewById(R.id.voice_switch);
        assertTrue(voiceSwitch.isChecked());
        voiceSwitch.toggle();
        // getBoolean defaults to true, so the wait ends only once false has actually been stored.
        waitFor(() -> !SPUtil.getInstance().getBoolean(main, "VOICE_SWITCH", true));
        String before = spoken();
        main.playerText("无声");
        // With the switch off, playerText adds no log entry, so the joined log is unchanged.
        assertEquals(before, spoken());
    }

    /**
     * Joins each message logged under the tag with a newline and trims the result, so the latest
     * utterance is last; with no entries it returns an empty string.
     */
    static String spoken() {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) b.append(item.msg).append('\n');
        return b.toString().trim();
    }

    @Test
    public void aboutPageShowsVersionDeviceIdAndChecksUpdate() {
        MainActivity main = loginAsCashier();
        // Stored before the about page opens, so the page reads this value when it is built.
        SPUtil.getInstance().putString("Device_ID", "860000000000001");
        AuthFragment about = tab(openPage(main, R.id.btn_sys, SysSettingFragment.class), 1, AuthFragment.class);
        assertEquals("V2.3.2", ((TextView) about.getView().findViewById(R.id.tv_app_ver)).getText().toString());
        assertEquals("860000000000001", ((TextView) about.getView().findViewById(R.id.tv_device_id)).getText().toString());
        click(about.getView().findViewById(R.id.btn_checkUpdata));
        toast("已是最新版本");
    }

    @Test
    public void managerOpensBackOfficeFromUserInfoAndSwitchesBack() {
        LoginActivity login = login(MANAGER, PASSWORD);
        // Delivers RESULT_OK for the request that chooseFirstShop returns, as if a shop had been
        // picked, so login goes on to the main screen.
        shadowOf(login).receiveResult(chooseFirstShop(login), Activity.RESULT_OK, null);
        // Robolectric records started activities without running them; the recorded intent is
        // built and set up by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login, MainActivity.class)).setup().get();

        View manager = openPage(main, R.id.btn_info, UserInfoFragment.class).getView().findViewById(R.id.btn_manager);
        // The button turns visible only after the manager's info loads.
        waitFor(() -> manager.getVisibility() == View.VISIBLE);
        click(manager);
        ManagerActivity back = Robolectric.buildActivity(ManagerActivity.class, nextStarted(main, ManagerActivity.class)).setup().get();
        click(back, R.id.btn_switch);
        assertTrue(back.isFinishing());
    }
}
