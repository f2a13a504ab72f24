package tech.veldenix.projectx.modelviews;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.JsonReader;
import android.util.JsonToken;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.StringReader;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

import tech.veldenix.projectx.BuildConfig;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.LanguageUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.NumberUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;

public class CustomWebView extends WebView {

    private WebViewInterface webViewInterface;
    private Activity activity;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The activity must implement WebViewInterface, or the cast throws ClassCastException. The
     * same activity is passed along with every reported console message, so this is set before
     * console output is expected.
     */
    public void setWebViewInterface(Activity activity) {
        this.activity = activity;
        this.webViewInterface = (WebViewInterface) activity;
    }

    public interface WebViewInterface {
        void clickedOnUnclickableWebView();
    }

    public void getFontFamilyInfo(){
        evaluateJavascriptWithCallback("getFontFamilyInfo", new Object[]{}, "TYPE_GET_FONT_FAMILY_INFO");
    }

    public void getAnimationInfo(){
        evaluateJavascriptWithCallback("getAnimationInfo", new Object[]{}, "TYPE_GET_ANIMATION_INFO");
    }

    public void initializeVideoJSON(JSONObject videoJSON){
        try {
            evaluateJavascriptWeb("initializeVideoJSON", new Object[]{videoJSON});
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void pausePlayback(int slideIndex){
        evaluateJavascriptWeb("onPlaybackPause", new Object[]{slideIndex});
    }

    public void updatePresetID(int presetID){
        evaluateJavascriptWithCallback("updateAnimationPreset", new Object[]{presetID}, "TYPE_GET_ANIMATION_INITIALIZE");
    }

    public void initWebViewClient() {
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoggingUtils.logInDebugMode("ALEX_WEB_VIEW", "onPage");
                LoggingUtils.logInDebugMode("ALEX_WEB_VIEW", "onPageFinished");
                // Sent on every finished page load, including reloads.
                EventBusUtils.sendEventBusMessage("TYPE_WEBVIEW_LOADED", "EVENTBUS_SUCCESS", "");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                handleError(view, errorCode, description, Uri.parse(failingUrl));
            }

            private void handleError(WebView view, int errorCode, String description, Uri failingUri) {
                // Errors are only logged in debug mode and are not reported further.
                LoggingUtils.logInDebugMode("ALEX_WEB_VIEW_ERROR", failingUri.getHost() + "-" + failingUri.getScheme() + "-" + String.valueOf(errorCode) + "-" + description + "-" + failingUri);
            }


        });

        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String message = consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId();
                LoggingUtils.logInDebugMode("ALEX_WEB_VIEW", message);

                // console messages containing this remote-configured text are not reported
                String logToRemove = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_LOG_TO_REMOVE_WEBVIEW");
                if (!message.contains(logToRemove)) {
                        CleverTapUtils.webviewJSconsoleWebView(message, activity);
                }

                // Returning true marks the console message as handled.
                return true;
            }
        });
    }

    /**
     * Both dimensions are rounded up to whole numbers. When videoJSON is null, it is left out of
     * the call instead of being passed as null.
     */
    public void initializeCreatorModeWeb(double windowHeight, double windowWidth, JSONObject videoJSON) {
        String language = SharedPrefUtils.getStringFromSharedPref("USERPREF_LANGUAGE", "hindi");
        String languageCode = LanguageUtils.getLanguageCodeForWebView(language);
        if (videoJSON != null) {
            evaluateJavascriptWeb("initializeCreatorMode", new Object[]{NumberUtils.round(windowHeight, 0, RoundingMode.CEILING), NumberUtils.round(windowWidth, 0, RoundingMode.CEILING), BuildConfig.VERSION_CODE, languageCode, videoJSON});
        } else {
            evaluateJavascriptWeb("initializeCreatorMode", new Object[]{NumberUtils.round(windowHeight, 0, RoundingMode.CEILING), NumberUtils.round(windowWidth, 0, RoundingMode.CEILING), BuildConfig.VERSION_CODE, languageCode});
        }
    }

    public void setMusicWeb(String url, boolean flag) {
        evaluateJavascriptWeb("setMusic", new Object[]{url, flag});
    }

    public void playGivenSlideWeb(int slideNumber) {
        evaluateJavascriptWeb("playGivenSlide", new Object[]{slideNumber});
    }

    public void showGivenSlideWeb(int slideNumber) {
        evaluateJavascriptWeb("showGivenSlide", new Object[]{slideNumber});
    }

    public void deleteSlideWeb(int slideNumber) {
        evaluateJavascriptWeb("deleteSlide", new Object[]{slideNumber});
    }

    public void updateBackgroundWeb(int slideNumber, String blurredUrl, boolean bgVideo) {
        evaluateJavascriptWeb("updateBackground", new Object[]{slideNumber, blurredUrl, bgVideo});
    }

    public void updateFullScreenGifWeb(int slideNumber, String gifUrl,  boolean gifVideo) {
        evaluateJavascriptWeb("updateFullScreenGif", new Object[]{slideNumber, gifUrl, gifVideo});
    }

    public void removeFullScreenGifWeb(int slideNumber){
        evaluateJavascriptWeb("removeFullScreenGif", new Object[]{slideNumber});
    }

    public void insertSlideAndShowWeb(int slideNumber, String backgroundUrl, boolean vidFlag) {
        evaluateJavascriptWeb("insertSlideAndShow", new Object[]{slideNumber, backgroundUrl, vidFlag});
    }

    public void insertOverlayToSlideWeb(int slideNumber, String url,  boolean vidFlag) {
        evaluateJavascriptWeb("insertOverlayToSlide", new Object[]{slideNumber, url, vidFlag});
    }

    public void insertTextOverlayToSlideWeb(int slideIndex, String text, String textJSON, String positionJSON) {
        try {
            // Only the text is percent-encoded. The JSON strings get the quote and backslash
            // escaping of getCommaSeparatedString alone.
            evaluateJavascriptWeb("insertTextOverlayToSlide", new Object[]{slideIndex, encodeStringForJS(text), textJSON, positionJSON});
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void updateTextOverlayWeb(int slideIndex, String id, String text, String textStyle, String textPosition) {
        try {
            evaluateJavascriptWeb("updateTextOverlay", new Object[]{slideIndex, id, encodeStringForJS(text), textStyle, textPosition});
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private String encodeStringForJS(String str){
        try {

            // URLEncoder writes a space as '+'. Swapping it for %20 leaves plain percent-encoding,
            // in which '+' is always %2B. For example, "a b+c" gives "a%20b%2Bc". On failure this
            // returns null, which the script receives as a null literal.
            return URLEncoder.encode(str, "UTF-8").replace("+", "%20");

        }  catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    public void removeOverlayWeb(int slideNumber, String overlayType) {
        evaluateJavascriptWeb("removeOverlay", new Object[]{slideNumber, overlayType});
    }

    public void setSlideDurationsWeb(List<Double> slideDurations) {
        evaluateJavascriptWeb("setSlideDurations", new Object[]{slideDurations});
    }

    /**
     * Builds "name(args)" and ignores the result. Any exception goes to Crashlytics and is not
     * rethrown.
     */
    private void evaluateJavascriptWeb(String functionName, Object[] arguments) {
        try {
            String script = functionName + "(";
            script = script.concat(getCommaSeparatedString(arguments)).concat(")");
            LoggingUtils.logInDebugMode("ALEX_WEB_VIEW", script);
            evaluateJavascript(script, null);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * The result arrives later in onReceiveValue. processType is the event bus message type used
     * for the outcome.
     */
    private void evaluateJavascriptWithCallback(String functionName, Object[] arguments, final String processType) {
        String script = functionName + "(";
        script = script.concat(getCommaSeparatedString(arguments)).concat(")");
        LoggingUtils.logInDebugMode("ALEX_WEB_VIEW", "script : " + script);
        this.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    String videoJSONStr = decodeValue(value);
                    LoggingUtils.logInDebugMode("ALEX_CT", "Yo: " + videoJSONStr);

                    LoggingUtils.logInDebugMode("ALEX_WEB_VIEW", "Yo: " + value);
                    // A non-string result (null) and the literal "fail" are both sent to
                    // Crashlytics. Only other strings reach event bus subscribers.
                    if (videoJSONStr != null && !videoJSONStr.equals("fail")) {
                        EventBusUtils.sendEventBusMessage(processType, "EVENTBUS_SUCCESS", videoJSONStr);
                    } else {
                        Crashlytics.logException(new Exception(processType + "--" + videoJSONStr));
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
    }

    /**
     * The callback's value is the JSON encoding of the JS result, so a JS string arrives quoted
     * and escaped. Lenient mode lets the reader accept a bare top-level value. A string result is
     * returned unquoted, for example "\"fail\"" gives fail. Numbers, objects, booleans and null
     * give null.
     */
    private static String decodeValue(String value) {
        JsonReader reader = new JsonReader(new StringReader(value));
        reader.setLenient(true);
        try {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.STRING) {
                    return reader.nextString();
                }
            }
        } catch (IOException e) {
            Crashlytics.logException(e);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
        }
        return null;
    }

    public void updateAndGetVideoJSONWeb(List<Double> slideDurations,
                                                String songURL,
                                                boolean songOnOffStatus) {

        Object[] arguments = new Object[]{slideDurations, songURL, songOnOffStatus};
        LoggingUtils.logInDebugMode("TTTT", "getvideoJSON JS");
        evaluateJavascriptWithCallback("getVideoJSON", arguments, "TYPE_GET_VIDEO_INFO_FROM_JS");
    }

    /**
     * Strings are wrapped in single quotes. Every other value is appended through its toString():
     * a JSONObject becomes a JSON literal, a List<Double> becomes "[1.0, 2.5]" (a valid JS array),
     * a boolean becomes true/false and null becomes null. For example, {3, "it's", true} gives
     * 3,'it\'s',true, and an empty array gives "", so the call reads fn().
     */
    private String getCommaSeparatedString (Object[] arguments){
        if (arguments.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object obj : arguments) {
                if (obj instanceof String) {
                    sb.append("'");
                    // Backslashes are doubled before quotes are escaped. In the other order, the
                    // backslash added before each quote would be doubled too, and the quote would
                    // end the string.
                    sb.append(obj.toString().replace("\\", "\\\\").replace("'", "\\'"));
                    sb.append("',");
                } else {
                    sb.append(obj);
                    sb.append(",");
                }
            }
            // Drops the comma left after the last argument. This runs only when there is at least
            // one argument.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return "";
    }
}
