package tech.veldenix.projectx.customviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import tech.veldenix.projectx.callbacks.ImageLoadingProcessListener;

/**
 * A coach mark: an animated gif with a hint text below it. CoachMarkUtils sizes the gif view and
 * moves the whole mark next to the view it points at once the gif has loaded.
 */
public class CoachMarkView extends LinearLayout {

    private final ImageView coachMarkImageView;
    private final TextView coachMarkTextView;

    public CoachMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        coachMarkImageView = new ImageView(context);
        coachMarkTextView = new TextView(context);
        coachMarkTextView.setGravity(Gravity.CENTER);
        addView(coachMarkImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(coachMarkTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getCoachMarkImageView() {
        return coachMarkImageView;
    }

    /**
     * The listener is told only when the gif is ready; a failed load leaves the mark where it is.
     */
    public void setCoachMarkImageView(String gifUrl, final ImageLoadingProcessListener listener) {
        Glide.with(getContext())
                .asGif()
                .load(gifUrl)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.gifLoaded();
                        return false;
                    }
                })
                .into(coachMarkImageView);
    }

    public void setCoachMarkTextView(String text) {
        coachMarkTextView.setText(text);
    }

    public void setTextSize(float size) {
        coachMarkTextView.setTextSize(size);
    }

    /**
     * Takes a colour resource id, such as R.color.black, not a colour value.
     */
    public void setTextColor(int colorResId) {
        coachMarkTextView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }
}
