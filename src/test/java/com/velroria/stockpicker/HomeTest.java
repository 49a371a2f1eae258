/*
 * Robolectric tests that drive the app from its launcher intent: the splash screen hands over to
 * the main screen after two seconds of looper time, the main screen's radio buttons swap which of
 * its fragments is visible, and the home tab fills its quote grid, hot-factor marquee and news
 * list before a header tile starts another screen. Each test begins with Screen.start(). launch()
 * replays the splash step, so tests reach the main screen the way a user does. The main looper is
 * idled explicitly wherever a posted task, a fragment transaction or a scroll must finish before a
 * check.
 */
package com.velroria.stockpicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velroria.stockpicker.Fragments.HomepageFragment;
import com.velroria.stockpicker.Fragments.MineFragment;
import com.velroria.stockpicker.Fragments.ModleFragment;
import com.velroria.stockpicker.Fragments.SelectFragment;
import com.velroria.stockpicker.Ui.MainActivity;
import com.velroria.stockpicker.Ui.WelcomeActivity;
import com.velroria.stockpicker.Ui.YinziActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the four tabs of the main screen and the home tab (quotes, hot factors, news, header tiles). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1800dp")
public class HomeTest {

    @Before
    public void setUp() {
        // Called before every test of all three classes here, ahead of any screen being built.
        Screen.start();
    }

    @Test
    public void splashOpensMainScreenAfterTwoSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Opens whatever activity the package manager names for the launcher, so the test also
        // proves that the launcher entry is WelcomeActivity.
        Activity welcome = Screen.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertTrue(welcome instanceof WelcomeActivity);

        // At 1900 ms, 100 ms short of the handover, nothing has been started and the splash is
        // still alive; this bounds the delay from below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        // The extra 100 ms makes 2000 ms in total: the next started intent must open MainActivity,
        // and the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Screen.open(shadowOf(welcome).getNextStartedActivity()) instanceof MainActivity);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        FragmentActivity main = (FragmentActivity) launch();
        // No toast yet: the no-network warning checked in mainScreenWarnsWithoutNetwork must not
        // appear while a network is reported.
        assertNull(ShadowToast.getTextOfLatestToast());
        Fragment home = shown(main);
        assertTrue(home instanceof HomepageFragment);

        // Tabs and expected fragments are paired by index; the order visits each other tab and
        // ends on 首页, so the last step can compare against the first home fragment.
        int[] tabs = {R.id.main_rb_modle, R.id.main_rb_select, R.id.main_rb_mine, R.id.main_rb_shouye};
        Class<?>[] fragments = {ModleFragment.class, SelectFragment.class, MineFragment.class, HomepageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idling lets the fragment transaction triggered by the click run before shown()
            // inspects visibility.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(main).getClass());
        }
        // Back on 首页 the first fragment is shown again, not a second one added.
        assertSame(home, shown(main));
    }

    @Test
    public void mainScreenWarnsWithoutNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the no-connection case; it must be set before the activity is
        // built, because the toast is already there once setup() returns.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("当前没有网络，请连接网络。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsIndicesHotFactorsAndNewsAndATileOpensItsScreen() throws Exception {
        Activity main = launch();
        final GridView quotes = (GridView) main.findViewById(R.id.home_gv);
        final ViewGroup marquee = (ViewGroup) main.findViewById(R.id.marqueeView);
        final ListView news = (ListView) main.findViewById(R.id.home_lv);
        // Waits for all three sources: three index cells, at least one hot factor, and 12 news
        // rows. getCount() includes the list's header views, so these are added to 12.
        assertTrue(Screen.until(() -> quotes.getChildCount() == 3 && marquee.getChildCount() > 0
                && news.getCount() == news.getHeaderViewsCount() + 12));

        // Name, last price with two decimals, change against the previous close: red up, green down.
        assertEquals(Arrays.asList("上证指数", "3035.62", "+0.48%"), Screen.texts(quotes.getChildAt(0)));
        assertEquals(Arrays.asList("深证成指", "9487.10", "-0.35%"), Screen.texts(quotes.getChildAt(1)));
        assertEquals(Arrays.asList("创业板指", "1902.77", "+0.65%"), Screen.texts(quotes.getChildAt(2)));
        // The up colour is checked on the rising index and the down colour on the falling one; the
        // third cell's colour is not checked.
        assertEquals(Color.parseColor("#fa2d2d"), rangeColor(quotes.getChildAt(0)));
        assertEquals(Color.parseColor("#FF257C21"), rangeColor(quotes.getChildAt(1)));

        // Collects the marquee's children in order; each child must be a TextView holding one
        // factor name.
        List<String> hot = new ArrayList<>();
        for (int i = 0; i < marquee.getChildCount(); i++) {
            hot.add(((TextView) marquee.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("人工智能", "新能源汽车", "芯片", "银行", "高成长", "大盘股", "均线多头"), hot);

        // Page 1 of the news, newest first: time, then the text.
        assertEquals(Arrays.asList("2026-12-18 15:05", "【收评】沪指收涨0.48%，人工智能板块午后走强，芯片股集体拉升，两市成交额超9000亿元。"),
                Screen.texts(row(news, 1)));
        // Positions 1 and 12 are the first and last news items, which holds with one header view
        // ahead of them.
        assertEquals("2026-12-17 14:35", Screen.texts(row(news, 12)).get(0));

        // The click only records an intent; Screen.open turns it into a running activity, whose
        // own data load can then be awaited.
        main.findViewById(R.id.yinzipaihang).performClick();
        final Activity yinzi = Screen.open(shadowOf(main).getNextStartedActivity());
        assertTrue(yinzi instanceof YinziActivity);
        assertTrue(Screen.until(() -> ((GridView) yinzi.findViewById(R.id.hot_gv_day)).getCount() > 0));
    }

    /** The main screen as the splash opens it, from the launcher intent. */
    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity welcome = Screen.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Two full seconds, the splash delay bounded in splashOpensMainScreenAfterTwoSeconds, so
        // the next started activity is the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Screen.open(shadowOf(welcome).getNextStartedActivity());
    }

    /** The one fragment of the main screen that is visible. */
    private static Fragment shown(FragmentActivity main) {
        // Stays null if no fragment is visible; the assertNull inside the loop fails the test as
        // soon as a second visible fragment is found.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static int rangeColor(View cell) {
        // The home grid tells rises from falls by the change label's text colour, so that is what
        // is read here.
        return ((TextView) cell.findViewById(R.id.homegv_stock_range)).getCurrentTextColor();
    }

    /** The row view at a list position, scrolled into view. */
    private static View row(ListView list, int position) {
        // setSelection only requests the scroll; idling lays the list out so that the row exists
        // as a child. The child index is the position minus the first visible position, because a
        // ListView keeps children only for rows on screen.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
