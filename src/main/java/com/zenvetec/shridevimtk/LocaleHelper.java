package com.zenvetec.shridevimtk;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zenvetec.shridevimtk.storage.ShareprefManager;

import java.util.Locale;

/**
 * Shows a screen in the language saved for the app, or as the device is when none is saved.
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        String language = ShareprefManager.getExamData("language", context);
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
