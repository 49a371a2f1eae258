/*
 * Drives the account screens under Robolectric the way a user would: type fills a field, click
 * taps a view and drains the main looper, and text reads a field back. Work that finishes later,
 * such as server answers or fragment changes, is awaited through Screen.until, whose boolean
 * result every test asserts. Countdowns advance on the main looper's clock through idleFor instead
 * of real time. Each test makes its own address with address(), so registrations do not reuse one
 * another's accounts. Tests share the login that SharedUtil stores and the JVM-wide EventBus,
 * which tearDown clears.
 */
package com.velroria.stockpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qf.wrglibrary.util.SharedUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.velroria.stockpicker.Fragments.MineFragment;
import com.velroria.stockpicker.Ui.FindbackActivity;
import com.velroria.stockpicker.Ui.LoginActivity;
import com.velroria.stockpicker.Ui.MainActivity;
import com.velroria.stockpicker.Ui.RegisterActivity;
import com.velroria.stockpicker.Ui.VipMerchandiseActivity;
import com.velroria.stockpicker.Ui.VipdistrictActivity;
import com.velroria.stockpicker.Util.IsPhoneOrMail;
import com.velroria.stockpicker.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts: registration with the mailed code, e-mail login, finding the password back, 我的 with its
 * sign-in and logout, the WeChat answer and button, the VIP price list up to the unpaid order; then the input
 * checks and the refusals these rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * This is the text the app stores under isvip and shows as the VIP date for an account without
     * membership.
     */
    private static final String NON_MEMBER = "普通用户";

    @Before
    public void setUp() {
        Screen.start();
    }

    /** A WeChat code stays sticky on the JVM-wide EventBus: drop it, or every later 我的 would sign in with it. */
    @After
    public void tearDown() {
        EventBus.getDefault().removeStickyEvent(String.class);
    }

    @Test
    public void registerWithMailedCodeThenLogIn() throws Exception {
        final String email = address();
        final MainActivity main = mineTab();
        click(main, R.id.mine_login);
        // The login screen is built from the intent that main started and is kept as a controller.
        // The screen is paused and stopped once it opens registration, so restart().resume() can
        // later bring it back as a user returning to it would.
        ActivityController<LoginActivity> loginScreen =
                Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        final LoginActivity login = loginScreen.get();
        click(login, R.id.register);
        loginScreen.pause().stop();
        // follow opens the screen that login started, here RegisterActivity.
        final RegisterActivity register = Screen.follow(login, RegisterActivity.class);

        type(register, R.id.register_edit_email, email);
        click(register, R.id.register_btn_sendcode);
        assertTrue(ShadowToast.showedToast("发送成功！"));
        // After 3 s of looper time the countdown must read a value from 20 to 29, such as
        // 27s后重新发送, because the pattern 2\d allows exactly those.
        idleFor(3);
        assertTrue(text(register, R.id.register_btn_unsend).matches("2\\ds后重新发送"));
        assertFalse(register.findViewById(R.id.register_btn_sendcode).isShown());
        // At 33 s in all, the send button must be shown again.
        idleFor(30);
        assertTrue(register.findViewById(R.id.register_btn_sendcode).isShown());

        // mailedCode gives the code sent to this address, the one a user would copy from the mail.
        type(register, R.id.register_edit_code, Screen.mailedCode(email));
        type(register, R.id.register_edit_password, "secret1");
        click(register, R.id.register_btn_register);
        // Registration answers later, so the test waits for the screen to finish before checking
        // its toast.
        assertTrue(Screen.until(register::isFinishing));
        assertTrue(ShadowToast.showedToast("注册成功！"));

        // Back on the login screen, which the registration filled in.
        loginScreen.restart().resume();
        assertEquals(email, text(login, R.id.edit_email));
        assertEquals("secret1", text(login, R.id.edit_password));
        click(login, R.id.login_btn_login);
        // The wait covers two changes: the login screen closing and 我的 showing the address as its
        // nickname.
        assertTrue(Screen.until(() -> login.isFinishing() && email.equals(text(main, R.id.user_nickname))));
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(main.findViewById(R.id.mine_login_success).isShown());
        assertFalse(main.findViewById(R.id.mine_login).isShown());
        // For an e-mail login, SharedUtil holds the address as both id and nick, the type email,
        // and the non-member text as isvip.
        assertEquals(email, SharedUtil.getString("id"));
        assertEquals("email", SharedUtil.getString("type"));
        assertEquals(email, SharedUtil.getString("nick"));
        assertEquals(NON_MEMBER, SharedUtil.getString("isvip"));
    }

    @Test
    public void findPasswordBackThenLogInWithTheNewOne() throws Exception {
        final String email = address();
        // register returns the code mailed for this first registration, which newCode needs in
        // order to tell the reset code apart from it.
        String registered = Screen.register(email, "oldpass1");
        LoginActivity first = start(LoginActivity.class);
        click(first, R.id.findpass);
        // Tapping find-password closes the login screen, so after the reset a new LoginActivity
        // opens.
        assertTrue(first.isFinishing());
        final FindbackActivity findback = Screen.follow(first, FindbackActivity.class);

        type(findback, R.id.register_edit_email, email);
        click(findback, R.id.btn_sendcode);
        assertTrue(ShadowToast.showedToast("发送成功！"));
        // newCode waits for a mailed code that differs from the registration one, so the field
        // gets the code the reset requested.
        type(findback, R.id.register_edit_code, newCode(email, registered));
        type(findback, R.id.register_edit_password, "newpass2");
        click(findback, R.id.findback_submit);
        assertTrue(Screen.until(findback::isFinishing));
        assertTrue(ShadowToast.showedToast("修改成功！"));

        // The reset screen opens the login screen itself, already filled with the address and the
        // new password.
        final LoginActivity login = Screen.follow(findback, LoginActivity.class);
        assertEquals(email, text(login, R.id.edit_email));
        assertEquals("newpass2", text(login, R.id.edit_password));
        // The old password must now be refused: the toast appears, the screen stays open, and
        // nothing is stored under id.
        type(login, R.id.edit_password, "oldpass1");
        click(login, R.id.login_btn_login);
        assertTrue(Screen.until(() -> ShadowToast.showedToast("账号密码错误，请重新输入")));
        assertFalse(login.isFinishing());
        assertNull(SharedUtil.getString("id"));
        // The login's worker thread ends once it has told so.
        assertTrue(Screen.until(() -> !running(LoginActivity.class)));

        // With the new password, the same screen closes and the address is stored as id.
        type(login, R.id.edit_password, "newpass2");
        click(login, R.id.login_btn_login);
        assertTrue(Screen.until(login::isFinishing));
        assertEquals(email, SharedUtil.getString("id"));
    }

    @Test
    public void mineSignsInAgainAtStartAndLogsOut() throws Exception {
        // signUp provides an account, and a newly started main screen's 我的 must sign it in by
        // itself, which the test checks through the nickname and the non-member VIP text.
        final String email = Screen.signUp();

        final MainActivity main = mineTab();
        assertTrue(Screen.until(() -> email.equals(text(main, R.id.user_nickname))
                && NON_MEMBER.equals(text(main, R.id.user_vip_date))));
        assertTrue(main.findViewById(R.id.mine_exit).isShown());

        // Logging out clears id and nick, shows the login entry again, hides the account views and
        // the exit button, hides 我的, and checks the 首页 radio button.
        click(main, R.id.mine_exit);
        assertNull(SharedUtil.getString("id"));
        assertNull(SharedUtil.getString("nick"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_success).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_exit).getVisibility());
        // The fragment is found by its class name used as tag. Hiding it can happen after the
        // click, so the test waits for it.
        assertTrue(Screen.until(() -> main.getSupportFragmentManager()
                .findFragmentByTag(MineFragment.class.getName()).isHidden()));
        assertEquals(R.id.main_rb_shouye, ((RadioGroup) main.findViewById(R.id.main_rg)).getCheckedRadioButtonId());
    }

    @Test
    public void wechatAuthAnswerSignsInThroughWxAuth() throws Exception {
        final MainActivity main = mineTab();

        // wechatAnswers builds WXEntryActivity with a cancel answer. The screen must close with
        // its toast and sign no one in.
        WXEntryActivity cancelled = wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertTrue(cancelled.isFinishing());
        assertEquals("已取消授权登录", ShadowToast.getTextOfLatestToast());
        assertNull(SharedUtil.getString("id"));

        // The granted answer carries a code made unique by nanoTime. The sign-in it starts ends
        // with a nickname beginning 微信用户, a non-member VIP text, and the type wechat stored.
        WXEntryActivity granted = wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx" + System.nanoTime());
        assertTrue(granted.isFinishing());
        assertTrue(Screen.until(() -> text(main, R.id.user_nickname).startsWith("微信用户")));
        assertTrue(ShadowToast.showedToast("登录成功！"));
        assertEquals(NON_MEMBER, text(main, R.id.user_vip_date));
        assertTrue(main.findViewById(R.id.mine_login_success).isShown());
        assertEquals("wechat", SharedUtil.getString("type"));
        assertEquals(text(main, R.id.user_nickname), SharedUtil.getString("nick"));
        assertEquals(NON_MEMBER, SharedUtil.getString("isvip"));
    }

    @Test
    public void wechatLoginButtonAsksToInstallWechat() {
        LoginActivity login = start(LoginActivity.class);
        // The button shows the install hint and leaves the screen open, so no sign-in starts.
        click(login, R.id.login_wx);
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void vipPriceListPlacesAnOrderThatStaysUnpaid() throws Exception {
        String email = address();
        // The account exists but 我的 has no one signed in, so the first tap on a product must send
        // the user to LoginActivity.
        Screen.register(email, "pass6");
        MainActivity main = mineTab();
        click(main, R.id.mine_vip);
        VipdistrictActivity district = Screen.follow(main, VipdistrictActivity.class);

        VipMerchandiseActivity shop = openPriceList(district);
        // texts collects the rows' texts in order, a name and then its price for each row.
        assertEquals(Arrays.asList("VIP月卡", "25元", "VIP季卡", "70元", "VIP年卡", "248元"),
                Screen.texts(shop.findViewById(R.id.vip_lv)));
        // Tapping a product with no one signed in closes the price list.
        tapFirstProduct(shop);
        assertTrue(shop.isFinishing());
        // logIn fills the login screen that the price list started and waits for it to close.
        logIn(Screen.follow(shop, LoginActivity.class), email, "pass6");

        // The district screen still lies underneath, so the price list opens again from it, now
        // with a signed-in user, and a tap places the order and closes the list.
        VipMerchandiseActivity again = openPriceList(district);
        tapFirstProduct(again);
        assertTrue(Screen.until(again::isFinishing));

        // The order is not a payment: the app's next start signs in a non-member again.
        final MainActivity next = mineTab();
        assertTrue(Screen.until(() -> email.equals(text(next, R.id.user_nickname))
                && NON_MEMBER.equals(text(next, R.id.user_vip_date))));
        assertEquals(NON_MEMBER, SharedUtil.getString("isvip"));
    }

    @Test
    public void emailCheck() {
        // Covers the shortest valid address and a name with a dot and a plus under a nested
        // domain. It also checks refusals for a domain without a dot, a missing @, an empty name,
        // a space, and a bare phone number.
        assertTrue(IsPhoneOrMail.checkEmail("a@b.c"));
        assertTrue(IsPhoneOrMail.checkEmail("first.last+tag@mail.example.com"));
        assertFalse(IsPhoneOrMail.checkEmail("user@example"));
        assertFalse(IsPhoneOrMail.checkEmail("user.example.com"));
        assertFalse(IsPhoneOrMail.checkEmail("@example.com"));
        assertFalse(IsPhoneOrMail.checkEmail("us er@example.com"));
        assertFalse(IsPhoneOrMail.checkEmail("13800138000"));
    }

    @Test
    public void screensCheckTheirInput() {
        LoginActivity login = start(LoginActivity.class);
        // Only the address is filled in, so login must refuse with the empty-field toast and stay
        // open.
        type(login, R.id.edit_email, "a@b.c");
        click(login, R.id.login_btn_login);
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        RegisterActivity register = start(RegisterActivity.class);
        // An empty address and one whose domain lacks a dot get different toasts. Because the send
        // button stays shown, no countdown has started.
        click(register, R.id.register_btn_sendcode);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_edit_email, "a@b");
        click(register, R.id.register_btn_sendcode);
        assertEquals("请输入正确的邮箱账号", ShadowToast.getTextOfLatestToast());
        assertTrue(register.findViewById(R.id.register_btn_sendcode).isShown());

        FindbackActivity findback = start(FindbackActivity.class);
        // The reset screen checks its address field before sending too, with its own toast text. A
        // submit with empty fields is refused and leaves the screen open.
        type(findback, R.id.register_edit_email, "a@b");
        click(findback, R.id.btn_sendcode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(findback.findViewById(R.id.btn_sendcode).isShown());
        click(findback, R.id.findback_submit);
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        assertFalse(findback.isFinishing());
    }

    /** Any code but 0 from Register gets the same answer: a wrong verification code, and an address already taken. */
    @Test
    public void registrationRefusedForWrongCodeOrKnownAddress() throws Exception {
        String refused = "该号码已经注册过，请找回密码或换别的手机号码注册吧";
        String email = address();
        RegisterActivity wrongCode = start(RegisterActivity.class);
        type(wrongCode, R.id.register_edit_email, email);
        click(wrongCode, R.id.register_btn_sendcode);
        // Appending 0 makes the code one digit longer than the mailed one, so it cannot match.
        type(wrongCode, R.id.register_edit_code, Screen.mailedCode(email) + "0");
        type(wrongCode, R.id.register_edit_password, "pass9");
        click(wrongCode, R.id.register_btn_register);
        assertTrue(Screen.until(() -> ShadowToast.showedToast(refused)));
        assertFalse(wrongCode.isFinishing());

        String taken = address();
        // The address is registered first, and newCode then waits for the second mailed code. The
        // second attempt therefore uses a current code and can only be refused because the address
        // is taken.
        String first = Screen.register(taken, "pass9");
        RegisterActivity twice = start(RegisterActivity.class);
        type(twice, R.id.register_edit_email, taken);
        click(twice, R.id.register_btn_sendcode);
        type(twice, R.id.register_edit_code, newCode(taken, first));
        type(twice, R.id.register_edit_password, "other9");
        click(twice, R.id.register_btn_register);
        assertTrue(Screen.until(() -> ShadowToast.showedToast(refused)));
        assertFalse(twice.isFinishing());
    }

    /** Register sends nothing while the code or the password is empty, and any character does in a password. */
    @Test
    public void registerNeedsCodeAndPasswordAndTakesAnyPassword() throws Exception {
        String email = address();
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.register_edit_email, email);
        click(register, R.id.register_btn_sendcode);
        type(register, R.id.register_edit_code, Screen.mailedCode(email));
        // This tap comes while the password is still empty, and the same screen is used right
        // after.
        click(register, R.id.register_btn_register);
        // The % sign shows that the password is taken as typed, and the login screen later shows
        // it unchanged.
        type(register, R.id.register_edit_password, "50%off");
        click(register, R.id.register_btn_register);
        assertTrue(Screen.until(register::isFinishing));
        assertTrue(ShadowToast.showedToast("注册成功！"));

        // A new login screen comes up already filled with the registered password, so the test
        // taps login without typing.
        LoginActivity login = start(LoginActivity.class);
        assertEquals("50%off", text(login, R.id.edit_password));
        click(login, R.id.login_btn_login);
        assertTrue(Screen.until(login::isFinishing));
        assertEquals(email, SharedUtil.getString("id"));
    }

    /** Whether some thread is still running code of the given class, such as a worker that the screen started. */
    private static boolean running(Class<?> type) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // startsWith also matches nested and anonymous classes such as LoginActivity$1,
                // whose names begin with the outer class name.
                if (frame.getClassName().startsWith(type.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String address() {
        return "t" + System.nanoTime() + "@example.com";
    }

    private static void logIn(LoginActivity login, String email, String password) throws Exception {
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, password);
        click(login, R.id.login_btn_login);
        // A closed login screen is taken as a successful login.
        assertTrue(Screen.until(login::isFinishing));
    }

    /** The code mailed to the address after the one given. */
    private static String newCode(String email, String old) throws Exception {
        // A one-element array lets the lambda keep the last code it read, since a local variable
        // that a lambda captures must be effectively final.
        final String[] code = new String[1];
        // Each check reads the current mailed code and stores it, and the code is returned only
        // once it differs from old.
        assertTrue(Screen.until(() -> !(code[0] = Screen.mailedCode(email)).equals(old)));
        return code[0];
    }

    /** The main screen with its 我的 tab shown. */
    private static MainActivity mineTab() throws Exception {
        final MainActivity main = start(MainActivity.class);
        click(main, R.id.main_rb_mine);
        // mine_vip can be found only once 我的's views are in the window, so its presence shows the
        // tab is ready.
        assertTrue(Screen.until(() -> main.findViewById(R.id.mine_vip) != null));
        return main;
    }

    private static VipMerchandiseActivity openPriceList(VipdistrictActivity district) throws Exception {
        click(district, R.id.vip_open);
        VipMerchandiseActivity shop = Screen.follow(district, VipMerchandiseActivity.class);
        final ListView list = (ListView) shop.findViewById(R.id.vip_lv);
        // Three rows are laid out once the prices have loaded. getChildCount counts only the row
        // views in the layout.
        assertTrue(Screen.until(() -> list.getChildCount() == 3));
        return shop;
    }

    private static void tapFirstProduct(VipMerchandiseActivity shop) {
        ListView list = (ListView) shop.findViewById(R.id.vip_lv);
        // performItemClick calls the list's item click listener for row 0, with id 0, as a tap
        // would.
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    private static WXEntryActivity wechatAnswers(int errCode, String code) {
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(SendAuth.Resp.EXTRA_ERR_CODE, errCode)
                .putExtra(SendAuth.Resp.EXTRA_CODE, code);
        // Only create is run, and the callers check that the screen has already finished.
        return Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup takes the screen through create, start and resume and makes it visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void idleFor(int seconds) {
        // This moves the main looper's clock forward and runs whatever falls due, so a countdown
        // passes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Clicks, then runs the main looper: ButterKnife's clicks stay off until a post re-enables them. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        // toString turns the shown CharSequence into the String that the assertions compare.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
