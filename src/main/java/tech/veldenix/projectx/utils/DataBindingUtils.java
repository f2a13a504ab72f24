/*
 * Binding adapters that let layout attributes drive view state: most load a remote image into a
 * view through Glide, often circle-cropped with a person icon shown on error, while others pick
 * button backgrounds and labels from a flag or colour a circular text view from its text. Each
 * method is static and keeps no state, and the data binding framework calls it whenever the bound
 * expression changes. The image adapters differ mainly in caching: some force a fresh download on
 * every bind, others let Glide cache on disk. Every adapter except setCircularTextView does
 * nothing when given a null view.
 */
package tech.veldenix.projectx.utils;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.customviews.CircularImageView;
import tech.veldenix.projectx.customviews.CircularTextView;

public class DataBindingUtils {

    /**
     * Chosen when userGender is bound to a String; with requireAll false either attribute may be
     * left out and then arrives as null. A null url is replaced by a remote config URL picked by
     * gender, where "male" and "female" match exactly and case-sensitively, so "Male", any other
     * value or null all get the unknown-gender image.
     */
    @BindingAdapter(value = { "imageUrl", "userGender" }, requireAll = false)
    public static void setImageUrl(final ImageView imageView, String url, String userGender) {
        if (imageView != null) {
            if (url == null) {
                if (userGender != null) {
                    if (userGender.equals("male")) {
                        url = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_PROFILE_GENDER_MALE_IMAGE_URL");
                    } else {
                        if (userGender.equals("female")) {
                            url = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_PROFILE_GENDER_FEMALE_IMAGE_URL");
                        } else {
                            url = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_PROFILE_GENDER_UNKNOWN_IMAGE_URL");
                        }
                    }
                } else {
                    url = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_PROFILE_GENDER_UNKNOWN_IMAGE_URL");
                }
            }
            // Memory and disk caching are both off and the signature is the current time in
            // milliseconds, so each bind has a new cache key and downloads the image again; a
            // picture changed on the server under the same URL therefore shows on the next bind,
            // at the cost of a network fetch per rebind.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CircleCrop())
                            .error(R.drawable.person_icon_2).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Overload for a boolean userGender expression; an omitted attribute arrives as false, so a
     * null url with no gender bound falls to the female image, and this overload has no
     * unknown-gender case.
     */
    @BindingAdapter(value = { "imageUrl", "userGender" }, requireAll = false)
    public static void setImageUrl(final ImageView imageView, String url, boolean isMale) {
        if (imageView != null) {
            if (url == null) {
                if (isMale) {
                    url = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_PROFILE_GENDER_MALE_IMAGE_URL");
                } else {
                    url = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_PROFILE_GENDER_FEMALE_IMAGE_URL");
                }
            }
            // Same uncached, time-signed request as the String overload, so both behave alike once
            // the url is settled.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CircleCrop())
                            .error(R.drawable.person_icon_2).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Cached variant: DiskCacheStrategy.ALL stores the source and the circle-cropped result on
     * disk and no signature is set, so repeat binds of the same url come from cache. A null url
     * goes straight to Glide with no gender default.
     */
    @BindingAdapter("imageUrlCached")
    public static void setImageUrl(final ImageView imageView, String url) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CircleCrop())
                            .error(R.drawable.person_icon_2).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * No transform and no error drawable: the image keeps its own shape and Glide's default
     * caching applies.
     */
    @BindingAdapter("imageUrlSimple")
    public static void setImageUrlSimple(final ImageView imageView, String url) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Same plain load as the ImageView overload, declared for the CircularImageView type.
     */
    @BindingAdapter("imageUrlSimple")
    public static void setImageUrlSimple(final CircularImageView imageView, String url) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * setTextFromInitials runs before the null check, so it receives null or empty text as given.
     * The colour index is charAt(0) % 10, giving 0 to 9; for "Anna", 'A' is 65, giving 5. Null or
     * empty text gets 0, and the same first letter always gets the same index.
     */
    @BindingAdapter("setCircularTextView")
    public static void setCircularTextView(final CircularTextView circularTextView, String text) {
        circularTextView.setTextFromInitials(text);
        if (text != null) {
            if (!text.isEmpty()) {
                circularTextView.setRandomColor(text.charAt(0) % 10);
            } else {
                circularTextView.setRandomColor(0);
            }
        } else {
            circularTextView.setRandomColor(0);
        }
    }

    /**
     * Loads an animated GIF, circle-cropped, with default caching and no error drawable.
     */
    @BindingAdapter("gifUrl")
    public static void setGifInImageView(final ImageView imageView, String url) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(imageView);
        }
    }

    /**
     * The boxed Boolean gives three states: null hides the button with GONE so it takes no layout
     * space, true shows the grey background with the view label, false the gradient background
     * with the follow label.
     */
    @BindingAdapter("setFollowingBackground")
    public static void setFollowingBackground(final Button button, final Boolean following) {
        if (button != null) {
            if (following != null) {
                button.setVisibility(View.VISIBLE);
                if (following) {
                    button.setBackground(button.getContext().getResources().getDrawable(R.drawable.grey_color_rounded_rectangle));
                    button.setText(button.getContext().getResources().getText(R.string.view));
                } else {
                    button.setBackground(button.getContext().getResources().getDrawable(R.drawable.button_gradient_rounded));
                    button.setText(button.getContext().getResources().getText(R.string.follow));
                }
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Primitive boolean, so an unset value is false and gives the gradient background; only the
     * background changes, never the text or visibility.
     */
    @BindingAdapter("setSendButtonBackground")
    public static void setSendButtonBackground(final Button button, final boolean isSent) {
        if (button != null) {
            if (isSent) {
                button.setBackground(button.getContext().getResources().getDrawable(R.drawable.grey_color_rounded_rectangle));
            } else {
                button.setBackground(button.getContext().getResources().getDrawable(R.drawable.button_gradient_rounded));
            }
        }
    }

    /**
     * Same request as imageUrlCached, but for a CircularImageView and without forcing a bitmap
     * decode, so Glide picks the decode type.
     */
    @BindingAdapter("setCircularImageWithDefault")
    public static void setImage(CircularImageView imageView, String picUrl) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(picUrl)
                    .apply(new RequestOptions().transform(new CircleCrop())
                            .error(R.drawable.person_icon_2).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        }
    }
}
