package tech.veldenix.projectx.whatsappstickercode;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.List;

import tech.veldenix.projectx.BuildConfig;
import tech.veldenix.projectx.R;

/**
 * Serves the sticker packs the app ships to WhatsApp, by the paths and columns WhatsApp reads from
 * a third-party sticker pack provider: metadata (all packs or one), the stickers of a pack, and
 * each image file, kept in assets under the pack's identifier.
 */
public class StickerContentProvider extends ContentProvider {

    /**
     * This is the only pack served, and it doubles as the assets folder name. Every pack-specific
     * query and file request must carry it as its path segment.
     */
    static final String PACK_IDENTIFIER = "1";
    /**
     * Sent as the pack icon column, so clients fetch it as stickers_asset/1/tray.png.
     */
    static final String TRAY_IMAGE_FILE = "tray.png";
    /**
     * Each name must exist as a file in the "1" assets folder, though openAssetFile opens whatever
     * file name the URI carries.
     */
    private static final String[] STICKER_FILES = {"sticker_1.webp", "sticker_2.webp", "sticker_3.webp"};

    static final String STICKER_PACK_IDENTIFIER = "sticker_pack_identifier";
    static final String STICKER_PACK_NAME = "sticker_pack_name";
    static final String STICKER_PACK_ICON = "sticker_pack_icon";
    /**
     * The order here must match the row built in query, which has 13 values for these 13 columns.
     * MatrixCursor.addRow rejects a row of a different length.
     */
    private static final String[] PACK_COLUMNS = {STICKER_PACK_IDENTIFIER, STICKER_PACK_NAME,
            "sticker_pack_publisher", STICKER_PACK_ICON, "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    /**
     * These are the codes MATCHER returns; an unmatched URI gives UriMatcher.NO_MATCH and falls to
     * the default branches.
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(BuildConfig.CONTENT_PROVIDER_AUTHORITY, "metadata", METADATA);
        // "*" matches exactly one segment, so metadata/1 gives METADATA_SINGLE_PACK while
        // metadata/1/x matches nothing.
        MATCHER.addURI(BuildConfig.CONTENT_PROVIDER_AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(BuildConfig.CONTENT_PROVIDER_AUTHORITY, "stickers/*", STICKERS);
        // The two segments are the pack and then the file, e.g. stickers_asset/1/sticker_2.webp.
        MATCHER.addURI(BuildConfig.CONTENT_PROVIDER_AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    @Override
    public boolean onCreate() {
        // Nothing is loaded up front, because every value comes from constants or resources at
        // query time.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        // A single-pack request for any identifier other than "1" skips this branch and ends with
        // the empty cursor below.
        if (match == METADATA || (match == METADATA_SINGLE_PACK && PACK_IDENTIFIER.equals(uri.getLastPathSegment()))) {
            MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
            String appName = getContext().getString(R.string.app_name);
            // The publisher column carries the app name, every link and email column is empty,
            // image_data_version is "1", and both flags are 0.
            cursor.addRow(new Object[]{PACK_IDENTIFIER, getContext().getString(R.string.wasticker_pack_name), appName,
                    TRAY_IMAGE_FILE, "", "", "", "", "", "", "1", 0, 0});
            return cursor;
        }
        // stickers/1 gives one row per sticker file, each with an empty emoji.
        if (match == STICKERS && PACK_IDENTIFIER.equals(uri.getLastPathSegment())) {
            MatrixCursor cursor = new MatrixCursor(STICKER_COLUMNS);
            for (String stickerFile : STICKER_FILES) {
                cursor.addRow(new Object[]{stickerFile, ""});
            }
            return cursor;
        }
        // An unknown URI or pack gets an empty cursor with the pack columns instead of null, so a
        // caller's moveToNext loop simply ends.
        return new MatrixCursor(PACK_COLUMNS);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        List<String> segments = uri.getPathSegments();
        // The match is tested first, so segments.get(1) and get(2) are only read once the URI is
        // known to have three segments. For stickers_asset/1/tray.png the segments are
        // "stickers_asset", "1" and "tray.png".
        if (MATCHER.match(uri) != STICKERS_ASSET || !PACK_IDENTIFIER.equals(segments.get(1))) {
            return null;
        }
        try {
            // If the file is missing, the IOException is logged and the caller gets a null
            // descriptor.
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        // List paths get a dir type and a single pack gets an item type.
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + BuildConfig.CONTENT_PROVIDER_AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + BuildConfig.CONTENT_PROVIDER_AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + BuildConfig.CONTENT_PROVIDER_AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // tray.png gives image/png, and sticker_1.webp or any other name not ending in
                // .png gives image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every write operation throws, so the data can only change in code.
        throw new UnsupportedOperationException("The sticker packs are read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The sticker packs are read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The sticker packs are read-only");
    }
}
