/*
 * Checks LocaleHelper through a PointView screen. The screen follows the "language" value saved by
 * ShareprefManager, or the device locale when none is saved, and the application's own
 * configuration never changes.
 */
package com.zenvetec.shridevimtk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenvetec.shridevimtk.storage.ShareprefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleTest {

    /**
     * A new PointView is built on each call, so the locale is read from the setting at attach
     * time. The amount extra is given because PointView shows it in onCreate.
     */
    private static Locale screenLocale() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointView.class).putExtra("amount", "100");
        return Robolectric.buildActivity(PointView.class, intent).setup().get()
                .getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void screenShowsTheSavedLanguageOrTheDevicesWhenNoneIsSaved() {
        Locale device = RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0);
        assertEquals(device, screenLocale());

        // Saving "hi" changes only the screen's configuration. createConfigurationContext returns
        // a new context, so the application still reports the device locale.
        ShareprefManager.setExamData(Collections.singletonMap("language", "hi"), RuntimeEnvironment.getApplication());
        assertEquals("hi", screenLocale().getLanguage());
        assertEquals(device, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
    }
}
