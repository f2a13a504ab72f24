package tech.veldenix.projectx;

public final class BuildConfig {
    public static final String APPLICATION_ID = "tech.veldenix.projectx";
    public static final String BUILD_TYPE = "release";
    public static final String CONTENT_PROVIDER_AUTHORITY = "tech.veldenix.projectx.whatsappstickercode.StickerContentProvider";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "mainApp";
    public static final int VERSION_CODE = 207;
    public static final String VERSION_NAME = "1.0.207";
}
