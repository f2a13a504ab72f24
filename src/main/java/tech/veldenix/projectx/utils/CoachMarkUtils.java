package tech.veldenix.projectx.utils;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tech.veldenix.projectx.callbacks.ImageLoadingProcessListener;
import tech.veldenix.projectx.customviews.CoachMarkView;
import tech.veldenix.projectx.models.CoachMarkModel;
import tech.veldenix.projectx.models.CoachMarkWrapper;

/**
 * Singleton that places a CoachMarkView beside a target view on one of four sides. The coach mark
 * models come from remote config, and the per-id counters live in a JSON object that is persisted
 * to shared prefs.
 */
public class CoachMarkUtils {

    /**
     * Opposite sides are negatives of each other (TOP 2 and BOTTOM -2, LEFT 1 and RIGHT -1). For
     * any other whichSide, isCoachMarkSafeToDisplay returns false and addCoachMarkToView only
     * sends the event.
     */
    public final static int BOTTOM = -2;
    public final static int RIGHT = -1;
    public final static int LEFT = 1;
    public final static int TOP = 2;
    private static CoachMarkUtils coachMarkUtils;
    private static JSONObject coachMarkMapping;
    /**
     * These are added as plain values to setX/setY, and every use doubles them: 16 on the left and
     * top, 32 on the right.
     */
    private final int GENERAL_MARGIN_LEFT = 8;
    private final int GENERAL_MARGIN_TOP = 8;
    private final int GENERAL_MARGIN_RIGHT = 16;
    private final int GENERAL_MARGIN_BOTTOM = 8;
    private JSONObject coachMarkTrackingObject;
    private List<CoachMarkModel> coachMarkWrapperList;
    /**
     * These cache the last computed free space. resetVariables zeroes them before each safety
     * check so no earlier side's value carries over.
     */
    private float leftDistance, rightDistance, topDistance, bottomDistance;

    public CoachMarkUtils() {
        // The stored counters are loaded at once, so unforced reads see them after a restart.
        getCoachMarkTrackingObject(true);
        // The remote config list is read only here. With the singleton, that happens once, and
        // later config changes are not picked up. The list may be null, so lookups check for it.
        coachMarkWrapperList = JSONUtils.getGson().fromJson(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_COACHMARK_JSON_LIST"), CoachMarkWrapper.class).getCoachMarkModels();
    }

    private static JSONObject getCoachMarkMapping() {
        if (coachMarkMapping == null) {
            setCoachMarkMapping();
        }
        return coachMarkMapping;
    }

    /**
     * Returns 3000 when the id has no model or the model has no wait time. Lookups go through the
     * shared instance, not this object.
     */
    public Integer getWaitTimeForCoachmarkByIdSafely(String id) {
        if (getInstance().getCoachMarkModelFromList(id) != null) {
            if (getInstance().getCoachMarkModelFromList(id).getWaitTime() != null) {
                return getInstance().getCoachMarkModelFromList(id).getWaitTime();
            }

            return 3000;

        } else {
            return 3000;
        }
    }
    /**
     * Keys are the index as a string. If a put throws, the partly filled object stays non-null and
     * is not rebuilt.
     */
    private static void setCoachMarkMapping() {
        try {
            coachMarkMapping = new JSONObject();
            coachMarkMapping.put("1", "COACHMARK_VIEW_CREATOR_SLIDER_POS_1");
            coachMarkMapping.put("2", "COACHMARK_VIEW_CREATOR_ADD_TEXT");
            coachMarkMapping.put("4", "COACHMARK_VIEW_CREATOR_PRE_EDITOR_ADD_LINE");
            coachMarkMapping.put("3", "COACHMARK_VIEW_CREATOR_VIDEO_REQUESTED");
            coachMarkMapping.put("5", "COACHMARK_VIEW_CREATOR_SLIDER_LAST_POS");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    /**
     * The int becomes a string key, for example 3 gives "3" and then
     * "COACHMARK_VIEW_CREATOR_VIDEO_REQUESTED". An unknown index makes getString throw; that is
     * logged and "" is returned.
     */
    public static String getCoachmarkString(int index) {
        try {
            return getCoachMarkMapping().getString(index + "");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return "";
    }

    public static CoachMarkUtils getInstance() {
        if (coachMarkUtils == null) {
            coachMarkUtils = new CoachMarkUtils();
        }
        return coachMarkUtils;
    }

    /**
     * Without a target view it returns false. Otherwise the image is resized from the model's
     * percentages first, and then the view's current size is compared with the free space on that
     * side. Equal sizes count as fitting: height 200 with 200 px below returns true.
     */
    public boolean isCoachMarkSafeToDisplay(int whichSide, View targetView, CoachMarkView coachMarkView, String coachMarkId) {
        if (targetView != null) {
            alterCoachMarkDimensionsFromGivenPercentages(getCoachMarkModelFromList(coachMarkId),targetView, coachMarkView);

            resetVariables();

            switch (whichSide) {
                case CoachMarkUtils.BOTTOM:
                    return !(coachMarkView.getHeight() > calculateDistanceOnBottomOfView(targetView));
                case CoachMarkUtils.RIGHT:
                    return !(coachMarkView.getWidth() > (calculateDistanceOnRightOfView(targetView)));
                case CoachMarkUtils.LEFT:
                    float reqdWidth = coachMarkView.getWidth();
                    LoggingUtils.logInDebugMode("coachmark", "reqd : " + reqdWidth);
                    LoggingUtils.logInDebugMode("coachmark", "actual : " + (calculateDistanceOnLeftOfView(targetView)));
                    return !(reqdWidth > (calculateDistanceOnLeftOfView(targetView)));
                case CoachMarkUtils.TOP:
                    return !(coachMarkView.getHeight() > (calculateDistanceOnTopOfView(targetView)));
                default:
                    return false;
            }

        } else {
            return false;
        }
    }

    /**
     * The size changes only when the model exists and both percentages are set; otherwise the
     * image keeps its current size. Only the inner image view gets new LinearLayout params.
     */
    private void alterCoachMarkDimensionsFromGivenPercentages(CoachMarkModel coachMarkModel, View targetView, CoachMarkView coachMarkView) {

        LoggingUtils.logInDebugMode("coachmark", "alter coachmark called");
        if (coachMarkModel != null) {
            LoggingUtils.logInDebugMode("coachmark", "alter coachmark : coachmark not null");
            if (coachMarkModel.getHeightPercentageRelativeToView() != null && coachMarkModel.getWidthPercentageRelativeToView() != null) {
                LoggingUtils.logInDebugMode("coachmark", "alter coachmark : coachmark percentages not null " + coachMarkModel.getWidthPercentageRelativeToView() + " and height is :" + coachMarkModel.getHeightPercentageRelativeToView());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getDimensionFromRelativePercentage(coachMarkModel.getWidthPercentageRelativeToView(), targetView.getWidth()), getDimensionFromRelativePercentage(coachMarkModel.getHeightPercentageRelativeToView(), targetView.getHeight()));
                coachMarkView.getCoachMarkImageView().setLayoutParams(layoutParams);
                coachMarkView.invalidate();
                LoggingUtils.logInDebugMode("coachmark", "coachmark custom sizes applied");
            }
        }
    }

    /**
     * Multiplying before dividing keeps integer precision. For example, 50 percent of 333 gives
     * 16650 / 100 = 166, truncated.
     */
    private int getDimensionFromRelativePercentage(int percentage, int size) {
        return (percentage * size) / 100;
    }

    /**
     * The text is picked by the user's three-letter language code. The show counter is incremented
     * after placement, so the event sent inside addCoachMarkToView still sees the old count.
     */
    public void addCoachMarkForGivenScreen(int whichSide, @NonNull View targetView, @NonNull CoachMarkView coachMarkView, @NonNull String coachMarkId) {
        if (coachMarkWrapperList != null) {

            CoachMarkModel coachMarkModel = getCoachMarkModelFromList(coachMarkId);
            // An id with no model in the list has no text or image to show.
            if (coachMarkModel == null) {
                return;
            }
            LoggingUtils.logInDebugMode("coachmark", "language code : " + LanguageUtils.getThreeLetterUserLanguageCode());
            String coachMarkText = coachMarkModel.getTextMap().get(LanguageUtils.getThreeLetterUserLanguageCode());
            LoggingUtils.logInDebugMode("coachmark", "language code : " + coachMarkText);
            addCoachMarkToView(coachMarkId, whichSide, targetView, coachMarkView, coachMarkText, coachMarkModel.getGifUrl());
            updateCoachMarkTrackingShowInt(coachMarkId);
        } else {
            LoggingUtils.logInDebugMode("coachmark", "list null");
            Crashlytics.logException(new Exception("Coachmark list from remote config is null"));
        }
    }

    /**
     * The counter is stored under id + "COACHMARK_SHOW_THRESHOLD", for example
     * "xCOACHMARK_SHOW_THRESHOLD" for id "x". The forced reload replaces the in-memory object with
     * the stored copy before incrementing and saving.
     */
    public void updateCoachMarkTrackingTriggerInt(String id) {
        getCoachMarkTrackingObject(true);
        try {
            coachMarkTrackingObject.put(id + "COACHMARK_SHOW_THRESHOLD", coachMarkTrackingObject.optInt(id + "COACHMARK_SHOW_THRESHOLD", 0) + 1);
            LoggingUtils.logInDebugMode("oooo", "triggering saved for id : " + id + " and val : " + coachMarkTrackingObject.optInt(id + "COACHMARK_SHOW_THRESHOLD", 0));
            saveCoachMarkObject();
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * This is the number of times the mark was shown. shouldCoachmarkDisplay compares it against
     * maxTimes.
     */
    public void updateCoachMarkTrackingShowInt(String id) {
        getCoachMarkTrackingObject(true);
        try {
            coachMarkTrackingObject.put(id + "COACHMARK_SHOW_TIMES", coachMarkTrackingObject.optInt(id + "COACHMARK_SHOW_TIMES", 0) + 1);
            saveCoachMarkObject();
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Once this flag is set, shouldCoachmarkDisplay returns false for the id regardless of the
     * counters.
     */
    public void updateCoachMarkTrackingActionDone(String id) {
        getCoachMarkTrackingObject(true);
        try {
            coachMarkTrackingObject.put(id + "COACHMARK_ACTION_DONE", true);
            saveCoachMarkObject();
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    public void addCoachMarkToView(String id, int whichSide, View targetView, CoachMarkView coachMarkView, String coachMarkText, String imageUrl) {

        if (coachMarkTrackingObject != null) {
            sendCoachMarkClevertapEvent("show", id);
        }

        switch (whichSide) {
            case CoachMarkUtils.BOTTOM:
                displayCoachMarkOnBottom(targetView, coachMarkView, coachMarkText, imageUrl);
                break;
            case CoachMarkUtils.RIGHT:
                displayCoachMarkOnRight(targetView, coachMarkView, coachMarkText, imageUrl);
                break;
            case CoachMarkUtils.LEFT:
                displayCoachMarkOnLeft(targetView, coachMarkView, coachMarkText, imageUrl);
                break;
            case CoachMarkUtils.TOP:
                displayCoachMarkOnTop(targetView, coachMarkView, coachMarkText, imageUrl);
                break;
        }
    }

    public void sendCoachMarkClevertapEvent(String action, String id) {
        // The +1 reports the count this showing will have, because the show counter is saved only
        // afterwards. optInt without a default yields 0 for a missing key. An id with no model has no
        // show limit, so no event is sent for it.
        CoachMarkModel coachMarkModel = getCoachMarkModelFromList(id);
        if (coachMarkModel == null) {
            return;
        }
        CleverTapUtils.coachMarkEvent(action, id, coachMarkTrackingObject.optInt(id + "COACHMARK_SHOW_TIMES", 0) + 1, coachMarkModel.getMaxTimes(), coachMarkTrackingObject.optInt(id + "COACHMARK_SHOW_THRESHOLD"));
    }

    /**
     * This is a linear search. With duplicate ids, the first match wins. Models with a null id are
     * skipped, and a null id argument matches nothing.
     */
    public CoachMarkModel getCoachMarkModelFromList(String id) {

        if (coachMarkWrapperList == null) {
            return null;
        }

        for (CoachMarkModel model : coachMarkWrapperList) {
            if (model.getId() != null && model.getId().equals(id)) {
                return model;
            }
        }

        return null;
    }

    /**
     * Placement happens only in the image-loaded callback; if it never fires, the view is not
     * moved. The mark is centred under the target: target x 100, width 200, mark width 120 gives x
     * = 100 + 100 - 60 = 140. The y value overlaps the target's bottom edge by 80.
     */
    private void displayCoachMarkOnBottom(final View targetView, final CoachMarkView coachMarkView, final String coachMarkText, final String imageUrl) {
        if (coachMarkView != null) {
            coachMarkView.setCoachMarkImageView(imageUrl, new ImageLoadingProcessListener() {
                @Override
                public void gifLoaded() {

                    LoggingUtils.logInDebugMode("coachmark", "x : " + targetView.getX());
                    LoggingUtils.logInDebugMode("coachmark", "width : " + targetView.getWidth());
                    LoggingUtils.logInDebugMode("coachmark", "total width : " + ScreenUtils.pxToDp(targetView.getContext(), ScreenUtils.getScreenWidth(targetView.getContext())));
                    coachMarkView.setX(targetView.getX() + ((float) targetView.getWidth() / 2) - ((float) coachMarkView.getWidth() / 2));
                    coachMarkView.setY(targetView.getY() + targetView.getHeight() - 80);
                    coachMarkView.setCoachMarkTextView(coachMarkText);
                    coachMarkView.invalidate();
                }
            });
        }
    }

    private void displayCoachMarkOnTop(final View targetView, final CoachMarkView coachMarkView, final String coachMarkText, String imageUrl) {
        if (coachMarkView != null) {
            coachMarkView.setCoachMarkImageView(imageUrl, new ImageLoadingProcessListener() {
                @Override
                public void gifLoaded() {


                    // Centred over the target as on the bottom, with the mark's bottom edge 16
                    // above the target's top edge.
                    coachMarkView.setX(targetView.getX() + ((float) targetView.getWidth() / 2) - ((float) coachMarkView.getWidth() / 2));
                    coachMarkView.setY((targetView.getY() - coachMarkView.getHeight() - GENERAL_MARGIN_TOP * 2));
                    coachMarkView.setCoachMarkTextView(coachMarkText);
                    coachMarkView.invalidate();
                }
            });
        }


    }

    private void displayCoachMarkOnRight(final View targetView, final CoachMarkView coachMarkView, final String coachMarkText, String imageUrl) {
        if (coachMarkView != null) {
            coachMarkView.setCoachMarkImageView(imageUrl, new ImageLoadingProcessListener() {
                @Override
                public void gifLoaded() {
                    // The mark starts 32 right of the target's right edge, its image centred on
                    // the target's height as on the left.
                    coachMarkView.setX((targetView.getX() + targetView.getWidth() + GENERAL_MARGIN_RIGHT * 2));
                    coachMarkView.setY((targetView.getY() + ((targetView.getHeight() / 2.0f) - (coachMarkView.getCoachMarkImageView().getHeight() / 2.0f))));
                    coachMarkView.setCoachMarkTextView(coachMarkText);
                    coachMarkView.invalidate();
                }
            });
        }
    }

    private void displayCoachMarkOnLeft(final View targetView, final CoachMarkView coachMarkView, final String coachMarkText, String imageUrl) {
        if (coachMarkView != null) {
            LoggingUtils.logInDebugMode("coachmarkz", "x view : " + targetView.getX());
            LoggingUtils.logInDebugMode("coachmarkz", "y view: " + targetView.getY());
            LoggingUtils.logInDebugMode("coachmarkz", "x coachmark : " + coachMarkView.getX());
            LoggingUtils.logInDebugMode("coachmarkz", "y coachmark: " + coachMarkView.getY());
            coachMarkView.setCoachMarkImageView(imageUrl, new ImageLoadingProcessListener() {
                @Override
                public void gifLoaded() {

                    LoggingUtils.logInDebugMode("coachmarkz", "x view load: " + targetView.getX());
                    LoggingUtils.logInDebugMode("coachmarkz", "y view load: " + targetView.getY());
                    LoggingUtils.logInDebugMode("coachmarkz", "x coachmark load: " + coachMarkView.getX());
                    LoggingUtils.logInDebugMode("coachmarkz", "y coachmark load: " + coachMarkView.getY());
                    // The mark's right edge ends 16 left of the target: target x 500, mark width
                    // 300 gives x = 184.
                    coachMarkView.setX((targetView.getX() - coachMarkView.getWidth() - GENERAL_MARGIN_LEFT * 2));
                    coachMarkView.setY((targetView.getY() + ((targetView.getHeight() / 2.0f) - (coachMarkView.getCoachMarkImageView().getHeight() / 2.0f))));
                    coachMarkView.setCoachMarkTextView(coachMarkText);
                    LoggingUtils.logInDebugMode("coachmarkz", "coachmark width : " + coachMarkView.getCoachMarkImageView().getWidth());
                    LoggingUtils.logInDebugMode("coachmarkz", "view width: " + targetView.getWidth());
                    LoggingUtils.logInDebugMode("coachmarkz", "x mod view : " + targetView.getX());
                    LoggingUtils.logInDebugMode("coachmarkz", "y mod view: " + targetView.getY());
                    LoggingUtils.logInDebugMode("coachmarkz", "x mod coachmark : " + coachMarkView.getX());
                    LoggingUtils.logInDebugMode("coachmarkz", "y mod coachmark: " + coachMarkView.getY());
                    coachMarkView.invalidate();
                }
            });
        }
    }

    private void resetVariables(){
        leftDistance = rightDistance = topDistance = bottomDistance = 0.0f;
    }

    private float calculateDistanceOnLeftOfView(View targetView) {
        leftDistance = ScreenUtils.getInstance().getX(targetView);
        return leftDistance;
    }

    private float calculateDistanceOnTopOfView(View targetView) {
        topDistance = ScreenUtils.getInstance().getY(targetView);
        return topDistance;
    }

    private float calculateDistanceOnRightOfView(View targetView) {
        // This is the screen width minus the target's right edge: 1080 - 700 - 200 = 180.
        rightDistance = ScreenUtils.getScreenWidth(targetView.getContext()) - ScreenUtils.getInstance().getX(targetView) - targetView.getWidth();
        return rightDistance;
    }

    private float calculateDistanceOnBottomOfView(View targetView) {
        // This is the screen height minus the target's bottom edge, computed the same way as the
        // right side.
        bottomDistance = ScreenUtils.getScreenHeight(targetView.getContext()) - ScreenUtils.getInstance().getY(targetView) - targetView.getHeight();
        return bottomDistance;
    }

    /**
     * Showing requires three things: the trigger count must be strictly above minTimes (minTimes 2
     * needs 3 triggers), the show count must be strictly below maxTimes, and no action may be
     * recorded. Unknown ids and exceptions both give false.
     */
    public boolean shouldCoachmarkDisplay(String id) {

        CoachMarkModel coachMarkModel = getCoachMarkModelFromList(id);
        if(coachMarkModel != null) {
            try {
                if (getCoachMarkTrackingObject(false).optInt(id + "COACHMARK_SHOW_THRESHOLD", 0) > coachMarkModel.getMinTimes()) {
                    // The last read is forced, so the action flag comes from the stored copy and
                    // replaces the object read just before it.
                    if (getCoachMarkTrackingObject(false).optInt(id + "COACHMARK_SHOW_TIMES", 0) < coachMarkModel.getMaxTimes() && !getCoachMarkTrackingObject(true).optBoolean(id + "COACHMARK_ACTION_DONE", false)) {
                        return true;
                    }
                }
            }catch (Exception e){
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
        return false;
    }

    private void saveCoachMarkObject() {
        if (coachMarkTrackingObject != null) {
            // The whole object is rewritten as one string each time.
            SharedPrefUtils.updateStringToSharedPref("SHARED_PREF_COACH_MARK_TRACKING_OBJECT", coachMarkTrackingObject.toString());
        }
    }

    /**
     * Forced calls always reload from prefs and discard unsaved in-memory changes. Unforced calls
     * load only once. An empty or unparsable stored string makes the JSONObject constructor throw,
     * leaving an empty object.
     */
    private JSONObject getCoachMarkTrackingObject(boolean isForced) {
        if (isForced) {
            try {
                coachMarkTrackingObject = new JSONObject(SharedPrefUtils.getStringFromSharedPref("SHARED_PREF_COACH_MARK_TRACKING_OBJECT", ""));
            } catch (JSONException e) {
                coachMarkTrackingObject = new JSONObject();
                e.printStackTrace();
            }
            return coachMarkTrackingObject;
        } else {
            if (coachMarkTrackingObject == null) {
                try {
                    coachMarkTrackingObject = new JSONObject(SharedPrefUtils.getStringFromSharedPref("SHARED_PREF_COACH_MARK_TRACKING_OBJECT", ""));
                } catch (JSONException e) {
                    coachMarkTrackingObject = new JSONObject();
                    e.printStackTrace();
                }
            }
            return coachMarkTrackingObject;
        }

    }
}
