/*
 * Shows a SwipeRefreshLayout's spinner, or hides it two seconds later whether or not any load has
 * finished; the two calls are independent of each other.
 */
package tech.veldenix.projectx.utils;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshUtils {

    private static final long REFRESHING_SYMBOL_DELAY_MILLIS = 2000L;

    public static void setRefreshingSymbol(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setRefreshing(true);
    }

    public static void stopRefreshingSymbolAfterDelay(final SwipeRefreshLayout swipeRefreshLayout) {
        // postDelayed runs the hide on the view's UI thread after 2000 ms, so calling this twice
        // queues two hides.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, REFRESHING_SYMBOL_DELAY_MILLIS);
    }
}
