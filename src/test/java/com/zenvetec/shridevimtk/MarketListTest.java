/*
 * Tests the adapters behind the main screen's lists on their own: GReferal for markets, GameResult
 * for chart rows and NotificationsAdapter for notifications. Each adapter is set on a new
 * RecyclerView inside a main screen from startApp. AppTesting.row then creates and binds a single
 * row without a layout pass. Rows are bound with the local time set to 10:00, which decides each
 * market's state.
 */
package com.zenvetec.shridevimtk;

import static com.zenvetec.shridevimtk.AppTesting.await;
import static com.zenvetec.shridevimtk.AppTesting.row;
import static com.zenvetec.shridevimtk.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetec.shridevimtk.ZENVETECAdapter.GReferal;
import com.zenvetec.shridevimtk.ZENVETECAdapter.GameResult;
import com.zenvetec.shridevimtk.ZENVETECAdapter.NotificationsAdapter;
import com.zenvetec.shridevimtk.model.DashboardGame;
import com.zenvetec.shridevimtk.model.DashboardGameResult;
import com.zenvetec.shridevimtk.model.PaymentResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketListTest {
    /**
     * Gson reads these single-quoted names leniently. At 10:00, RUNNING (09:00:00 to 11:00:00) is
     * open and PAST (closed 09:30) is over. HOLIDAY has market_status '0', and BAD TIME's open
     * hour 25 must still show as closed. time1 and time2 are only shown; the open and close times
     * are what is passed on.
     */
    private static final String MARKETS = "["
            + "{game_name:'RUNNING', result:'123-6', time1:'14:30', time2:'16:00', market_status:'1', open_time:'09:00:00', close_time:'11:00:00'},"
            + "{game_name:'PAST', result:'', time1:'2 PM', time2:'4 PM', market_status:'1', open_time:'08:00', close_time:'09:30'},"
            + "{game_name:'HOLIDAY', result:'', time1:'09:00', time2:'11:00', market_status:'0', open_time:'09:00', close_time:'11:00'},"
            + "{game_name:'BAD TIME', result:'', time1:'09:00', time2:'11:00', market_status:'1', open_time:'25:00', close_time:'11:00'}]";
    private ZENVETECMain_Screen main;

    @Before
    public void setUp() {
        // The app starts before the clock moves. Only the rows bound after setLocalTime are sure
        // to see 10:00.
        main = AppTesting.startApp();
        AppTesting.setLocalTime(10, 0);
    }

    @After
    public void tearDown() {
        AppTesting.restoreTime();
    }

    /**
     * The main screen is the context, so clicks inside a row start activities that shadowOf(main)
     * records.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * para "0" builds ordinary market rows and "1" builds starline rows.
     */
    private RecyclerView markets(String para) {
        return list(new GReferal(main, new Gson().<List<DashboardGame>>fromJson(MARKETS, new TypeToken<List<DashboardGame>>() { }.getType()), para));
    }

    @Test
    public void runningMarketShowsItsStateAndPlayOpensTheGameStage() {
        View running = row(markets("0"), 0);
        assertEquals("RUNNING", text(running, R.id.gamename1));
        assertEquals("123-6", text(running, R.id.result));
        // "14:30" is shown as the 12-hour "02:30 PM". Row 1's "2 PM" is not in that form and shows
        // unchanged (see the starline row below).
        assertEquals("Open: 02:30 PM", text(running, R.id.time1));
        assertEquals("Close: 04:00 PM", text(running, R.id.time2));
        TextView state = running.findViewById(R.id.availble);
        assertEquals("Market Running", state.getText().toString());
        assertEquals(Color.parseColor("#088E0C"), state.getCurrentTextColor());
        // A running market hides the close card; a closed market hides playLayout instead.
        assertEquals(View.GONE, running.findViewById(R.id.close).getVisibility());

        running.findViewById(R.id.playLayout).performClick();
        Intent stage = shadowOf(main).getNextStartedActivity();
        assertEquals(MMAPPSGGameStage.class.getName(), stage.getComponent().getClassName());
        assertEquals("RUNNING", stage.getStringExtra("gamename"));
        assertEquals("09:00:00", stage.getStringExtra("opentime"));
        assertEquals("11:00:00", stage.getStringExtra("closetime"));
        // An ordinary market opens MMAPPSGGameStage with no para, because that class sets "0"
        // itself.
        assertNull(stage.getStringExtra("para"));

        View starline = row(markets("1"), 1);
        assertEquals("Open: 2 PM", text(starline, R.id.time1));
        assertEquals("Close: 4 PM", text(starline, R.id.time2));
        // The same running market in starline mode opens ZENVETECGameStage with para "1".
        starline = row(markets("1"), 0);
        starline.findViewById(R.id.playLayout).performClick();
        stage = shadowOf(main).getNextStartedActivity();
        assertEquals(ZENVETECGameStage.class.getName(), stage.getComponent().getClassName());
        assertEquals("1", stage.getStringExtra("para"));
    }

    @Test
    public void closedAndHolidayMarketsVibrateAndToast() {
        RecyclerView markets = markets("0");
        // Positions 1 to 3 are PAST, HOLIDAY and BAD TIME. Only the holiday gets its own label and
        // colour.
        for (int position = 1; position < 4; position++) {
            View market = row(markets, position);
            TextView state = market.findViewById(R.id.availble);
            assertEquals(position == 2 ? "Holiday" : "Market Closed", state.getText().toString());
            assertEquals(Color.parseColor(position == 2 ? "#BD2014" : "#971307"), state.getCurrentTextColor());
            assertEquals(View.GONE, market.findViewById(R.id.playLayout).getVisibility());
            // performClick works even on the hidden playLayout. Both it and the close card must
            // toast, vibrate for 100 ms and start nothing.
            for (int card : new int[]{R.id.playLayout, R.id.close}) {
                ShadowToast.reset();
                // Resets the vibrator, so the measured 100 ms can only come from this click.
                shadowOf((Vibrator) main.getSystemService(Vibrator.class)).reset();
                market.findViewById(card).performClick();
                assertEquals("Market Closed", ShadowToast.getTextOfLatestToast());
                assertEquals(100, shadowOf((Vibrator) main.getSystemService(Vibrator.class)).getMilliseconds());
                assertNull(shadowOf(main).getNextStartedActivity());
            }
        }
    }

    @Test
    public void marketRowOpensItsResultChart() {
        // Uses the main screen's own market list, as loaded from the server, where row 0 is
        // MORNING MARKET.
        View market = row(main.games, 0);
        market.findViewById(R.id.chart).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ZENVETECChart.class.getName(), intent.getComponent().getClassName());
        assertEquals("MORNING MARKET", intent.getStringExtra("gamename"));

        ZENVETECChart chart = Robolectric.buildActivity(ZENVETECChart.class, intent).setup().get();
        RecyclerView results = chart.findViewById(R.id.recycler_view);
        // The chart loads its results over the network, so the test waits until the adapter is
        // set.
        await(() -> results.getAdapter() != null);
        assertEquals(3, results.getAdapter().getItemCount());
        View first = row(results, 0);
        assertEquals("14-12-2026", text(first, R.id.date));
        // Three-digit values are shown one digit per line ("128" becomes "1\n2\n8"); the two-digit
        // jodi is shown as given.
        assertEquals("1\n2\n8", text(first, R.id.one));
        assertEquals("10", text(first, R.id.two));
        assertEquals("4\n7\n9", text(first, R.id.three));
        assertEquals("05", text(row(results, 1), R.id.two));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void chartRowPaintsListedJodisRedAndARecycledRowShowsOnlyItsOwnValues() {
        List<DashboardGameResult> rows = new Gson().fromJson("[{date:'1-1', one:'550', two:'05', three:'339'},"
                + "{date:'2-1', one:'128', two:'10', three:'479'}, {date:'3-1', one:'190', two:'0', three:''},"
                + "{date:'4-1', one:'', two:'', three:''}]",
                new TypeToken<List<DashboardGameResult>>() { }.getType());
        RecyclerView chart = list(new GameResult(main, rows, "X"));
        RecyclerView.Adapter adapter = chart.getAdapter();
        // One holder is bound to row after row, as the list would recycle it. Each bind must
        // therefore reset the colour and every text.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(chart, 0);
        TextView two = holder.itemView.findViewById(R.id.two);
        adapter.bindViewHolder(holder, 0);
        // Row 0's jodi "05" is painted #D81010.
        assertEquals(Color.parseColor("#D81010"), two.getCurrentTextColor());
        int plain = ((TextView) row(chart, 1).findViewById(R.id.two)).getCurrentTextColor();
        assertTrue(plain != Color.parseColor("#D81010"));
        // Rebinding the holder to row 1's "10" must bring back the plain colour taken from a fresh
        // row. A red left over from row 0 would fail here.
        adapter.bindViewHolder(holder, 1);
        assertEquals(plain, two.getCurrentTextColor());
        adapter.bindViewHolder(holder, 2);
        // "190" splits into "1\n9\n0", and an empty three stays empty.
        assertEquals("1\n9\n0", text(holder.itemView, R.id.one));
        assertEquals("", text(holder.itemView, R.id.three));
        // Row 3 has only a date. Every value view must be empty, with nothing left over from row
        // 2.
        adapter.bindViewHolder(holder, 3);
        assertEquals("4-1", text(holder.itemView, R.id.date));
        for (int id : new int[]{R.id.one, R.id.two, R.id.three}) {
            assertEquals("", text(holder.itemView, id));
        }
    }

    @Test
    public void notificationRowRendersTheRemarksHtml() {
        // The <b> tag is rendered: the text drops the tags and keeps exactly one bold StyleSpan.
        List<PaymentResponseData> rows = new Gson().fromJson("[{remark:'<b>Bonus</b> added', date:'17-12-2026'}]",
                new TypeToken<List<PaymentResponseData>>() { }.getType());
        View notification = row(list(new NotificationsAdapter(main, rows)), 0);
        CharSequence remark = ((TextView) notification.findViewById(R.id.remark)).getText();
        assertEquals("Bonus added", remark.toString());
        assertEquals(1, ((Spanned) remark).getSpans(0, remark.length(), StyleSpan.class).length);
        assertEquals("17-12-2026", text(notification, R.id.date));
    }
}
