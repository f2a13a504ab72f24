package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stands in for the over-scroll decorator, which lets a list be dragged past its ends and springs
 * it back on release, in place of the edge glow.
 */
public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    // The list moves by this share of the finger's travel past an end.
    private static final float DRAG_RATIO = 0.3f;
    private static final long BOUNCE_BACK_MILLIS = 200;

    public static void setUpOverScroll(RecyclerView recyclerView, final int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            private float start = Float.NaN;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean vertical = orientation == ORIENTATION_VERTICAL;
                float position = vertical ? event.getRawY() : event.getRawX();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        start = position;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Float.isNaN(start)) {
                            start = position;
                        }
                        float offset = (position - start) * DRAG_RATIO;
                        // Only a drag towards an end the list cannot scroll past moves the list.
                        int direction = offset > 0 ? -1 : 1;
                        boolean canScroll = vertical ? view.canScrollVertically(direction) : view.canScrollHorizontally(direction);
                        if (canScroll || offset == 0) {
                            start = position;
                            offset = 0;
                        }
                        if (vertical) {
                            view.setTranslationY(offset);
                        } else {
                            view.setTranslationX(offset);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        start = Float.NaN;
                        view.animate().translationX(0f).translationY(0f).setDuration(BOUNCE_BACK_MILLIS).start();
                        break;
                }
                // The list still gets every event, so it scrolls as usual between the ends.
                return false;
            }
        });
    }
}
