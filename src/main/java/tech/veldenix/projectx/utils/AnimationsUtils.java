/*
 * Holds a shared helper that plays a bounce animation on a view.
 */
package tech.veldenix.projectx.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import tech.veldenix.projectx.R;

public class AnimationsUtils {

    /**
     * Gives a tapped button a short bounce.
     */
    public static void bounceAnimation(View view, Context context) {
        // loadAnimation builds a new Animation on each call, so views never share one.
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce));
    }
}
