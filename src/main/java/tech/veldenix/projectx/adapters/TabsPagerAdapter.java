package tech.veldenix.projectx.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import tech.veldenix.projectx.fragments.FeedFragment;
import tech.veldenix.projectx.fragments.ProfileFragment;
import tech.veldenix.projectx.utils.FeedTypeInfo;
import tech.veldenix.projectx.utils.RemoteConfigUtils;

/**
 * One page per bottom-navigation entry that has a feed type, in the order FeedTypeInfo counts
 * them. The my-videos feed is the user's own profile; every other feed is a plain feed grid.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        if (RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_MY_VIDEOS_FEED_NAME").equals(FeedTypeInfo.getFragmentFeedTypeFromPosition(position))) {
            return ProfileFragment.newInstance(position);
        }
        return FeedFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return FeedTypeInfo.getNumFragmentFeeds();
    }
}
