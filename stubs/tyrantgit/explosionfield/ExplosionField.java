package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

/**
 * Stands in for ExplosionField, which makes a view burst into particles as it disappears. Here the
 * view shrinks and fades out instead, ending at scale 0 and alpha 0, as it does after the real
 * burst.
 */
public class ExplosionField {
    private static final long DURATION_MILLIS = 150;

    /**
     * The real field is a full-window overlay that draws the particles. This one draws nothing, so
     * it needs no place in the window.
     */
    public static ExplosionField attach2Window(Activity activity) {
        return new ExplosionField();
    }

    public void explode(View view) {
        view.animate().setDuration(DURATION_MILLIS).scaleX(0f).scaleY(0f).alpha(0f).start();
    }
}
