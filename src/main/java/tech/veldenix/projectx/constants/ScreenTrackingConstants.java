package tech.veldenix.projectx.constants;

/**
 * Fixed list of screen names currently being tracked across the platform
 */
public class ScreenTrackingConstants {
    /**
     * The values are the reported screen names, so editing one reports that screen under a new
     * name.
     */
    public static final String PROFILE_PAGE = "SelfProfilePage";
    public static final String MAIN_FEED = "MainFeed";
    public static final String EXPLORE_FEED = "ExploreFeed";
}
