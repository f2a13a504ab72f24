/*
 * Converts dp to pixels through UIUtils, truncating the fraction first, so 2.9 dp converts as 2.
 */
package tech.veldenix.projectx.utils;

public class MetricUtils {

    public static int convertDpToPixel(float dp) {
        return UIUtils.dpToPx((int) dp);
    }
}
