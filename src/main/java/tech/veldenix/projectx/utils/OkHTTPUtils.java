/*
 * Sends HTTP requests through one shared OkHttp client and turns each JSON reply into an event-bus
 * message keyed by a request type string. The POST and GET entry points enqueue a call. On a
 * transport failure they retry by calling themselves with a smaller count, and in the end they
 * pass either the response or null to handleHTTPResponse. That method parses the body, reads its
 * "status" field and dispatches: 200 goes to handleSuccessResponse with the "payload" object, 405
 * goes to handleDuplicateRequest, and anything else, including a missing or unparsable body, posts
 * EVENTBUS_FAILURE and reports to CleverTapUtils. A blocking GET that simply returns the body text
 * sits alongside.
 */
package tech.veldenix.projectx.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import tech.veldenix.projectx.app.GlobalApplication;

public class OkHTTPUtils {

    /**
     * Shared by every request, so all calls reuse one connection pool and dispatcher; each of the
     * three timeouts is given in seconds, not milliseconds.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(3000, TimeUnit.SECONDS)
            .writeTimeout(3000, TimeUnit.SECONDS)
            .readTimeout(3000, TimeUnit.SECONDS)
            .build();


    /**
     * Blocking GET that runs on the caller's thread and returns the raw body text whatever the
     * HTTP status is; an IOException yields null, so callers must check for null before parsing.
     */
    public static String trySendingSynchronousHTTPRequest(String url) {

        LoggingUtils.logInDebugMode("DEV_URL", url);

        Request request = new Request.Builder()
                .url(url)
                .build();

        try {
            Response response = httpClient.newCall(request).execute();
            return response.body().string();
        }
        catch (IOException e) {
            return null;
        }
    }

    /**
     * Low-level POST that enqueues the call on OkHttp's dispatcher and returns at once, so the
     * callback runs later on a background thread, not the caller's.
     */
    public static void sendHTTPRequest(String url, RequestBody requestBody, Callback callback) {

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * POST with retries: retryCount is the number of extra attempts after a transport failure, so
     * 2 allows up to 3 sends. Only onFailure retries; any reply that arrives, even one carrying a
     * failure status, goes straight to handleHTTPResponse.
     */
    public static void trySendingHTTPRequest(final String url, final RequestBody requestBody, final int retryCount, final String requestType, final Context context, final boolean sendToCT, final JSONObject extraInfo) {

        LoggingUtils.logInDebugMode("DEV_URL", url);
        XlogUtils.publish("url: " + url);
        // bodyToString serialises the body into a buffer only for this debug log, before the real
        // send in sendHTTPRequest below.
        LoggingUtils.logInDebugMode("DEV_URL_FORM", bodyToString(requestBody));

        // Resolved once and passed to every retry, so a null context is replaced by the
        // application context on the first attempt.
        final Context contextForOKHTTP = context == null ? GlobalApplication.getContextOfApplication() : context;
        // Taken anew on each attempt, so after a retry the logged DEV_TIME covers only the last
        // attempt, not the total.
        final long timeBeforeQuery = System.currentTimeMillis();
        sendHTTPRequest(url, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Crashlytics.logException(e);
                LoggingUtils.logInDebugMode("DEV_ERROR", e.getMessage());
                XlogUtils.publish("url: " + url);
                CleverTapUtils.okhttpRequestIssue(url, e.getMessage());

                // Counts down to 0; at 0 the failure is passed on with a null response, which
                // handleHTTPResponse turns into status 7 and OKHTTP_NO_RESPONSE.
                if (retryCount > 0) {
                    trySendingHTTPRequest(url, requestBody, retryCount - 1, requestType, contextForOKHTTP, sendToCT, extraInfo);
                } else {
                    handleHTTPResponse(url, extraInfo, null, requestType, contextForOKHTTP);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleHTTPResponse(url, extraInfo, response, requestType, contextForOKHTTP);
                LoggingUtils.logInDebugMode("DEV_TIME", "after HTTP response:" + (System.currentTimeMillis() - timeBeforeQuery));
            }
        });

    }

    /**
     * Central dispatcher shared by the POST and GET paths. Example: a body
     * {"status":200,"payload":{...}} sends the payload to handleSuccessResponse; {"status":200}
     * without a payload throws JSONException and posts EVENTBUS_FAILURE; a null response, or a
     * body without "status", becomes 7.
     */
    private static void handleHTTPResponse(final String url,final JSONObject extraInfo,final Response response,final String requestType,final Context context) {

        JSONObject responseJSON = getResponseJSONFromOkhttpResponse(requestType, response, url, context);
        int statusCode = getOkHttpStatusCode(responseJSON);

        XlogUtils.publish("url: " + url + ", status: " + statusCode);

        switch (statusCode) {
            case 200:
                try {
                    handleSuccessResponse(responseJSON.getJSONObject("payload"), extraInfo, requestType, url, context);
                } catch (JSONException e) {
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_FAILURE", "JSON Exception after OKHTTP_SUCCESS");
                    CleverTapUtils.okhttpResponseIssue(requestType, "JSON Exception after OKHTTP_SUCCESS", url, statusCode);
                }
                break;
            case 7:
                EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_FAILURE", "OKHTTP_NO_RESPONSE");
                CleverTapUtils.okhttpResponseIssue(requestType, "OKHTTP_NO_RESPONSE", url, statusCode);
                break;
            // On a 405 reply, handleDuplicateRequest decides per request type whether the outcome
            // still counts as success.
            case 405:
                CleverTapUtils.okhttpResponseIssue(requestType, "OKHTTP_DUPLICATE_REQUEST", url, statusCode);
                handleDuplicateRequest(extraInfo, requestType, url, context);
                break;
            default:
                EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_FAILURE", "default");
                CleverTapUtils.okhttpResponseIssue(requestType, "default", url, statusCode);
                break;
        }
    }

    /**
     * Only TYPE_CREATE_USER_IN_SERVER turns a 405 into EVENTBUS_SUCCESS; every other type, named
     * or not, posts EVENTBUS_FAILURE with an empty message.
     */
    private static void handleDuplicateRequest(final JSONObject extraInfo,final String requestType,final String url,final Context context) {
        switch (requestType) {
            case "TYPE_CREATE_USER_IN_SERVER":
                EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", "");
                break;
            case "TYPE_REGISTER_POST_ENGAGEMENT":
                EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_FAILURE", "");
                break;
            default:
                EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_FAILURE", "");
                break;
        }
    }

    /**
     * Returns null both when there is no response and when the body cannot be read or is not a
     * JSON object; the caller cannot tell these cases apart, and both map to status 7. The body is
     * read here once, which consumes it.
     */
    private static JSONObject getResponseJSONFromOkhttpResponse(final String requestType,final Response response,final String url,final Context context) {

        if (response == null) {
            return null;
        }

        JSONObject responseJSON = null;
        try {
            String responseString = response.body().string();
            responseJSON = new JSONObject(responseString);
        } catch (Exception e) {
            Crashlytics.logException(e);
            // The second exception carries the URL, so the crash report shows which endpoint sent
            // the unreadable body.
            Crashlytics.logException(new Exception("getResponseJSONFromOkhttpResponse: " + url));

            CleverTapUtils.okhttpResponseIssue(requestType, "getResponseJSONFromOkhttpResponse", url, null);

        }
        return responseJSON;
    }

    /**
     * Maps each request type to its success handling. Most types post the payload text as an
     * EVENTBUS_SUCCESS message, the feed and user-info types go to FeedUtils instead, and a type
     * with no case here posts nothing. Any exception thrown inside the switch is caught and
     * becomes EVENTBUS_FAILURE.
     */
    private static void handleSuccessResponse(final JSONObject payloadObject,final JSONObject extraInfo,final String requestType,final String url,final Context context) throws JSONException {

        try {
            switch (requestType) {
                case "TYPE_VIDEO_SAVE_REQUESTED":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", "");
                    break;
                case "TYPE_GET_EFFECTS":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_FEED":
                    FeedUtils.handlerFeedData(payloadObject, extraInfo, requestType, url);
                    break;
                case "TYPE_GET_USER_INFO":
                    FeedUtils.handlerUserProfileData(payloadObject, extraInfo, requestType, url);
                    break;
                case "TYPE_GET_POST_PRESET_INFO":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_POST_ENGAGEMENT":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_POST_COMMENTS":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_POST_SHARE_LINK_MESSAGE":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;


                case "TYPE_CREATE_COMMENT_VIDEO":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_CREATE_PRESET_VIDEO":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_REGISTER_POST_ENGAGEMENT":

                    // Copies the server's engagement time into the caller's own extraInfo object,
                    // changing it, and then sends that object rather than the payload.
                    if (payloadObject.has("engagementTimeEpoch")) {
                        extraInfo.put("engagementTimeEpoch", payloadObject.getLong("engagementTimeEpoch"));
                    }
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", extraInfo.toString());
                    break;

                case "TYPE_CREATE_USER_IN_SERVER":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", "");
                    break;
                case "TYPE_UPDATE_FCM":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", "");
                    break;
                // No event is posted here; ScreenTimeTrackerUtil receives the request's extraInfo,
                // not the payload.
                case "TYPE_SEND_SESSION_DETAILS":
                    LoggingUtils.logInDebugMode("qwe",extraInfo.toString()+" is extrajson");
                    ScreenTimeTrackerUtil.getInstance().handleSessionSendDetails(extraInfo);
                    break;
                case "TYPE_UPDATE_STRINGS":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_VIDEO_JSON_FROM_SERVER":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_UPDATE_USER_IN_SERVER":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_WAIT_FOR_LOGO_DONE":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_FOLLOW_UNFOLLOW_USER_FROM_PROFILE":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_FOLLOW_UNFOLLOW_USER_FOR_VIDEO":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_FOLLOW_UNFOLLOW_USER_FROM_CONTACTS":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_VIDEO_FROM_ID":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_PROFILE_SHARE_LINK_MESSAGE":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_USER_RECOMMENDATION":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_VIDEO_REMIX_SHARE":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_UPDATE_VIDEO_INFO":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_DELETE_USER_CONTACTS":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_ADD_CONTACTS_FROM_BACKGROUND":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_UPDATE_USER_CONTACTS":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_USER_CONTACTS":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_USER_FOLLOWERS":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
                case "TYPE_GET_USER_FOLLOWS":
                    EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", payloadObject.toString());
                    break;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_FAILURE", "");
        }

    }


    /**
     * Returns the body's "status" integer, or 7 when the JSON is null or has no integer "status",
     * so handleHTTPResponse always has a code to switch on.
     */
    private static int getOkHttpStatusCode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return 7;
        }

        try {
            int statusCode = jsonObject.getInt("status");
            LoggingUtils.logInDebugMode("DEV_URL: ", "statusCode: " + statusCode);
            return statusCode;
        } catch (JSONException e) {
            Crashlytics.logException(e);
            return 7;
        }
    }


    /**
     * Writes the request body into an in-memory okio Buffer and reads it back as UTF-8, for debug
     * logging only; on IOException it returns a fixed placeholder instead of throwing.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


    /**
     * GET counterpart of sendHTTPRequest: the request has no body, it is enqueued, and the
     * callback runs on a background thread.
     */
    public static void sendGetHTTPRequest(String url, Callback callback) {

        Request request = new Request.Builder()
                .url(url)
                .build();
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Same retry scheme as trySendingHTTPRequest, but it passes null extraInfo to
     * handleHTTPResponse and forwards context unchanged, without the application-context fallback.
     * Example: with retryCount 1 and two transport failures, the request is sent twice and then
     * reported as status 7.
     */
    public static void trySendingGetHTTPRequest(final String url, final int retryCount,final String requestType,final Context context,final boolean sendToCT) {

        final long timeBeforeQuery = System.currentTimeMillis();
        sendGetHTTPRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Crashlytics.logException(e);
                CleverTapUtils.okhttpRequestIssue(url, e.getMessage());
                if (retryCount > 0) {
                    trySendingGetHTTPRequest(url, retryCount - 1, requestType,context,sendToCT);
                } else {

                    // No retries left and the request failed
                    handleHTTPResponse(url, null, null, requestType, context);

                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleHTTPResponse(url, null, response,requestType, context);
                LoggingUtils.logInDebugMode("DEV_TIME", "after HTTP response:" + (System.currentTimeMillis() - timeBeforeQuery));
            }
        });
    }

}
