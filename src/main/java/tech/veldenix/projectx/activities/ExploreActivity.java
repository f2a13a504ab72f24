/*
 * Shows one explore or bubble feed chosen on the previous screen. onCreate reads the
 * TipTopThumbnail and feed type from the intent, finds the views, and fills the title, description
 * and banner from the thumbnail. It then hosts a FeedFragment built from the same type and
 * subtype. initVariables has to run first, because setupUI and initFragment both read
 * tipTopThumbnail. onResume and onPause bracket the visible time for analytics and screen
 * tracking.
 */
package tech.veldenix.projectx.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.constants.Constants;
import tech.veldenix.projectx.fragments.FeedFragment;
import tech.veldenix.projectx.models.TipTopThumbnail;
import tech.veldenix.projectx.utils.AnalyticsUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.FeedUtils;
import tech.veldenix.projectx.utils.ScreenTimeTrackerUtil;

/**
 * Activity to load selected explore/ bubble feed view.
 */

public class ExploreActivity extends BaseActivity {

    /**
     * Feed type as passed in the "feedType" intent extra; it is handed on unchanged to the
     * fragment and to FeedUtils.getFeedID.
     */
    private String sourceFeedTypeArgument;
    private String feedID;
    private TipTopThumbnail tipTopThumbnail;

    private ImageView descriptionBannerImageView;
    private TextView descriptionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore);
        // Order matters: variables, then views, then filling them, then the fragment. Each step
        // reads what the earlier one set.
        initVariables();
        initUI();
        setupUI();
        initFragment();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the span opened in onResume under the same name, "ExploreActivity", so each
        // resume/pause pair adds one visible interval.
        ScreenTimeTrackerUtil.getInstance().stopTrackingScreen(ExploreActivity.class.getSimpleName());
        AnalyticsUtils.addAnalyticsMillisForScreenTillNow(Constants.NUM_ACTIVITY_EXPLORE);
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsUtils.startScreenMillis();
        ScreenTimeTrackerUtil.getInstance().setCurrentScreenName(ExploreActivity.class.getSimpleName());
    }

    private void setupUI() {
        setTitleOfActivity();
        setDescriptionText();
        setDescriptionBannerUI();
    }

    private void setDescriptionText() {
        String feedDescriptionText = tipTopThumbnail.getFeedDescription();

        // A null or zero-length description hides the view with GONE, so it takes no layout space.
        if (feedDescriptionText != null && feedDescriptionText.length() > 0) {
            descriptionTextView.setText(feedDescriptionText);
            descriptionTextView.setVisibility(View.VISIBLE);
        }else {
            descriptionTextView.setVisibility(View.GONE);
        }
    }

    private void setDescriptionBannerUI() {
        String feedDescriptionBannerURL = tipTopThumbnail.getFeedDescriptionBannerURL();

        // Same rule as the description: with no URL the banner is GONE and Glide is not called.
        if (feedDescriptionBannerURL != null && feedDescriptionBannerURL.length() > 0) {
            Glide.with(this).load(feedDescriptionBannerURL).into(descriptionBannerImageView);
            descriptionBannerImageView.setVisibility(View.VISIBLE);
        } else {
            descriptionBannerImageView.setVisibility(View.GONE);
        }
    }

    private void initFragment() {
        FeedFragment feedFragment = new FeedFragment();
        Bundle bundle = new Bundle();
        // The fragment gets its arguments under the keys "feedType" and "feedSubType".
        bundle.putString("feedType", sourceFeedTypeArgument);    //send feedType to fragment
        bundle.putString("feedSubType", tipTopThumbnail.getFeedSubType());        //send subType to fragment
        feedFragment.setArguments(bundle);
        // replace, not add: after a rotation the restored fragment is swapped out instead of a
        // second one stacking on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.explore_feed_container, feedFragment).commit();
        // feedID is built from the same type and subtype the fragment received, so the message
        // names the feed now on screen.
        EventBusUtils.sendEventBusMessage("TYPE_VISIBLE_FRAGMENT", "EVENTBUS_SUCCESS", feedID);
    }

    /**
     * get tiptop/ bubble and feed details passed from previous activity.
     */
    private void initVariables() {
        tipTopThumbnail = (TipTopThumbnail) getIntent().getSerializableExtra("tipTopThumbnail");
        sourceFeedTypeArgument = getIntent().getStringExtra("feedType");
        // The intent must carry a "tipTopThumbnail" extra, because its subtype is read here with
        // no null check.
        feedID = FeedUtils.getFeedID(sourceFeedTypeArgument, tipTopThumbnail.getFeedSubType());
    }

    /**
     * Intialise UI Componenets.
     */
    private void initUI() {
        descriptionBannerImageView = (ImageView) findViewById(R.id.exploreactivity_banner_image);
        descriptionTextView = (TextView) findViewById(R.id.exploreactivity_banner_text);
    }

    /**
     * set title of activity.
     */
    private void setTitleOfActivity() {
        TextView tipTopTitleTextView = (TextView) findViewById(R.id.exploreactivity_title);
        tipTopTitleTextView.setText(tipTopThumbnail.getFeedTitle());
    }

    /**
     * Takes a View argument, the form used by click handlers named in layout XML, and leaves the
     * screen by the normal back path.
     */
    public void backButtonClicked(View view) {
        super.onBackPressed();
    }
}
