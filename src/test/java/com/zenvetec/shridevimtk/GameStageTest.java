/*
 * Drives the game stage with Robolectric. Each screen is opened from an intent that carries a
 * market name, open and close times and, if given, "para". The tests check which cards show, what
 * each card's click starts and how the local clock blocks cards. Every loop walks CARDS, so a new
 * card needs a row there to be covered. setLocalTime changes the JVM's default time zone, so
 * tearDown puts it back after each test.
 */
package com.zenvetec.shridevimtk;

import static com.zenvetec.shridevimtk.AppTesting.started;
import static com.zenvetec.shridevimtk.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameStageTest {
    /** Every card: its id, the screen it starts, its game code, and whether it closes at the open time. */
    private static final Object[][] CARDS = {
            {R.id.single, singledigit.class, "1", false}, {R.id.oddev, oddeven.class, "1", false},
            {R.id.img55, digitbasedjodi.class, "2", true}, {R.id.img2, singlepanna.class, "3", false},
            {R.id.img3, doublepanna.class, "4", false}, {R.id.img4, triplepanna.class, "5", false},
            {R.id.img5, ZENVETECGameFinal.class, "6", true}, {R.id.imgh, ZENVETECGameFinal.class, "6", false},
            {R.id.img6, ZENVETECGameFinal.class, "7", true}, {R.id.img7, jodidigit.class, "2", true},
            {R.id.img12, jodibulk.class, "2", true}, {R.id.img13, spdptp3.class, "2", true},
            {R.id.img14, spdptp2.class, "5", false}, {R.id.img9, spmotor.class, "3", false},
            {R.id.img10, dpmotor.class, "4", false}, {R.id.img11, spdptp.class, "5", false},
            {R.id.img15, singlepanabulk.class, "3", false}, {R.id.img16, doublepanabulk.class, "4", false},
            {R.id.img8, singledigitbulk.class, "1", false}, {R.id.img33, cyclejodi.class, "2", false},
            {R.id.img77, redjodi.class, "2", false}, {R.id.img88, twodigitpana.class, "5", false},
            {R.id.spco, spcommon.class, "3", false}, {R.id.dpco, dpcommon.class, "3", false},
    };

    /**
     * Without this, the shifted default time zone would carry into every later test in the same
     * JVM.
     */
    @After
    public void tearDown() {
        AppTesting.restoreTime();
    }

    /**
     * Every stage gets the same market: DAY MARKET, open 11:00, close 13:00. The clock values in
     * the tests are chosen against these two times. setup() takes the activity through create,
     * start and resume before it is returned.
     */
    private static <T extends Activity> T open(Class<T> stage, String para) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), stage)
                .putExtra("gamename", "DAY MARKET").putExtra("opentime", "11:00").putExtra("closetime", "13:00");
        // A null para leaves the extra out. MMAPPSGGameStage then supplies "0" itself before
        // super.onCreate reads it.
        if (para != null) {
            intent.putExtra("para", para);
        }
        return Robolectric.buildActivity(stage, intent).setup().get();
    }

    @Test
    public void starlineShowsFourCardsAndOthersShowAll() {
        ZENVETECGameStage starline = open(ZENVETECGameStage.class, "1");
        for (Object[] card : CARDS) {
            int id = (int) card[0];
            // With para "1" (starline), only single, img2, img3 and img4 stay visible, and every
            // other card must be GONE.
            boolean starlineCard = id == R.id.single || id == R.id.img2 || id == R.id.img3 || id == R.id.img4;
            assertEquals(starlineCard ? View.VISIBLE : View.GONE, starline.findViewById(id).getVisibility());
        }
        // An explicit para "0" and MMAPPSGGameStage with no extra must give the same screen: the
        // market name, and every card visible.
        for (Activity stage : new Activity[]{open(ZENVETECGameStage.class, "0"), open(MMAPPSGGameStage.class, null)}) {
            assertEquals("DAY MARKET", text(stage, R.id.namee));
            for (Object[] card : CARDS) {
                assertEquals(View.VISIBLE, stage.findViewById((int) card[0]).getVisibility());
            }
        }
    }

    @Test
    public void beforeOpenEveryCardStartsItsScreen() {
        // 10:00 is before the 11:00 open, so no card is blocked and every click must start its
        // screen.
        AppTesting.setLocalTime(10, 0);
        MMAPPSGGameStage stage = open(MMAPPSGGameStage.class, null);
        for (Object[] card : CARDS) {
            stage.findViewById((int) card[0]).performClick();
            Intent intent = shadowOf(stage).getNextStartedActivity();
            assertEquals(((Class<?>) card[1]).getName(), intent.getComponent().getClassName());
            assertEquals(card[2], intent.getStringExtra("game"));
            assertEquals("DAY MARKET", intent.getStringExtra("gamename"));
            assertEquals("11:00", intent.getStringExtra("opentime"));
            assertEquals("13:00", intent.getStringExtra("closetime"));
            assertEquals("no", intent.getStringExtra("starlines"));
            // Before the open, only imgh passes "disable"; every other card passes "enable".
            assertEquals((int) card[0] == R.id.imgh ? "disable" : "enable", intent.getStringExtra("disable"));
            // The two common screens are not built here. Every other target is built from the very
            // intent the click produced and must show the market name.
            if (card[1] != spcommon.class && card[1] != dpcommon.class) {
                assertEquals("DAY MARKET", text(Robolectric.buildActivity((Class<? extends Activity>) card[1], intent).setup().get(), R.id.namee));
            }
        }
        // The starline stage tells its targets starlines "yes", where the ordinary stage above
        // sent "no".
        ZENVETECGameStage starline = open(ZENVETECGameStage.class, "1");
        starline.findViewById(R.id.img2).performClick();
        assertEquals("yes", shadowOf(starline).getNextStartedActivity().getStringExtra("starlines"));
    }

    @Test
    public void afterOpenOnlyOpenToCloseCardsStartAndAfterCloseNone() {
        // 12:00 falls between the 11:00 open and the 13:00 close. Cards flagged true in CARDS
        // start nothing and toast, img5 with its own message. The other cards still start, but
        // with disable "disable".
        AppTesting.setLocalTime(12, 0);
        MMAPPSGGameStage stage = open(MMAPPSGGameStage.class, null);
        for (Object[] card : CARDS) {
            // Clears earlier toasts, so the latest toast can only come from this click.
            ShadowToast.reset();
            stage.findViewById((int) card[0]).performClick();
            Intent intent = shadowOf(stage).getNextStartedActivity();
            if ((boolean) card[3]) {
                assertNull(intent);
                assertEquals((int) card[0] == R.id.img5 ? "Open Time Over!" : "Time Up !", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals("disable", intent.getStringExtra("disable"));
            }
        }

        // 14:00 is past the 13:00 close. The same stage instance is reused, so the time is read at
        // click time, and now every card is blocked.
        AppTesting.setLocalTime(14, 0);
        for (Object[] card : CARDS) {
            ShadowToast.reset();
            stage.findViewById((int) card[0]).performClick();
            assertNull(shadowOf(stage).getNextStartedActivity());
            assertEquals((int) card[0] == R.id.img5 ? "Open Time Over!" : "Time Up !", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backAndBackIconGoToTheMainScreen() {
        ZENVETECGameStage stage = open(ZENVETECGameStage.class, "0");
        stage.findViewById(R.id.back).performClick();
        assertEquals(ZENVETECMain_Screen.class.getName(), started(stage));
        // System back also opens the main screen. The flags are compared exactly: NEW_TASK plus
        // CLEAR_TASK and no others.
        stage.onBackPressed();
        Intent back = shadowOf(stage).getNextStartedActivity();
        assertEquals(ZENVETECMain_Screen.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
    }
}
