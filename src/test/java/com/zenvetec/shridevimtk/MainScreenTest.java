/*
 * Tests the main screen against StandInServer. A successful start stores the server's settings
 * through ShareprefManager and fills the wallet, markets, starline, news and notifications. A
 * failed start toasts the error and keeps the settings saved earlier. tearDown restores the time
 * zone, which one test shifts, and restarts the server, which the other test stops.
 */
package com.zenvetec.shridevimtk;

import static com.zenvetec.shridevimtk.AppTesting.await;
import static com.zenvetec.shridevimtk.AppTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void tearDown() {
        AppTesting.restoreTime();
        // Restarting here means later test classes find the server listening even after
        // failedDashboardShowsErrorAndKeepsSettings has stopped it.
        AppTesting.startServer();
    }

    @Test
    public void startStoresSettingsAndListsMarketsNewsAndNotifications() {
        // The availability labels checked below depend on the time of day, so the clock is fixed
        // at 10:00 before the start.
        AppTesting.setLocalTime(10, 0);
        ZENVETECMain_Screen main = AppTesting.startApp();

        assertEquals("10", AppTesting.setting("MB"));
        assertEquals("100", AppTesting.setting("MD"));
        assertEquals("demo-token-7f3a", AppTesting.setting("TOKEN"));
        // The wallet is compared against StandInServer.wallet() rather than a literal, both as
        // stored and as shown with the rupee sign.
        assertEquals(String.valueOf(StandInServer.wallet()), AppTesting.setting("wallet"));
        assertEquals("₹ " + StandInServer.wallet(), main.wallet.getText().toString());

        assertEquals(3, main.games.getAdapter().getItemCount());
        assertEquals("MORNING MARKET", shown(main.games, 0, R.id.gamename1));
        assertEquals("236-16-114", shown(main.games, 0, R.id.result));
        assertEquals("Market Running", shown(main.games, 0, R.id.availble));
        assertEquals("Market Closed", shown(main.games, 1, R.id.availble));
        assertEquals("Holiday", shown(main.games, 2, R.id.availble));
        assertEquals("STARLINE 10 AM", shown(main.starline, 0, R.id.gamename1));
        assertEquals(2, main.news.getAdapter().getItemCount());
        assertEquals("Results are declared on time every day.", shown(main.news, 0, R.id.gamename1));
        assertEquals("Welcome to the new markets.", shown(main.notifications, 0, R.id.remark));
        assertEquals("17-12-2026", shown(main.notifications, 1, R.id.date));

        main.findViewById(R.id.addpoints).performClick();
        assertEquals(ZENVETECAddPoint.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.supportCard).performClick();
        assertEquals(AISupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedDashboardShowsErrorAndKeepsSettings() {
        // The first start saves the settings. Stopping the server afterwards makes the second
        // start's dashboard request fail.
        AppTesting.startApp();
        StandInServer.stop();
        ShadowToast.reset();

        Robolectric.buildActivity(ZENVETECMain_Screen.class, new Intent()).setup();
        // The failure arrives from the network thread, so the main looper is idled until a toast
        // appears.
        await(() -> ShadowToast.getLatestToast() != null);

        // The message names the host from the default base URL, and MB still holds the value saved
        // by the first start.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertEquals("10", AppTesting.setting("MB"));
    }
}
