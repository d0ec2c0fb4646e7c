package com.zenvetec.shridevimtk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.shridevimtk.storage.ShareprefManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.time.Instant;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** What the tests share: the stand-in server, the start, waiting for answers and the clock. */
final class AppTesting {
    private static final TimeZone REAL_ZONE = TimeZone.getDefault();

    private AppTesting() {
    }

    static void startServer() {
        try {
            StandInServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Idles the main looper until an answer from the network thread has made the condition true. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 2000) {
                throw new AssertionError("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Lets a frame pass, so lists lay out their rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The start, as the user opens the app: the main screen stores the server's settings. */
    static ZENVETECMain_Screen startApp() {
        startServer();
        ActivityController<ZENVETECMain_Screen> controller = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup();
        await(() -> controller.get().games.getAdapter() != null);
        return controller.get();
    }

    /** Row position of a list as its adapter makes and binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A text of a row as the screen lays it out. */
    static String shown(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The class of the screen the activity started last. */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static String setting(String key) {
        return ShareprefManager.getExamData(key, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Makes the local time of day hour:minute (and 30 s) by choosing the default time zone. */
    static void setLocalTime(int hour, int minute) {
        long day = 24 * 3600_000L;
        long offset = Math.floorMod((hour * 60L + minute) * 60_000L + 30_000L - Instant.now().toEpochMilli(), day);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "Test"));
    }

    static void restoreTime() {
        TimeZone.setDefault(REAL_ZONE);
    }
}
