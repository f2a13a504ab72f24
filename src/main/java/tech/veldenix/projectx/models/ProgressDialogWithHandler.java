package tech.veldenix.projectx.models;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

/**
 * A progress dialog that closes itself once its time is up, so a reply that never comes cannot
 * leave the screen blocked. Closing it earlier cancels the timer.
 */
public class ProgressDialogWithHandler extends ProgressDialog {

    private final Handler handler = new Handler();
    private final long showMillis;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public ProgressDialogWithHandler(Context context, long showMillis) {
        super(context);
        this.showMillis = showMillis;
    }

    @Override
    public void show() {
        super.show();
        handler.postDelayed(dismissRunnable, showMillis);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        super.dismiss();
    }
}
