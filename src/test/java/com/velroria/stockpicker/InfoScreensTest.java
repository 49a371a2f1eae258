/*
 * Robolectric tests for the screens reached from the home tab's header: each test builds
 * MainActivity directly, clicks a tile, follows the recorded intent into the next activity and
 * checks what that activity loads or shows. Lists are awaited with Screen.until before rows are
 * read, and rows are scrolled into view first. Pulls on the swipe layout are replayed as raw touch
 * events, followed by a second of looper time. One test swaps the thread's uncaught-exception
 * handler for the span of a failing request and restores it in a finally block.
 */
package com.velroria.stockpicker;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.qf.wrglibrary.util.NoMyRetrofitUtil;
import com.velroria.stockpicker.Constants.Constant;
import com.velroria.stockpicker.Ui.BaodianActivity;
import com.velroria.stockpicker.Ui.BaodianDetailActivity;
import com.velroria.stockpicker.Ui.BaodianWXActivity;
import com.velroria.stockpicker.Ui.HotPickerActivity;
import com.velroria.stockpicker.Ui.MainActivity;
import com.velroria.stockpicker.Ui.NewsMoreActivity;
import com.velroria.stockpicker.Ui.NewsSeeActivity;
import com.velroria.stockpicker.Ui.TesepaihangActivity;
import com.velroria.stockpicker.Ui.ZhangtingActivity;
import com.velroria.stockpicker.Ui.ZhenguActivity;
import com.velroria.stockpicker.Ui.ZonggubenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the home tab's header opens: more news, the guide, the web pages and 特色排行. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1800dp")
public class InfoScreensTest {

    private Activity main;

    @Before
    public void setUp() {
        Screen.start();
        // Built straight from MainActivity without the splash, after Screen.start() has run.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void moreNewsStartsAtPageTwoAndLoadsTheFollowingPagesInTurn() throws Exception {
        Activity more = tap(main, R.id.home_morenews, NewsMoreActivity.class);
        final ListView list = (ListView) more.findViewById(R.id.newsmore_lv);
        View layout = more.findViewById(R.id.swipeLayout);
        // 50 items a page, newest first: page 2 starts with the 51st newest item, page 4 holds the last 10 of 160.
        assertTrue(Screen.until(() -> list.getCount() == 50));
        assertEquals("2026-12-13 06:35", time(list, 0));
        // Each pull appends the next page: 50 plus 50 gives 100, then page 4 adds its last 10 for
        // 110.
        pullUp(layout, list);
        assertTrue(Screen.until(() -> list.getCount() == 100));
        assertEquals("2026-12-11 06:40", time(list, 50));
        pullUp(layout, list);
        assertTrue(Screen.until(() -> list.getCount() == 110));
        // Positions 100 and 109 are the first and last rows of the short final page.
        assertEquals("2026-12-09 11:10", time(list, 100));
        assertEquals("2026-12-09 04:00", time(list, 109));

        // Pulled down after loading more, the list starts over at page 2.
        ((NewsMoreActivity) more).onRefresh();
        // onRefresh is called directly in place of a pull-down gesture. The second of idle time
        // covers the delayed reload, after which the list must drop back to 50 rather than keep
        // 110.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Screen.until(() -> list.getCount() == 50));
        assertEquals("2026-12-13 06:35", time(list, 0));
    }

    /** A news request that fails (its host resolves nowhere, as without a network) calls nothing and crashes nothing. */
    @Test
    public void aFailedNewsRequestLeavesTheAppRunning() throws Exception {
        // Exceptions that reach this thread's uncaught handler are collected into a list the
        // assertion can report; the previous handler is kept so it can be restored.
        final List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // A new NoMyRetrofitUtil sends the request to a host that does not resolve, with the
            // more-news screen as its listener, so any callback would land on a live activity.
            new NoMyRetrofitUtil(main).setDownListener((NewsMoreActivity) tap(main, R.id.home_morenews, NewsMoreActivity.class))
                    .downJson("http://offline.example/roll/message?page=1&count=50", 16);
            // Screen.until stops as soon as a crash is recorded or after 3000 ms of wall-clock
            // time, whichever comes first. Its result is ignored, because timing out is the
            // passing case.
            final long end = System.currentTimeMillis() + 3000;
            Screen.until(() -> !crashes.isEmpty() || System.currentTimeMillis() > end);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Restored in finally so that a failed assertion does not leave the collecting handler
            // in place for later tests.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void guideListsTypesThenEntriesThenOpensTheEntryPage() throws Exception {
        Activity guide = tap(main, R.id.baodian, BaodianActivity.class);
        final ListView types = (ListView) guide.findViewById(R.id.baodian_lv);
        // Waits until all three type rows are laid out, because the checks read child views, not
        // adapter items.
        assertTrue(Screen.until(() -> types.getChildCount() == 3));
        assertEquals(Arrays.asList("因子详解", "概念、行业、财务、风格、地域、技术六类因子的含义与用法。"),
                Screen.texts(types.getChildAt(1)));

        // Position and id 1 select the second type; Screen.follow then starts the screen from the
        // intent that the click recorded.
        types.performItemClick(types.getChildAt(1), 1, 1);
        Activity detail = Screen.follow(guide, BaodianDetailActivity.class);
        final ListView entries = (ListView) detail.findViewById(R.id.baodian_lv);
        assertTrue(Screen.until(() -> entries.getChildCount() == 3));
        // The detail screen's title shows the chosen type's name, which is the first text of the
        // tapped row.
        assertEquals("因子详解", Screen.texts(detail.findViewById(R.id.baodian_title)).get(0));
        assertEquals(Arrays.asList("财务因子怎么看"), Screen.texts(entries.getChildAt(1)));

        entries.performItemClick(entries.getChildAt(1), 1, 1);
        Activity page = Screen.follow(detail, BaodianWXActivity.class);
        // The entry page is a WebView and is checked by the last URL loaded into it, not by
        // rendered content.
        assertEquals("http://api.picker.example:8000/guide/2/2.html", loaded(page));
    }

    @Test
    public void webTilesLoadTheirPages() throws Exception {
        // Each tile must load exactly its Constant URL; the three screens are opened in turn from
        // the same main activity.
        assertEquals(Constant.NEWSSEE_URL, loaded(tap(main, R.id.yaowentoushi, NewsSeeActivity.class)));
        assertEquals(Constant.HOTPICKER, loaded(tap(main, R.id.recixuangu, HotPickerActivity.class)));
        assertEquals(Constant.ZHENGGU_URL, loaded(tap(main, R.id.zhengu, ZhenguActivity.class)));
    }

    @Test
    public void featuredRankingsOpenBothMarketScreens() throws Exception {
        Activity tese = tap(main, R.id.tesepaihang, TesepaihangActivity.class);
        // Both market screens are opened from the same 特色排行 screen without returning to it. The
        // single wait below needs both of their lists to be non-empty.
        final Activity limits = tap(tese, R.id.tese_zhangting, ZhangtingActivity.class);
        final Activity shares = tap(tese, R.id.tese_zongguben, ZonggubenActivity.class);
        assertTrue(Screen.until(() -> ((ListView) limits.findViewById(R.id.stock_lv)).getCount() > 0
                && ((ListView) shares.findViewById(R.id.stock_lv)).getCount() > 0));
    }

    /** Taps a view of the screen and starts the screen its intent names, which must be the expected one. */
    private static Activity tap(Activity from, int id, Class<? extends Activity> expected) throws Exception {
        // The click only records the intent, so it must come before follow, which reads the intent
        // that the click left behind.
        from.findViewById(id).performClick();
        return Screen.follow(from, expected);
    }

    private static String loaded(Activity web) {
        // The shadow reports the URL the screen asked its WebView to load, without any page being
        // fetched.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The time shown in a news row, scrolled into view. */
    private static String time(ListView list, int position) {
        // A row's first text is its time; setSelection plus idle bring the row on screen so
        // getChildAt can reach it.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return Screen.texts(list.getChildAt(position - list.getFirstVisiblePosition())).get(0);
    }

    /** Scrolls to the last row and pulls up, as a user asks for more; the screen loads 1 s later. */
    private static void pullUp(View layout, ListView list) {
        // Scrolling to the last row first puts the list at its bottom, where an upward drag asks
        // for more instead of scrolling the list.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Down at y 600, move to y 300, up at y 300: an upward drag of 300 pixels delivered
        // through the layout, with the events 50 ms apart.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        // One second of looper time covers the screen's delayed load before the caller waits for
        // the new count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
