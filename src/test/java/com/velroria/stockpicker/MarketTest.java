/*
 * Robolectric tests for the 涨跌停 and 总股本 market screens, the 自选 watchlist tab, and the change label
 * that every quote adapter draws. Screen tests start an activity from an intent, wait with
 * Screen.until for rows, and read rows through ids(), which idles the looper and collects each
 * child's stock_id text. Row lookups for texts and colours therefore go by stock ID, not by
 * position. Watchlist tests first need a member: signUpAndAdd signs up and adds a pick result's
 * stocks, and only then is a main screen opened on its 自选 tab. The adapter tests build every class
 * in QUOTE_ADAPTERS by reflection and bind quotes into one reused row.
 */
package com.velroria.stockpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velroria.stockpicker.Adapter.HomeStockAdapter;
import com.velroria.stockpicker.Adapter.StockAdapter;
import com.velroria.stockpicker.Adapter.StockNewAdapter;
import com.velroria.stockpicker.Adapter.StockNewAdapter2;
import com.velroria.stockpicker.Adapter.StockRecyclerAdapter;
import com.velroria.stockpicker.Adapter.StockSelectNewAdapter;
import com.velroria.stockpicker.Adapter.StockSwipeAdapter;
import com.velroria.stockpicker.Adapter.StockZhangtingAdapter;
import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.Fragments.SelectFragment;
import com.velroria.stockpicker.Ui.MainActivity;
import com.velroria.stockpicker.Ui.StockpickerActivity;
import com.velroria.stockpicker.Ui.ZhangtingActivity;
import com.velroria.stockpicker.Ui.ZonggubenActivity;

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
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market screens 涨跌停 and 总股本, the watchlist 自选, and how quote rows show suspended, rising, falling
 * and unchanged stocks. The screen is tall enough for every row, and wide enough for the 总股本 menu (as tall as
 * the screen is wide).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1800dp")
public class MarketTest {

    /**
     * Change-label colours: RED for a rise and GREEN for a fall, GREY as the list rows' background
     * for suspended and unchanged stocks, and BLACK as the home grid's text for an unchanged
     * stock.
     */
    private static final int RED = Color.parseColor("#fa2d2d");
    private static final int GREEN = Color.parseColor("#FF257C21");
    private static final int GREY = Color.parseColor("#818080");
    private static final int BLACK = Color.parseColor("#212121");
    /** The adapters of the quote rows: the home grid's first, then the lists' (grey label) ones. */
    private static final Class<?>[] QUOTE_ADAPTERS = {HomeStockAdapter.class, StockAdapter.class, StockNewAdapter.class,
            StockNewAdapter2.class, StockRecyclerAdapter.class, StockSelectNewAdapter.class, StockSwipeAdapter.class,
            StockZhangtingAdapter.class};

    @Before
    public void setUp() {
        // Runs before each test, ahead of any sign-up or screen.
        Screen.start();
    }

    @Test
    public void zhangtingListsLimitRunsAndFiltersThemByRunLength() throws Exception {
        // Started without a bundle, the screen shows every run under the title 全部涨跌停. The expected
        // order is the list's own and is not sorted by ID.
        Activity screen = start(ZhangtingActivity.class, null);
        final ListView list = (ListView) screen.findViewById(R.id.stock_lv);
        TextView title = (TextView) screen.findViewById(R.id.zhangting_name);
        // Ten children means every row is laid out at once, which the tall screen qualifier
        // allows.
        assertTrue(Screen.until(() -> list.getChildCount() == 10));
        assertEquals("全部涨跌停", title.getText().toString());
        assertEquals(Arrays.asList("600001.SH", "600002.SH", "600005.SH", "000012.SZ", "300001.SZ", "600007.SH",
                "600006.SH", "000013.SZ", "300002.SZ", "600010.SH"), ids(list));
        // Row texts run name, ID, last price, then change.
        assertEquals(Arrays.asList("华岳科技", "600001.SH", "13.75", "+10.00%"), Screen.texts(row(list, "600001.SH")));
        // A rise on red, a fall on green.
        assertRange(list, "600001.SH", "+10.00%", RED);
        assertRange(list, "600006.SH", "-10.00%", GREEN);

        // The menu lists each run length once, longest limit-up first.
        screen.findViewById(R.id.popupwindow).performClick();
        final ListView runs = (ListView) popup().findViewById(R.id.listview);
        assertTrue(Screen.until(() -> runs.getChildCount() == 5));
        assertEquals(Arrays.asList("3次涨停", "2次涨停", "1次涨停", "1次跌停", "2次跌停"), Screen.texts(runs));
        // The last entry, index 4, is 2次跌停, so the filter is proven on a limit-down run; its rows
        // must keep the fall colour.
        runs.performItemClick(runs.getChildAt(4), 4, 4);
        assertTrue(Screen.until(() -> list.getChildCount() == 2));
        assertEquals("2次跌停", title.getText().toString());
        assertEquals(Arrays.asList("000013.SZ", "300002.SZ"), ids(list));
        assertRange(list, "300002.SZ", "-10.00%", GREEN);

        // Reopening the menu and tapping allzhangdie clears the filter: the list returns to ten
        // rows and the 全部涨跌停 title.
        screen.findViewById(R.id.popupwindow).performClick();
        popup().findViewById(R.id.allzhangdie).performClick();
        assertTrue(Screen.until(() -> list.getChildCount() == 10));
        assertEquals("全部涨跌停", title.getText().toString());
    }

    @Test
    public void zonggubenListsTheStocksOfTheChosenShareRange() throws Exception {
        // Without a bundle, the first range, 5000W以下, is shown with its two stocks.
        Activity screen = start(ZonggubenActivity.class, null);
        final ListView list = (ListView) screen.findViewById(R.id.stock_lv);
        TextView title = (TextView) screen.findViewById(R.id.zhangting_name);
        assertTrue(Screen.until(() -> list.getChildCount() == 2));
        assertEquals("5000W以下", title.getText().toString());
        assertEquals(Arrays.asList("600001.SH", "600002.SH"), ids(list));

        // Pulled down before a range is picked, it refreshes the range shown.
        ((ZonggubenActivity) screen).onRefresh();
        // One second covers the delayed reload. The wait ends once the list's adapter is a
        // StockSelectNewAdapter, and the same two IDs prove that the range was kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Screen.until(() -> list.getAdapter() instanceof StockSelectNewAdapter));
        assertEquals(Arrays.asList("600001.SH", "600002.SH"), ids(list));

        screen.findViewById(R.id.popupwindow).performClick();
        final ListView ranges = (ListView) popup().findViewById(R.id.listview);
        // Seven ranges, read top to bottom from the popup's list; index 4 below is 8000W-1亿.
        assertTrue(Screen.until(() -> ranges.getChildCount() == 7));
        assertEquals(Arrays.asList("5000W以下", "5000W-6000W", "6000W-7000W", "7000W-8000W", "8000W-1亿", "1亿-1.2亿",
                "1.2亿-1.5亿"), Screen.texts(ranges));
        ranges.performItemClick(ranges.getChildAt(4), 4, 4);
        assertTrue(Screen.until(() -> list.getChildCount() == 3));
        assertEquals("8000W-1亿", title.getText().toString());
        assertEquals(Arrays.asList("000014.SZ", "000015.SZ", "300001.SZ"), ids(list));
        // A last price of 0 is a suspended stock: 停牌 in place of the change.
        assertEquals(Arrays.asList("长鑫医疗", "000015.SZ", "0.00", "停牌"), Screen.texts(row(list, "000015.SZ")));
    }

    @Test
    public void watchlistAsksForALoginWhenNoOneIsLoggedIn() throws Exception {
        // Nobody signs up in this test, so the tab opens logged out: the tip is visible and the
        // swipe layout that holds the list is gone.
        View watchlist = watchlist();
        assertEquals(View.VISIBLE, watchlist.findViewById(R.id.unlogin_tip).getVisibility());
        assertEquals(View.GONE, watchlist.findViewById(R.id.swipeLayout).getVisibility());
        watchlist.findViewById(R.id.main_toolbar_refresh).performClick();
        assertEquals("登录后查看自选股。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchlistListsSortsAndDeletesTheAddedStocks() throws Exception {
        // The factor list is passed into the pick-result URL as it stands; adding every stock of
        // that result gives the five rows checked below.
        signUpAndAdd("[101, 203]");
        View watchlist = watchlist();
        final RecyclerView list = (RecyclerView) watchlist.findViewById(R.id.select_lv);
        TextView count = (TextView) watchlist.findViewById(R.id.stock_number);
        // RecyclerView children are the bound rows; five means the whole watchlist is on screen.
        assertTrue(Screen.until(() -> list.getChildCount() == 5));
        settle(); // the screen asks twice at start: the second answer must land before a row is deleted
        // The count label shows the row total in parentheses and follows each deletion below.
        assertEquals("(5)", count.getText().toString());
        assertEquals(Arrays.asList("600001.SH", "600005.SH", "000012.SZ", "000014.SZ", "600007.SH"), ids(list));
        assertEquals(Arrays.asList("华岳科技", "600001.SH", "13.75", "+10.00%", "删除"), Screen.texts(row(list, "600001.SH")));

        // One tap on the normal price header sorts by last price. The up arrow must give exactly
        // the reverse, which Collections.reverse builds from the same list.
        List<String> byPrice = Arrays.asList("600005.SH", "000014.SZ", "600007.SH", "600001.SH", "000012.SZ");
        watchlist.findViewById(R.id.stock_select_price_normal).performClick();
        assertEquals(byPrice, ids(list));
        watchlist.findViewById(R.id.stock_select_price_up).performClick();
        Collections.reverse(byPrice);
        assertEquals(byPrice, ids(list));
        // By change, high to low: 000014.SZ rose 1.5%, the others 10%.
        watchlist.findViewById(R.id.stock_select_rangle_normal).performClick();
        // Only the last place is pinned: the other four share a 10% change, so their order among
        // themselves is not asserted. ids() returns a new ArrayList, so left can be edited.
        List<String> left = ids(list);
        assertEquals("000014.SZ", left.get(4));

        // Swipe-delete removes exactly the swiped row, the first one too.
        swipeDelete(list, 0);
        left.remove(0);
        assertEquals(left, ids(list));
        assertEquals("(4)", count.getText().toString());
        // Index 2 of the four rows left is a middle row, and the count drops to (3).
        swipeDelete(list, 2);
        left.remove(2);
        assertEquals(left, ids(list));
        assertEquals("(3)", count.getText().toString());

        // The server dropped them too: the watchlist opened again lists the other three.
        final RecyclerView again = (RecyclerView) watchlist().findViewById(R.id.select_lv);
        // Compared as sets, because the new screen may order the rows differently from the sorted
        // list they were deleted from.
        assertTrue(Screen.until(() -> again.getChildCount() > 0));
        assertEquals(new HashSet<>(left), new HashSet<>(ids(again)));
    }

    @Test
    public void watchlistShowsSuspendedStocksAndTellsRisesFromFalls() throws Exception {
        signUpAndAdd("[505]");
        final RecyclerView list = (RecyclerView) watchlist().findViewById(R.id.select_lv);
        // Three rows: one rising, one falling and one suspended, each checked by its label text
        // and background.
        assertTrue(Screen.until(() -> list.getChildCount() == 3));
        assertRange(list, "300003.SZ", "+1.54%", RED);
        assertRange(list, "600006.SH", "-10.00%", GREEN);
        // A suspended stock in a list row shows 停牌 on grey in place of a red or green change.
        assertRange(list, "000015.SZ", "停牌", GREY);
    }

    @Test
    public void quoteRowsShowAStockWithoutPreviousCloseAsUnchangedOrSuspended() throws Exception {
        // With a previous close of 0 but a price of 5, every adapter shows 0.00%; with both at 0,
        // it shows 停牌.
        for (TextView range : draw(quote(0f, 5f))) {
            assertEquals("0.00%", range.getText().toString());
        }
        for (TextView range : draw(quote(0f, 0f))) {
            assertEquals("停牌", range.getText().toString());
        }
    }

    @Test
    public void aReusedQuoteRowShowsAnUnchangedStockAsItsOwn() throws Exception {
        // The one row is bound three times: a rise, then a suspended stock, then an unchanged one.
        // The final label must read 0.00% in the unchanged colours, not those left by the earlier
        // binds.
        List<TextView> ranges = draw(quote(10f, 11f), quote(10f, 0f), quote(10f, 10f));
        for (TextView range : ranges) {
            assertEquals("0.00%", range.getText().toString());
        }
        // The home grid's label is dark on no background, the lists' one white on grey.
        TextView home = ranges.get(0);
        assertEquals(BLACK, home.getCurrentTextColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) home.getBackground()).getColor());
        // subList(1, ...) skips the home grid's adapter, which is first in QUOTE_ADAPTERS.
        for (TextView range : ranges.subList(1, ranges.size())) {
            assertEquals(Color.WHITE, range.getCurrentTextColor());
            assertEquals(GREY, ((ColorDrawable) range.getBackground()).getColor());
        }
    }

    /**
     * Builds a quote with a fixed ID and only the two prices set; every other field keeps its
     * default.
     */
    private static SelectEntity.DataBean quote(float prevClsPx, float lastPx) {
        SelectEntity.DataBean quote = new SelectEntity.DataBean();
        quote.setID("600001.SH");
        quote.setPrevClsPx(prevClsPx);
        quote.setLastPx(lastPx);
        return quote;
    }

    /** Draws the quotes in turn into one row of each quote adapter, as a list reuses a row; the rows' change labels. */
    private static List<TextView> draw(SelectEntity.DataBean... quotes) throws Exception {
        // One detached FrameLayout serves as the parent for every adapter; rows are inflated
        // against it but never attached.
        Context context = RuntimeEnvironment.getApplication();
        ViewGroup parent = new FrameLayout(context);
        List<TextView> ranges = new ArrayList<>();
        for (Class<?> type : QUOTE_ADAPTERS) {
            // Reflection requires each class in QUOTE_ADAPTERS to have a public constructor taking
            // a Context and a public setDatas(List); if either is missing, the call throws here.
            Object adapter = type.getConstructor(Context.class).newInstance(context);
            type.getMethod("setDatas", List.class).invoke(adapter, Arrays.asList(quotes));
            // row starts as null, so the first getView inflates a new row; each later call is
            // offered the previous row for reuse, as a ListView offers its convert view.
            View row = null;
            if (adapter instanceof BaseAdapter) {
                for (int i = 0; i < quotes.length; i++) {
                    row = ((BaseAdapter) adapter).getView(i, row, parent);
                }
            } else {
                // Any adapter that is not a BaseAdapter is cast to a RecyclerView adapter. One
                // holder of view type 0 is created and bound to each position in turn.
                RecyclerView.Adapter<RecyclerView.ViewHolder> list = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
                RecyclerView.ViewHolder holder = list.createViewHolder(parent, 0);
                for (int i = 0; i < quotes.length; i++) {
                    list.bindViewHolder(holder, i);
                }
                row = holder.itemView;
            }
            // List rows name their label stock_range and the home grid's row names it
            // homegv_stock_range; the fallback covers the home grid.
            View range = row.findViewById(R.id.stock_range);
            ranges.add((TextView) (range != null ? range : row.findViewById(R.id.homegv_stock_range)));
        }
        return ranges;
    }

    /** Signs a new user up through the app, then adds every stock of a pick result to the watchlist. */
    private static void signUpAndAdd(String factors) throws Exception {
        // Signs up a new user first, so the watchlist has a logged-in owner when the stocks are
        // added.
        Screen.signUp();

        // The pick result as SelectActivity opens it for a member.
        Bundle bundle = new Bundle();
        // The URL travels in a Bundle under the key url, and start() puts that Bundle under the
        // key bundle.
        bundle.putString("url", "http://api.host.example:8000/oxapi2/picker2/pickResult?factors=" + factors);
        Activity pick = start(StockpickerActivity.class, bundle);
        final ListView rows = (ListView) pick.findViewById(R.id.stock_lv);
        assertTrue(Screen.until(() -> rows.getChildCount() > 0));
        // Taps the checkbox of every laid-out row; only rows on screen are children, which is why
        // the screen is tall enough for every row.
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).findViewById(R.id.checkbox).performClick();
        }
        // The add button must answer with the success toast before the test goes on.
        pick.findViewById(R.id.stock_add_select).performClick();
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
    }

    private static Activity start(Class<? extends Activity> type, Bundle bundle) {
        // The optional bundle goes under the single extra key bundle; with null, the screen starts
        // with its defaults.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        // setup() carries the activity through create, start and resume and makes it visible
        // before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view of the 自选 tab of a newly opened main screen. */
    private static View watchlist() throws Exception {
        // A new main screen on each call, so its 自选 tab loads the watchlist again; the fragment is
        // then found by its class name used as tag.
        final FragmentActivity main = (FragmentActivity) start(MainActivity.class, null);
        main.findViewById(R.id.main_rb_select).performClick();
        final String tag = SelectFragment.class.getName();
        // The wait covers the fragment transaction, so getView() is read only once the fragment
        // exists.
        assertTrue(Screen.until(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Runs the main looper for half a second, so that a screen's repeated first request is answered too. */
    private static void settle() throws Exception {
        // Half a second of wall-clock time; the condition only ends the wait, while Screen.until
        // keeps the looper turning in the meantime.
        final long end = System.currentTimeMillis() + 500;
        Screen.until(() -> System.currentTimeMillis() > end);
    }

    /** The content of the popup window that opened last. */
    private static View popup() {
        // Idles first, so the popup opened by the last click is shown before the latest popup is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The stock IDs of the rows a list shows, top to bottom. */
    private static List<String> ids(ViewGroup list) {
        // Idling first applies pending sorts, deletions and layouts, so the IDs match the rows as
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold a stock_id TextView; row() and assertRange() use its text as the
            // key.
            ids.add(((TextView) list.getChildAt(i).findViewById(R.id.stock_id)).getText().toString());
        }
        return ids;
    }

    private static View row(ViewGroup list, String id) {
        // indexOf gives -1 for an absent ID and getChildAt(-1) gives null, so a missing row fails
        // the caller with a NullPointerException.
        return list.getChildAt(ids(list).indexOf(id));
    }

    private static void assertRange(ViewGroup list, String id, String change, int background) {
        TextView range = (TextView) row(list, id).findViewById(R.id.stock_range);
        assertEquals(change, range.getText().toString());
        // The label's background must be a ColorDrawable; the cast fails for any other kind.
        assertEquals(background, ((ColorDrawable) range.getBackground()).getColor());
    }

    /** Swipes a watchlist row to the left, past its menu, and taps the menu's 删除. */
    private static void swipeDelete(RecyclerView list, int position) {
        // Height and width come from the last layout, so the row must already be on screen.
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // Down just inside the right edge, then move to x 1 and release: a drag of nearly the full
        // row width, farther than the menu is wide.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 1, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 1, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, y, 0));
        // A positive horizontal scroll shows that the row slid left; the revealed menu is the
        // row's last child.
        assertTrue(row.getScrollX() > 0);
        View menu = row.getChildAt(row.getChildCount() - 1);
        assertEquals(Collections.singletonList("删除"), Screen.texts(menu));
        ((ViewGroup) menu).getChildAt(0).performClick();
        // Lets the list finish the removal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
