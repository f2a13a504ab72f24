package tech.veldenix.projectx.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleManager {

    /**
     * Applies the stored language to the given context's resources and returns a context built
     * with it. The language is read through this context rather than SharedPrefUtils, because
     * attachBaseContext runs before GlobalApplication has stored the application context.
     */
    public static Context setLocale(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("USERPREF_LANGUAGE", "hindi");
        Locale locale = new Locale(LanguageUtils.getLanguageCodeForWebView(language));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Updating the existing resources covers callers that keep using the context they passed.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
