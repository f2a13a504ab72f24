package tech.veldenix.projectx.models;

/**
 * Gson model for a user's follower and following counts. The counts are kept as strings, as the
 * profile shows them; Gson reads JSON numbers into them as well.
 */
public class UserNetworkMetrics {

    private String followerCount;
    private String followingCount;

    public String getFollowerCount() {
        return followerCount;
    }

    /**
     * Takes the recounted number after a follow or unfollow made on the profile.
     */
    public void setFollowerCount(int followerCount) {
        this.followerCount = String.valueOf(followerCount);
    }

    public String getFollowingCount() {
        return followingCount;
    }
}
