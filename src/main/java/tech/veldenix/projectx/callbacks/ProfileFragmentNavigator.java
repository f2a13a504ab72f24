/*
 * Declares two callbacks without arguments, one for followers and one for following.
 */
package tech.veldenix.projectx.callbacks;

public interface ProfileFragmentNavigator {
    void onFollowersClicked();

    void onFollowingClicked();
}
