/*
 * Runs every test once on spcommon and once on dpcommon. For SP, keypad digit 1 yields 36 codes
 * starting at 120; for DP it yields 18 codes starting at 100. Each test starts the app against
 * StandInServer so the settings and wallet exist, fixes the local time at 10:00, and opens the
 * screen for a market that opens at 11:00. The tests cover which sessions the spinner offers, how
 * a digit key fills rows and totals, that each listed code holds the digit, and how submit checks
 * input, time and balance.
 */
package com.zenvetec.shridevimtk;

import static com.zenvetec.shridevimtk.AppTesting.await;
import static com.zenvetec.shridevimtk.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.StandInServer;

/** SP and DP common bids: the same screen over two code tables. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CommonBidsTest {
    private final Class<? extends Activity> screen;
    /** How many codes keypad digit 1 lists, and the first of them. */
    private final int codes;
    private final String firstCode;
    private Activity bids;

    public CommonBidsTest(Class<? extends Activity> screen, int codes, String firstCode) {
        this.screen = screen;
        this.codes = codes;
        this.firstCode = firstCode;
    }

    /**
     * Each array gives the constructor arguments; the name pattern labels each run with the screen
     * class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[]{spcommon.class, 36, "120"}, new Object[]{dpcommon.class, 18, "100"});
    }

    @Before
    public void setUp() {
        AppTesting.startApp();
        // 10:00 is an hour before the 11:00 open time given in open, so a bid is still in time.
        AppTesting.setLocalTime(10, 0);
    }

    @After
    public void tearDown() {
        AppTesting.restoreTime();
    }

    /**
     * disable and starlines decide which sessions the spinner offers; game, name and times travel
     * as extras too.
     */
    private void open(String disable, String starlines) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("game", "3")
                .putExtra("gamename", "DAY MARKET").putExtra("opentime", "11:00").putExtra("closetime", "13:00")
                .putExtra("disable", disable).putExtra("starlines", starlines);
        bids = Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Types the points, presses keypad key btn0 to btn9 by resource name, and returns the toast
     * that followed, or null.
     */
    private String key(String points, int digit) {
        ((EditText) bids.findViewById(R.id.edittext2)).setText(points);
        ShadowToast.reset();
        bids.findViewById(getId("btn" + digit)).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Looks an id up by its name at run time, because the keypad ids are built from strings.
     */
    private static int getId(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private LinearLayout rows() {
        return bids.findViewById(R.id.parent_layout);
    }

    private String submit() {
        ShadowToast.reset();
        bids.findViewById(R.id.submitt).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Checks that the spinner offers exactly these sessions, in this order.
     */
    private void assertSessions(String... sessions) {
        Spinner spinner = bids.findViewById(R.id.spinner1);
        assertEquals(sessions.length, spinner.getAdapter().getCount());
        for (int i = 0; i < sessions.length; i++) {
            assertEquals(sessions[i], spinner.getAdapter().getItem(i));
        }
    }

    @Test
    public void sessionsFollowDisableAndStarline() {
        // enable offers both sessions; disable drops Open, unless starlines is yes, which leaves
        // only Open.
        open("enable", "no");
        assertSessions("Open", "Close");
        open("disable", "no");
        assertSessions("Close");
        open("disable", "yes");
        assertSessions("Open");
        assertEquals("DAY MARKET", text(bids, R.id.namee));
    }

    @Test
    public void digitListsCodesWithTotalsAndRowsCanBeRemoved() {
        open("enable", "no");
        int wallet = StandInServer.wallet();
        // Empty, 9 and 10001 each get a message and add no rows; 10 is then accepted as the lowest
        // amount.
        assertEquals("Fill Amount", key("", 1));
        assertEquals("Minimum Point Bid is 10 Rs", key("9", 1));
        assertEquals("Maximum Point Bid is 10000 Rs", key("10001", 1));
        assertEquals(0, rows().getChildCount());

        assertNull(key("10", 1));
        assertEquals(View.VISIBLE, bids.findViewById(R.id.kunal).getVisibility());
        // 10 points on digit 1 give 36 rows and 360 points for SP, or 18 rows and 180 for DP.
        // after is the wallet minus those points.
        assertEquals(codes, rows().getChildCount());
        assertEquals(firstCode, ((TextView) ((ViewGroup) rows().getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(String.valueOf(codes), text(bids, R.id.bid));
        assertEquals(String.valueOf(10 * codes), text(bids, R.id.points));
        assertEquals(String.valueOf(wallet), text(bids, R.id.wallett));
        assertEquals(String.valueOf(wallet - 10 * codes), text(bids, R.id.after));

        ((ViewGroup) rows().getChildAt(0)).getChildAt(3).performClick();
        // The click on the row's fourth child removed that row, so each count drops by one. For SP
        // that leaves 35 rows and 350 points, and 10 points return to after.
        assertEquals(codes - 1, rows().getChildCount());
        assertEquals(String.valueOf(codes - 1), text(bids, R.id.totalbid));
        assertEquals(String.valueOf(10 * (codes - 1)), text(bids, R.id.totalpoint));
        assertEquals(String.valueOf(wallet - 10 * (codes - 1)), text(bids, R.id.after));

        // addbutton copies the current rows into a second list shown in visible1; clear hides that
        // list again.
        bids.findViewById(R.id.addbutton).performClick();
        assertEquals(View.VISIBLE, bids.findViewById(R.id.visible1).getVisibility());
        assertEquals(codes - 1, ((LinearLayout) bids.findViewById(R.id.parent_layout1)).getChildCount());
        bids.findViewById(R.id.clear).performClick();
        assertEquals(View.GONE, bids.findViewById(R.id.visible1).getVisibility());

        ((CheckBox) bids.findViewById(R.id.check1)).setChecked(false);
        // Unchecking check1 empties both lists and zeroes every total, which puts after back at
        // the full wallet.
        assertEquals(0, rows().getChildCount());
        assertEquals("0", text(bids, R.id.bid));
        assertEquals("0", text(bids, R.id.points));
        assertEquals(String.valueOf(wallet), text(bids, R.id.after));
        assertEquals(0, ((LinearLayout) bids.findViewById(R.id.parent_layout1)).getChildCount());
        assertEquals("0", text(bids, R.id.totalbid));
        assertEquals("0", text(bids, R.id.totalpoint));
        // With no rows left, submit refuses and the server wallet is unchanged.
        assertEquals("No Input", submit());
        assertEquals(wallet, StandInServer.wallet());
    }

    @Test
    public void everyDigitListsEachCodeThatHoldsIt() {
        open("enable", "no");
        for (int digit = 0; digit <= 9; digit++) {
            key("10", digit);
            Set<String> listed = new HashSet<>();
            for (int i = 0; i < rows().getChildCount(); i++) {
                String code = ((TextView) ((ViewGroup) rows().getChildAt(i)).getChildAt(0)).getText().toString();
                assertTrue(code, code.contains(String.valueOf(digit)));
                // SP codes must have three distinct digits and DP codes two, so each DP code
                // repeats one of its digits.
                assertEquals(code, codes == 36 ? 3 : 2, code.chars().distinct().count());
                listed.add(code);
            }
            // Each digit must list exactly codes different codes: 36 for SP, 18 for DP.
            assertEquals("digit " + digit, codes, listed.size());
        }
    }

    @Test
    public void submitChecksInputAndTimeThenPlacesTheBid() {
        open("enable", "no");
        assertEquals("No Input", submit());

        key("10", 1);
        // At 11:00, the open time, submit already answers Time Up !. The clock goes back to 10:00
        // for the real bid.
        AppTesting.setLocalTime(11, 0);
        assertEquals("Time Up !", submit());
        AppTesting.setLocalTime(10, 0);

        int wallet = StandInServer.wallet();
        submit();
        // The bid goes over the network, so await idles until the success toast appears. The
        // server then holds 10 times codes less, and the screen has started the main screen and
        // hidden its progress bar.
        await(() -> "Successfully Bid !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(wallet - 10 * codes, StandInServer.wallet());
        Intent main = shadowOf(bids).getNextStartedActivity();
        assertEquals(ZENVETECMain_Screen.class.getName(), main.getComponent().getClassName());
        assertEquals(View.GONE, bids.findViewById(R.id.progress).getVisibility());

        // A Close-only market with 100 points on digit 2 costs 3600 for SP or 1800 for DP, more
        // than the wallet holds. The server refuses, and no screen starts.
        open("disable", "no");
        key("100", 2);
        assertTrue(100 * codes > StandInServer.wallet());
        submit();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Insufficient balance"));
        assertNull(shadowOf(bids).getNextStartedActivity());
    }
}
