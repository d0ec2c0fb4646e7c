/*
 * Makes no assertions. It finds the launcher activity through the package manager and casts it to
 * ZENVETECMain_Screen, so the cast fails if the launcher is any other screen. It then waits for
 * the server's answer and writes the wallet and each market and starline row to standard output.
 */
package com.zenvetec.shridevimtk;

import static com.zenvetec.shridevimtk.AppTesting.await;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): opens the manifest's launcher screen in Robolectric, with the stand-in
 * server running, and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppTesting.startServer();
        // The launcher is looked up from the manifest, not named, so the run follows whatever the
        // manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ZENVETECMain_Screen main = (ZENVETECMain_Screen) activity;
        // The list adapter is only set once the dashboard answer arrives, so the printing waits
        // for it.
        await(() -> main.games.getAdapter() != null);

        System.out.println("Wallet: " + main.wallet.getText());
        print("Markets", main.games);
        print("Starline", main.starline);
    }

    private static void print(String title, RecyclerView list) {
        System.out.println(title + ":");
        // Each line joins name, result, open and close time and availability with " | ". The
        // values are read from the rows as the list has laid them out.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            StringBuilder line = new StringBuilder(" ");
            for (int id : new int[]{R.id.gamename1, R.id.result, R.id.time1, R.id.time2, R.id.availble}) {
                line.append(" | ").append(AppTesting.shown(list, row, id));
            }
            System.out.println(line);
        }
    }
}
