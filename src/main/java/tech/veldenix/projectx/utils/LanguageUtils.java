package tech.veldenix.projectx.utils;

/**
 * Maps the language names stored in USERPREF_LANGUAGE ("hindi", "tamil", "english") to the codes
 * other parts use: two-letter codes for requests, the web view and the locale, and three-letter
 * codes as keys in remote-config texts. The app's default language is hindi, so any other value,
 * such as the "UNKNOWN" default, maps to hindi's codes.
 */
public class LanguageUtils {

    public static String getLanguageCodeForWebView(String language) {
        switch (language) {
            case "tamil":
                return "ta";
            case "english":
                return "en";
            default:
                return "hi";
        }
    }

    public static String getThreeLetterUserLanguageCode() {
        switch (SharedPrefUtils.getStringFromSharedPref("USERPREF_LANGUAGE", "hindi")) {
            case "tamil":
                return "tam";
            case "english":
                return "eng";
            default:
                return "hin";
        }
    }

    /**
     * The stored language name for the user's three-letter code, so an unknown stored value comes
     * back as "hindi".
     */
    public static String getLanguageFromThreeLetterCode() {
        switch (getThreeLetterUserLanguageCode()) {
            case "tam":
                return "tamil";
            case "eng":
                return "english";
            default:
                return "hindi";
        }
    }

    /**
     * Turns a language shown in its own script, as in ProfileFragment's list, into its stored name.
     */
    public static String getLanguageFromUI(String languageUI) {
        switch (languageUI) {
            case "தமிழ்":
                return "tamil";
            default:
                return "hindi";
        }
    }
}
