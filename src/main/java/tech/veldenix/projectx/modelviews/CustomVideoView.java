package tech.veldenix.projectx.modelviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.crashlytics.android.Crashlytics;

/**
 * A VideoView that reports a failure to start preparing a video to its ErrorListener, because such
 * a failure reaches neither the prepared nor the MediaPlayer error listener.
 */
public class CustomVideoView extends VideoView {

    private ErrorListener errorListener;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Setting the URI opens the player and starts preparing it. An exception thrown there is
     * handed to the listener, or only logged while no listener is set yet.
     */
    @Override
    public void setVideoURI(Uri uri) {
        try {
            super.setVideoURI(uri);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
            if(errorListener != null) {
                errorListener.onPrepareError(e);
            }
        }
    }

    public interface ErrorListener {
        void onPrepareError(Exception exception);
    }
}
