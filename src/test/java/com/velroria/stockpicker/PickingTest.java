/*
 * Drives the factor-picking screens end to end under Robolectric, against the in-JVM server that
 * Screen starts before each test. Tests open screens with start() or from the intents the screens
 * fire, act through click() and tap(), and read the lists with rows(). Answers arrive from worker
 * threads, so every wait goes through Screen.until, which idles the main looper while it polls. A
 * choice made on one screen reaches the next as a list of factor beans under "data" in the
 * intent's "bundle" extra, which ids() reads back; PickingRulesTest reuses these helpers.
 */
package com.velroria.stockpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Ui.MainActivity;
import com.velroria.stockpicker.Ui.SearchActivity;
import com.velroria.stockpicker.Ui.SelectActivity;
import com.velroria.stockpicker.Ui.StockpickerActivity;
import com.velroria.stockpicker.Ui.VipdistrictActivity;
import com.velroria.stockpicker.Ui.YinziActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picking jobs: 选股 tab, category tabs, search, the confirm screen's VIP check, the pick result, 因子排行. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1800dp")
public class PickingTest {

    @Before
    public void setUp() {
        // The server starts only once per JVM, but the ButterKnife click switch is reset before
        // every test, since the previous test may have ended with it off.
        Screen.start();
    }

    @Test
    public void pickingTabCountsResetsAndOpensTheConfirmScreen() throws Exception {
        Activity main = picking();
        AbsListView hot = (AbsListView) main.findViewById(R.id.hot_gv);
        AbsListView fresh = (AbsListView) main.findViewById(R.id.hot_gv_new);
        // The hot grid holds 7 factors and the new one holds 5.
        assertEquals(Arrays.asList("人工智能", "新能源汽车", "芯片", "银行", "高成长", "大盘股", "均线多头"), rows(hot, R.id.hot_title));
        assertEquals(Arrays.asList("5G", "区块链", "净利润增长", "次新股", "放量突破"), rows(fresh, R.id.hot_title));
        TextView counter = (TextView) main.findViewById(R.id.modle_number);

        // Taps toggle. Two tiles from different grids count 2 on the shared counter, and tapping
        // tile 0 again unmarks it and drops the count to 1.
        tap(hot, 0);
        tap(fresh, 1);
        assertEquals("2", counter.getText().toString());
        assertTrue(selected(hot, 0));
        tap(hot, 0);
        assertEquals("1", counter.getText().toString());
        assertFalse(selected(hot, 0));

        // Reset clears the choice in both grids, including fresh tile 1, which was picked before.
        click(main.findViewById(R.id.main_toolbar_reset));
        assertEquals("0", counter.getText().toString());
        assertFalse(selected(fresh, 1));

        tap(hot, 2);
        tap(fresh, 0);
        // 芯片 (hot tile 2) and 5G (fresh tile 0) reach SelectActivity as ids 103 and 104, with the
        // hot grid first.
        click(main.findViewById(R.id.modle_select));
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees
        // only newer starts.
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(Arrays.asList("103", "104"), ids(confirm));
    }

    @Test
    public void categoryTabsShowTheirCountsAndTiles() throws Exception {
        Activity main = picking();
        click(find(main.getWindow().getDecorView(), "分类"));
        final TextView gainian = (TextView) main.findViewById(R.id.classify_rb_gainian);
        // The category counts arrive with the factor list, so the test waits for the 概念 tab label
        // to end in its count.
        assertTrue(Screen.until(() -> gainian.getText().toString().endsWith("5")));
        List<String> tabs = new ArrayList<>();
        for (int id : new int[]{R.id.classify_rb_gainian, R.id.classify_rb_hangye, R.id.classify_rb_caiwu,
                R.id.classify_rb_fengge, R.id.classify_rb_diyu, R.id.classify_rb_jishu}) {
            tabs.add(((TextView) main.findViewById(id)).getText().toString());
        }
        // Each label is its name set vertically, one character per line, with that category's tile
        // count on the last line.
        assertEquals(Arrays.asList("概\n念\n5", "行\n业\n6", "财\n务\n5", "风\n格\n6", "地\n域\n6", "技\n术\n6"), tabs);
        AbsListView concepts = (AbsListView) main.findViewById(R.id.classify_gv_gainian);
        assertEquals(Arrays.asList("人工智能", "新能源汽车", "芯片", "5G", "区块链"), rows(concepts, R.id.hot_title));

        // Switching to 财务 shows its grid and hides 概念's. A tap on its tile 2 (高股息) lands on the
        // same modle_number counter that the 热门 grids use.
        click(main.findViewById(R.id.classify_rb_caiwu));
        AbsListView finance = (AbsListView) main.findViewById(R.id.classify_gv_caiwu);
        assertEquals(Arrays.asList("高成长", "低市盈率", "高股息", "净利润增长", "低负债"), rows(finance, R.id.hot_title));
        assertTrue(finance.isShown() && !concepts.isShown());
        tap(finance, 2);
        assertEquals("1", ((TextView) main.findViewById(R.id.modle_number)).getText().toString());
    }

    @Test
    public void categoryGridsFillWhetherTheirListComesBeforeOrAfterTheirTab() throws Exception {
        // First start: the tabs open while the list is still on its way.
        EventBus.getDefault().removeStickyEvent(SparseArray.class);
        // With the sticky SparseArray list removed from the default bus, this first start finds no
        // factors. The held request also keeps the app's own allFactors call waiting behind it.
        CountDownLatch held = holdRequests();
        Activity main = start(new Intent(), MainActivity.class);
        click(main.findViewById(R.id.main_rb_modle));
        click(find(main.getWindow().getDecorView(), "分类"));
        int[] tabs = {R.id.classify_rb_hangye, R.id.classify_rb_caiwu, R.id.classify_rb_fengge, R.id.classify_rb_diyu};
        int[] grids = {R.id.classify_gv_hangye, R.id.classify_gv_caiwu, R.id.classify_gv_fengge, R.id.classify_gv_diyu};
        // All four tabs open before anything has arrived, so each grid is first set up empty.
        for (int tab : tabs) {
            click(main.findViewById(tab));
        }
        // Opening the latch lets the held request finish, and the app's allFactors request then
        // goes through.
        held.countDown();
        final TextView gainian = (TextView) main.findViewById(R.id.classify_rb_gainian);
        assertTrue(Screen.until(() -> gainian.getText().toString().endsWith("5")));
        List<Integer> shown = new ArrayList<>();
        // Each grid must fill after the fact: 行业 6, 财务 5, 风格 6 and 地域 6 tiles, matching their tab
        // counts.
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            shown.add(rows((AbsListView) main.findViewById(grids[i]), R.id.hot_title).size());
        }
        assertEquals(Arrays.asList(6, 5, 6, 6), shown);

        // Next start: the list posted before is there when 概念 opens, while the new one is on its way.
        held = holdRequests();
        Activity again = start(new Intent(), MainActivity.class);
        click(again.findViewById(R.id.main_rb_modle));
        click(find(again.getWindow().getDecorView(), "分类"));
        // Read before the latch opens, so these five tiles can only come from the list left on the
        // bus by the first start.
        List<String> concepts = rows((AbsListView) again.findViewById(R.id.classify_gv_gainian), R.id.hot_title);
        held.countDown();
        assertEquals(Arrays.asList("人工智能", "新能源汽车", "芯片", "5G", "区块链"), concepts);
        // The new list arrives before the test ends, not in the next test's start.
        final TextView label = (TextView) again.findViewById(R.id.classify_rb_gainian);
        assertTrue(Screen.until(() -> label.getText().toString().endsWith("5")));
    }

    @Test
    public void searchFiltersFactorsByName() throws Exception {
        Activity main = picking();
        // Hot tile 4 (高成长) is chosen before the search opens, so the search screen must carry the
        // choice over.
        tap((AbsListView) main.findViewById(R.id.hot_gv), 4);
        click(main.findViewById(R.id.main_toolbar_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // Kept as a controller so the test can later take the screen through pause, stop and
        // destroy.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        Activity search = screen.get();
        AbsListView grid = (AbsListView) search.findViewById(R.id.search_gv);
        List<String> initial = rows(grid, R.id.hot_title);
        // The fresh grid's 5 factors come first, then the hot grid's 7. 高成长, hot tile 4, therefore
        // sits at 5 + 4 = 9.
        assertEquals(Arrays.asList("5G", "区块链", "净利润增长", "次新股", "放量突破",
                "人工智能", "新能源汽车", "芯片", "银行", "高成长", "大盘股", "均线多头"), initial);
        assertTrue(selected(grid, 9));

        final EditText edit = (EditText) search.findViewById(R.id.search_edit);
        // The filter is attached once allFactors has come back.
        assertTrue(Screen.until(() -> {
            edit.setText("高");
            return grid.getAdapter().getCount() == 3;
        }));
        // Matches are drawn from all factors, not only the twelve shown: neither 高股息 nor 创新高 was
        // among them.
        assertEquals(Arrays.asList("高成长", "高股息", "创新高"), rows(grid, R.id.hot_title));
        // An empty query brings back the first twelve in their first order.
        edit.setText("");
        assertEquals(initial, rows(grid, R.id.hot_title));

        // Closed, the screen leaves the event bus.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(search));
    }

    @Test
    public void confirmScreenSendsALoggedInNonMemberToTheVipArea() throws Exception {
        Activity main = picking();
        // With only 人工智能 chosen, the confirm screen lists exactly that tile.
        tap((AbsListView) main.findViewById(R.id.hot_gv), 0);
        click(main.findViewById(R.id.modle_select));
        Intent confirm = shadowOf(main).getNextStartedActivity();

        Activity select = start(confirm, SelectActivity.class);
        assertEquals(Arrays.asList("人工智能"), rows((AbsListView) select.findViewById(R.id.select_gv), R.id.hot_title));
        click(select.findViewById(R.id.select_yixuan));
        // Without a login, the check shows a toast and opens nothing.
        assertEquals("请登录后查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        // signUp registers a fresh address on each call and logs it in. The same confirm intent is
        // then started again, now as that user.
        Screen.signUp();
        select = start(confirm, SelectActivity.class);
        click(select.findViewById(R.id.select_yixuan));
        // A new account counts as a non-member. The screen opens the VIP area and finishes itself.
        assertEquals(VipdistrictActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertTrue(select.isFinishing());
    }

    @Test
    public void pickResultSortsAndAddsTickedStocksToTheWatchlist() throws Exception {
        Screen.signUp();
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://api.host.example:8000/oxapi2/picker2/pickResult?factors=[203, 501]");
        Activity result = start(new Intent().putExtra("bundle", bundle), StockpickerActivity.class);
        final AbsListView list = (AbsListView) result.findViewById(R.id.stock_lv);
        final TextView number = (TextView) result.findViewById(R.id.stock_number);
        // The bracketed stock count appears once the answer is in, so the test waits for (3).
        assertTrue(Screen.until(() -> "(3)".equals(number.getText().toString())));
        assertEquals(Arrays.asList("000014.SZ", "300002.SZ", "600007.SH"), rows(list, R.id.stock_id));
        assertEquals(Arrays.asList("+1.50%", "-10.00%", "+10.00%"), rows(list, R.id.stock_range));

        List<List<String>> orders = new ArrayList<>();
        // Each header shows one of three views at a time, and the test asserts that the next one
        // is shown before clicking it. A click on the normal or down view sorts high to low, and a
        // click on the up view sorts low to high; price comes first, then change.
        for (int header : new int[]{R.id.stock_select_price_normal, R.id.stock_select_price_up, R.id.stock_select_price_down,
                R.id.stock_select_rangle_normal, R.id.stock_select_rangle_up, R.id.stock_select_rangle_down}) {
            View shown = result.findViewById(header);
            assertTrue(shown.isShown());
            click(shown);
            orders.add(rows(list, R.id.stock_id));
        }
        List<String> priceDown = Arrays.asList("000014.SZ", "600007.SH", "300002.SZ");
        // By change, +10% > +1.5% > −10% gives 600007.SH, 000014.SZ, 300002.SZ.
        List<String> changeDown = Arrays.asList("600007.SH", "000014.SZ", "300002.SZ");
        assertEquals(Arrays.asList(priceDown, Arrays.asList("300002.SZ", "600007.SH", "000014.SZ"), priceDown,
                changeDown, Arrays.asList("300002.SZ", "000014.SZ", "600007.SH"), changeDown), orders);

        // With nothing ticked, adding only shows a toast.
        click(result.findViewById(R.id.stock_add_select));
        assertEquals("请选择股票！", ShadowToast.getTextOfLatestToast());
        // The list was last put in change-down order, so rows 0 and 2 are 600007.SH and 300002.SZ,
        // the two expected on the main screen below.
        click(list.getChildAt(0).findViewById(R.id.checkbox));
        click(list.getChildAt(2).findViewById(R.id.checkbox));
        click(result.findViewById(R.id.stock_add_select));
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());

        final Activity main = start(new Intent(), MainActivity.class);
        click(main.findViewById(R.id.main_rb_select));
        // The select tab loads its list later, so the test waits until the count (2) shows before
        // looking for both codes.
        assertTrue(Screen.until(() -> Screen.texts(main.getWindow().getDecorView()).contains("(2)")));
        List<String> texts = Screen.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("600007.SH", "300002.SZ")));
    }

    @Test
    public void factorRankingShowsFourGridsAndCountsTheChoice() throws Exception {
        Activity main = start(new Intent(), MainActivity.class);
        // The ranking entry exists only once the main screen has loaded, so the test waits for the
        // view before clicking it.
        assertTrue(Screen.until(() -> main.findViewById(R.id.yinzipaihang) != null));
        click(main.findViewById(R.id.yinzipaihang));
        Activity ranking = start(shadowOf(main).getNextStartedActivity(), YinziActivity.class);
        AbsListView day = (AbsListView) ranking.findViewById(R.id.hot_gv_day);
        // Only the day grid is waited on. The other three are read right after, so they must have
        // filled by then.
        assertTrue(Screen.until(() -> day.getAdapter().getCount() > 0));
        assertEquals(Arrays.asList("人工智能", "芯片", "电子", "放量突破"), rows(day, R.id.hot_title));
        assertEquals(Arrays.asList("新能源汽车", "医药", "高成长", "成长股", "超跌反弹"),
                rows((AbsListView) ranking.findViewById(R.id.hot_gv_week), R.id.hot_title));
        AbsListView month = (AbsListView) ranking.findViewById(R.id.hot_gv_month);
        assertEquals(Arrays.asList("人工智能", "5G", "汽车", "大盘股", "广东"), rows(month, R.id.hot_title));
        assertEquals(Arrays.asList("区块链", "次新股", "创新高"),
                rows((AbsListView) ranking.findViewById(R.id.hot_gv_newday), R.id.hot_title));

        click(ranking.findViewById(R.id.modle_select));
        assertEquals("请选择相关的因子", ShadowToast.getTextOfLatestToast());
        // Day tile 1 (芯片) and month tile 4 (广东) go out as 103 and 503, day first.
        tap(day, 1);
        tap(month, 4);
        assertEquals("2", ((TextView) ranking.findViewById(R.id.modle_number)).getText().toString());
        click(ranking.findViewById(R.id.modle_select));
        assertEquals(Arrays.asList("103", "503"), ids(shadowOf(ranking).getNextStartedActivity()));
    }

    /** The main screen on its 选股 tab, with the 热门 grids loaded. */
    static Activity picking() throws Exception {
        Activity main = start(new Intent(), MainActivity.class);
        click(main.findViewById(R.id.main_rb_modle));
        final AbsListView hot = (AbsListView) main.findViewById(R.id.hot_gv);
        // Both the tab switch and the factor answer land later, so the test waits for the hot grid
        // to be shown and filled.
        assertTrue(Screen.until(() -> hot.isShown() && hot.getAdapter().getCount() > 0));
        return main;
    }

    /** Holds back the app's requests, which run one at a time in the order made, until the latch opens. */
    static CountDownLatch holdRequests() {
        final CountDownLatch held = new CountDownLatch(1);
        // Only the listener matters, so the util gets a null context. The parse step blocks on the
        // latch for up to 20 s and returns null, which downSucc ignores. An interrupt ends the
        // wait early and is flagged again.
        new MyRetrofitUtil(null).setDownListener(new MyRetrofitUtil.DownListener() {
            @Override
            public Object paresJson(String json, int requestCode) {
                try {
                    held.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }

            @Override
            public void downSucc(Object object, int requestCode) {
            }
        }).downJson("http://api.picker.example:8000/oxapi2/picker2/allFactors", 0);
        return held;
    }

    static Activity start(Intent intent, Class<? extends Activity> screen) {
        // A new Intent() names no component and skips this check. An intent that a screen fired
        // must name the expected class.
        if (intent.getComponent() != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts of the given view in every row the list shows, after letting it lay out. */
    static List<String> rows(AbsListView list, int id) {
        // Idling for 100 ms lets the list lay out and pending posts run. Only rows laid out as
        // children are read, in on-screen order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static void tap(AbsListView grid, int row) {
        // rows is called only to lay the grid out, so that getChildAt(row) exists. The click lands
        // on the title and climbs to its clickable parent.
        rows(grid, R.id.hot_title);
        click(grid.getChildAt(row).findViewById(R.id.hot_title));
    }

    static boolean selected(AbsListView grid, int row) {
        rows(grid, R.id.hot_title);
        View tile = grid.getChildAt(row).findViewById(R.id.hot_title);
        // Selection is read from the title's background colour. A background that is not a
        // ColorDrawable throws ClassCastException.
        return ((ColorDrawable) tile.getBackground()).getColor() == tile.getResources().getColor(R.color.colorSelectRed);
    }

    /**
     * Clicks the view, or its nearest clickable parent, and runs what the click posted (ButterKnife takes no further
     * click anywhere in the JVM until its re-enable post has run).
     */
    static void click(View view) {
        // The climb needs some clickable ancestor above the given view.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        // Searches depth-first in child order and returns the first TextView whose whole text
        // equals the given one, or null if none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<String> ids(Intent intent) {
        List<String> ids = new ArrayList<>();
        // Ids are read in the list's order, so assertions check the order in which the factors
        // were passed on.
        for (ClassifyEntity.DataBean factor : (List<ClassifyEntity.DataBean>) intent.getBundleExtra("bundle").get("data")) {
            ids.add(factor.getId());
        }
        return ids;
    }
}
