/*
 * Gives on-screen view positions through a lazily created shared instance, and display sizes
 * through static methods that read the context's display metrics.
 */
package tech.veldenix.projectx.utils;

import android.content.Context;
import android.view.View;

/**
 * Screen sizes and on-screen view positions, all in pixels except pxToDp's result.
 */
public class ScreenUtils {

    private static ScreenUtils screenUtils;

    public static ScreenUtils getInstance() {
        if (screenUtils == null) {
            screenUtils = new ScreenUtils();
        }
        return screenUtils;
    }

    public float getX(View view) {
        int[] location = new int[2];
        // getLocationOnScreen fills the array with x then y, in pixels from the screen's top-left
        // corner; getX returns the first and getY the second.
        view.getLocationOnScreen(location);
        return location[0];
    }

    public float getY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int pxToDp(Context context, int px) {
        // The conversion goes through UIUtils.pxToDp alone and returns an int.
        return UIUtils.pxToDp(px);
    }
}
