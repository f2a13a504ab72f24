/*
 * Converts between dp and pixels, loads bitmaps from URLs and content URIs, builds resource and
 * background URIs, reports screen size in dp, and asks the media scanner to index saved files.
 * Several methods take the application context from GlobalApplication, so it must be set before
 * they run. Failures are mostly swallowed: loaders return null and getSourceResolution returns an
 * object that may lack keys, so callers must check what they get back.
 */
package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;

public class UIUtils {

    private static final String TAG = "UIUtils";
    /**
     * Uses the system density, not an activity's, and truncates: at density 2.75, 10 dp gives
     * 27.5, returned as 27.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Truncates the same way: 100 px at density 2.75 gives 36.36, returned as 36.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Asks the media scanner to index the file at path so other apps can find it; the callback
     * only logs, and any exception is printed and dropped.
     */
    public static void scanGallery(final String path) {
        try{
            MediaScannerConnection.scanFile(GlobalApplication.getContextOfApplication(), new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    LoggingUtils.logInDebugMode("DEBUG_ACTIVITY", "Entered scan complete");
                }
            });
        } catch(Exception e){ e.printStackTrace(); }
    }

    /**
     * Parses the resource URI on the first call and caches it in the public field below; while
     * that field is non-null, whatever it holds is returned.
     */
    public static Uri getDefaultAppBackgroundImage(){
        if(defaultAppBAckgroundImage == null){
            defaultAppBAckgroundImage = Uri.parse("android.resource://tech.veldenix.projectx/drawable/app_default_background");
        }
        return defaultAppBAckgroundImage;
    }

    public static Uri defaultAppBAckgroundImage;

    /**
     * Blocks the calling thread on the network; an IOException returns null, and a body that does
     * not decode gives a null bitmap from decodeStream.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
            connection.disconnect();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens the URI twice, first to read the size and then to decode, because the first pass has
     * already consumed the stream.
     */
    public static Bitmap getBitmapFromUri(Uri uri, int maxNumPixels) {

        ContentResolver cr = GlobalApplication.getContextOfApplication().getContentResolver();
        InputStream in = null;
        // Only IOException and the NullPointerException of a file that does not decode are
        // caught. A maxNumPixels of zero throws ArithmeticException to the caller.
        try {
            in = cr.openInputStream(uri);

            // first pass only reads the image dimensions
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, opts);
            in.close();

            // Divides the pixel count by the limit and adds one: 2000 x 1500 is 3,000,000 pixels,
            // so a limit of 1,000,000 gives 3 + 1 = 4, while 800 x 600 gives 0 + 1 = 1 and takes
            // the full-size branch.
            int scale = ((opts.outWidth * opts.outHeight) / maxNumPixels) + 1;

            LoggingUtils.logInDebugMode(TAG, "scale = " + scale + ", orig-width: " + opts.outWidth + ", orig-height: " + opts.outHeight + ", maxNumPixels: " + maxNumPixels);
            Bitmap resizedBitmap = null;
            in = cr.openInputStream(uri);
            if (scale > 1) {
                BitmapFactory.Options sampleOpts = new BitmapFactory.Options();
                // inSampleSize shrinks each side by this factor, so the pixel count falls by about
                // its square.
                sampleOpts.inSampleSize = scale;
                resizedBitmap = BitmapFactory.decodeStream(in, null, sampleOpts);

                int height = resizedBitmap.getHeight();
                int width = resizedBitmap.getWidth();

                LoggingUtils.logInDebugMode(TAG, "1th scale operation dimenions - width: " + width
                        + ", height: " + height +", size: " + resizedBitmap.getByteCount());

            } else {
                resizedBitmap = BitmapFactory.decodeStream(in);
            }
            in.close();

            LoggingUtils.logInDebugMode(TAG, "bitmap size - width: " + resizedBitmap.getWidth()
                    + ", height: " + resizedBitmap.getHeight() + ", size: " + resizedBitmap.getByteCount());
            return resizedBitmap;
        } catch (IOException | NullPointerException e) {
            Log.e(TAG, e.getMessage(),e);
            return null;
        } finally {
            // A failed decode skips the close above, so the stream is closed here as well.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            }
        }
    }

    /**
     * Builds the URI from the URL string that EffectsInfoUtils returns for the tag "background"
     * and the value "generic".
     */
    public static Uri getRandomAppBackgroundImage(){
        String tag = "background";
        return Uri.parse(EffectsInfoUtils.getActionableURLFromThumbnailURL(tag, EffectsInfoUtils.getSpecificURLEffectContainingTag(tag, "generic")));
    }

    /**
     * Returns a value from 0 to size - 1; a size of zero or less makes nextInt throw
     * IllegalArgumentException.
     */
    private static int getRandomIndex(int size){
        Random rand = new Random();
        return rand.nextInt(size);
    }

    /**
     * Reports the activity's display size in dp under "x" (width) and "y" (height), dividing
     * pixels by the application's density: 1080 x 2340 px at density 2.75 gives x = 392.7 and y =
     * 850.9.
     */
    public static JSONObject getSourceResolution(Activity activity) {
        JSONObject jsonObject = new JSONObject();
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            DisplayMetrics displayMetrics = GlobalApplication.getContextOfApplication().getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            float dpHeight = outMetrics.heightPixels / density;
            float dpWidth = outMetrics.widthPixels / density;
            LoggingUtils.logInDebugMode("DEBUG_RESOLUTION", dpHeight + "-" + dpWidth);
            jsonObject.put("x", dpWidth);
            jsonObject.put("y", dpHeight);
        }catch (Exception e){ Crashlytics.logException(e); }
        // After any exception, which is logged to Crashlytics, the object is still returned, empty
        // or with only "x" set.
        return jsonObject;
    }

    /**
     * Fetches and decodes on the calling thread; any exception is logged in debug mode and yields
     * null.
     */
    public static Drawable drawableFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            InputStream input = connection.getInputStream();

            Bitmap bitmap = BitmapFactory.decodeStream(input);
            connection.disconnect();
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            LoggingUtils.logInDebugMode("DEBUG_DRAWABLE", e.getMessage()+"asas");
            return null;
        }
    }

    /**
     * Returns a color resource ID, not a color value, so callers must resolve it; nextInt(4)
     * yields 0 to 3, so the default case is never reached.
     */
    public static int getRandomColor() {
        Random random = new Random();
        switch (random.nextInt(4)) {
            case 0:
                return R.color.light_blue;
            case 1:
                return R.color.yellow_green_color_picker;
            case 2:
                return R.color.lightGrey;
            case 3:
                return R.color.lightPink;
            default:
                return R.color.yellow_color_picker;
        }
    }
	
}
