package tech.veldenix.projectx.utils.viewutils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import tech.veldenix.projectx.utils.DataBindingUtils;

public class ImageLoadingUtils {

    /**
     * Loads a profile picture; a null url falls back to the remote-config picture for the gender,
     * as the "imageUrl" binding adapter does ("" gives the picture for an unknown gender).
     */
    public static void setImageInImageView(ImageView imageView, String url, String userGender) {
        DataBindingUtils.setImageUrl(imageView, url, userGender);
    }

    public static void setImageInImageViewWithRequestOptions(ImageView imageView, String url, RequestOptions requestOptions) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Skips Glide's caches, because a newly picked picture is written to the same path as the one
     * it replaces.
     */
    public static void setCircularImageInImageView(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(imageView);
    }
}
