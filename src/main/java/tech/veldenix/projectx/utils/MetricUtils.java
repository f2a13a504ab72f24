package tech.veldenix.projectx.utils;

import android.content.res.Resources;

public class MetricUtils {

    public static int convertDpToPixel(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
