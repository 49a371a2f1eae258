/*
 * Checks the rules under factor picking in two ways. First it feeds hand-built factors and quotes
 * straight to Sort, SortRemoveAbandon, OrderData and ParseUtil and compares the ids that come
 * back, in order. Then it taps tiles on the main screen until the twelve-factor limit bites. That
 * screen test borrows PickingTest's static helpers and Screen's polling, so it must call
 * Screen.start() before it opens any activity.
 */
package com.velroria.stockpicker;

import android.app.Activity;
import android.util.SparseArray;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.Util.OrderData;
import com.velroria.stockpicker.Util.ParseUtil;
import com.velroria.stockpicker.Util.Sort;
import com.velroria.stockpicker.Util.SortRemoveAbandon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the picking jobs rest on: factor grouping, the four orders, joining ids, and the factor count checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1800dp")
public class PickingRulesTest {

    /**
     * Each row is id, type, is_abandon. Ids 1 to 6 give one live factor for each of the six types.
     * Id 7 is flagged 1 and id 8 is flagged 2. Id 9 has a type outside the six and id 10 an empty
     * one. Id 11 repeats 技术 after them.
     */
    @Test
    public void factorsAreGroupedBySixTypesWithoutAbandonedOnesUpToTheFirstUntyped() {
        List<ClassifyEntity.DataBean> factors = new ArrayList<>();
        String[][] rows = {{"1", "概念", "0"}, {"2", "行业", "0"}, {"3", "财务", "0"}, {"4", "风格", "0"}, {"5", "地域", "0"},
                {"6", "技术", "0"}, {"7", "概念", "1"}, {"8", "行业", "2"}, {"9", "其他", "0"}, {"10", "", "0"}, {"11", "技术", "0"}};
        for (String[] row : rows) {
            ClassifyEntity.DataBean factor = new ClassifyEntity.DataBean();
            factor.setId(row[0]);
            factor.setType(row[1]);
            factor.setIs_abandon(Integer.parseInt(row[2]));
            factors.add(factor);
        }
        // Sort must leave exactly one factor under each of keys 1 to 6. Ids 7 and 8 drop out as
        // flagged. Id 11 stays out too, although 技术 is one of the six, because it follows the
        // untyped rows 9 and 10.
        SparseArray<List<ClassifyEntity.DataBean>> groups = new Sort().getSortData(factors);
        List<List<String>> grouped = new ArrayList<>();
        for (int key = 1; key <= 6; key++) {
            // ids() walks the list with for-each. A key that Sort left empty therefore gives null
            // here, and the test fails with a NullPointerException rather than an assertion.
            grouped.add(ids(groups.get(key)));
        }
        assertEquals(Arrays.asList(Collections.singletonList("1"), Collections.singletonList("2"), Collections.singletonList("3"),
                Collections.singletonList("4"), Collections.singletonList("5"), Collections.singletonList("6")), grouped);
        // SortRemoveAbandon puts one flat list under key 1 and drops less. Only 7, flagged 1, is
        // removed, while 8, flagged 2, stays. Nothing from 9 on appears.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "8"), ids(new SortRemoveAbandon().getSortData(factors).get(1)));
    }

    @Test
    public void quotesAreOrderedByPriceAndByChangeBothWays() {
        List<SelectEntity.DataBean> quotes = new ArrayList<>();
        // Each pair is previous close, then last price. That makes the changes S0 +10% (10 to 11),
        // S1 −10% (50 to 45) and S2 +2.5% (4 to 4.1).
        float[][] prices = {{10f, 11f}, {50f, 45f}, {4f, 4.1f}};
        for (int i = 0; i < prices.length; i++) {
            SelectEntity.DataBean quote = new SelectEntity.DataBean();
            quote.setID("S" + i);
            quote.setPrevClsPx(prices[i][0]);
            quote.setLastPx(prices[i][1]);
            quotes.add(quote);
        }
        OrderData order = new OrderData();
        // Previous close and last price rank the three alike (S1 50/45, S0 10/11, S2 4/4.1), so
        // both price orders hold whichever of the two is read.
        assertEquals(Arrays.asList("S1", "S0", "S2"), codes(order.getHighToLowPrice(quotes)));
        assertEquals(Arrays.asList("S2", "S0", "S1"), codes(order.getLowToHighPrice(quotes)));
        // By change, +10% > +2.5% > −10% gives S0, S2, S1; low to high is the reverse.
        assertEquals(Arrays.asList("S0", "S2", "S1"), codes(order.getHighToLowData(quotes)));
        assertEquals(Arrays.asList("S1", "S2", "S0"), codes(order.getLowToHighData(quotes)));
    }

    @Test
    public void stockIdsAreJoinedWithBars() {
        ParseUtil parse = new ParseUtil(RuntimeEnvironment.getApplication());
        // Ids are joined with a bar between them and none at either end. One id comes back
        // unchanged, and an empty list gives an empty string.
        assertEquals("600001.SH|000014.SZ|300002.SZ", parse.parseArray(Arrays.asList("600001.SH", "000014.SZ", "300002.SZ")));
        assertEquals("600001.SH", parse.parseArray(Collections.singletonList("600001.SH")));
        assertEquals("", parse.parseArray(Collections.<String>emptyList()));
    }

    @Test
    public void pickingRefusesNoFactorAndMoreThanTwelve() throws Exception {
        // This class has no @Before of its own, so the test starts the server and re-enables
        // ButterKnife clicks itself.
        Screen.start();
        Activity main = PickingTest.picking();
        PickingTest.click(main.findViewById(R.id.modle_select));
        // With nothing chosen, confirm only shows a toast and starts no screen.
        assertEquals("请选择相关的因子", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The two 热门 grids hold 7 and 5 tiles, so tapping every one makes 12, the limit.
        for (int grid : new int[]{R.id.hot_gv, R.id.hot_gv_new}) {
            AbsListView tiles = (AbsListView) main.findViewById(grid);
            for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
                PickingTest.tap(tiles, i);
            }
        }
        TextView counter = (TextView) main.findViewById(R.id.modle_number);
        assertEquals("12", counter.getText().toString());
        PickingTest.click(PickingTest.find(main.getWindow().getDecorView(), "分类"));
        final AbsListView concepts = (AbsListView) main.findViewById(R.id.classify_gv_gainian);
        // The category lists load after the tab opens, so the test polls until the concept grid
        // has tiles.
        assertTrue(Screen.until(() -> concepts.getAdapter().getCount() > 0));
        // Tile 4 of 概念 is the 13th tap. The counter shows "..." instead of 13 and the limit toast
        // appears. While that choice stands, confirm refuses as well.
        PickingTest.tap(concepts, 4);
        assertEquals("...", counter.getText().toString());
        assertEquals("选择因子最多为12个", ShadowToast.getTextOfLatestToast());
        // Clears the tap's toast, so the next assertion can only pass on a toast raised by the
        // confirm click.
        ShadowToast.reset();
        PickingTest.click(main.findViewById(R.id.modle_select));
        assertEquals("选择因子最多为12个", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Tapping the same tile again takes it back off. The counter returns to 12, and confirm
        // then passes twelve factors on.
        PickingTest.tap(concepts, 4);
        assertEquals("12", counter.getText().toString());
        PickingTest.click(main.findViewById(R.id.modle_select));
        assertEquals(12, PickingTest.ids(shadowOf(main).getNextStartedActivity()).size());
    }

    /**
     * Keeps the factors' order, so comparing the results checks the order the sorting gave, not
     * just which ids are present.
     */
    private static List<String> ids(List<ClassifyEntity.DataBean> factors) {
        List<String> ids = new ArrayList<>();
        for (ClassifyEntity.DataBean factor : factors) {
            ids.add(factor.getId());
        }
        return ids;
    }

    private static List<String> codes(List<SelectEntity.DataBean> quotes) {
        List<String> codes = new ArrayList<>();
        for (SelectEntity.DataBean quote : quotes) {
            codes.add(quote.getID());
        }
        return codes;
    }
}
