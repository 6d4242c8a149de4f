/*
 * Supplies the fixed set of languages the app offers and switches the app to one of them.
 * setLocale first saves the chosen code under key_apply_language in the MyPrefs preferences, then
 * builds a context whose configuration carries that locale and its text direction. Callers must
 * keep using the returned context, since the one passed in is left as it was.
 */
package com.elvebex.universalremote.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.model.Language;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import od.j_2;

public final class LanguageUtils {
    /**
     * Single shared instance; the constructor is private and every method is static.
     */
    public static final LanguageUtils INSTANCE = new LanguageUtils();

    private LanguageUtils() {
    }

    /**
     * Builds a new list on each call. Arrays.asList makes it fixed-size, so set works but add or
     * remove throws. Only the English entry passes true.
     */
    public static List<Language> getListLanguage() {
        List<Language> listLanguage = Arrays.asList(
                new Language(R.drawable.ic_english, "English", "en", true),
                new Language(R.drawable.ic_spanish, "Spanish", "es", false),
                new Language(R.drawable.ic_france, "France", "fr", false),
                new Language(R.drawable.ic_chinese, "Mandarin Chinese", "zh", false),
                new Language(R.drawable.ic_arabic, "Arabic", "ar", false),
                new Language(R.drawable.ic_hindi, "Hindi", "hi", false),
                new Language(R.drawable.ic_bengali, "Bengali", "bn", false),
                new Language(R.drawable.ic_portuguese, "Portuguese", "pt", false),
                new Language(R.drawable.ic_swahili, "Swahili", "sw", false),
                new Language(R.drawable.ic_indonesian, "Indonesian", "in", false),
                new Language(R.drawable.ic_japanese, "Japanese", "ja", false),
                new Language(R.drawable.ic_german, "German", "de", false),
                new Language(R.drawable.ic_punjabi, "Punjabi", "pa", false)
        );
        return listLanguage;

    }

    /**
     * The code is saved before the locale is applied, so the preference is already written if
     * building the new context fails.
     */
    public static Context setLocale(Context context, String language) {
        j_2.f(context, "context");
        j_2.f(language, "language");
        applySavedLanguage(context, language);
        return updateLocaleResources(context, language);
    }

    private static void applySavedLanguage(Context context, String languageCode) {
        SharedPreferences sharedPref =
                context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("key_apply_language", languageCode);
        // apply makes the value visible in memory at once but writes to disk in the background
        // without waiting.
        editor.apply();
    }

    private static Context updateLocaleResources(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // Changes the process-wide default, which affects every later locale-sensitive call made
        // without an explicit locale.
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        // Gives right-to-left layout for a code such as "ar" and left-to-right for the others in
        // the list.
        config.setLayoutDirection(locale);
        Context newContext = context.createConfigurationContext(config);

        j_2.e(newContext, "createConfigurationContext(...)");
        return newContext;
    }
}
