/*
 * Hosts a single fragment chosen by name from the intent extras. The name sits under an extra key
 * that is itself read from remote config, and a matching fragment instance is obtained from
 * ActivityIntentUtils. When there is no name or no fragment, the activity backs out. The fragment
 * name also sets the screen-tracking label for onResume and onPause.
 */
package tech.veldenix.projectx.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.callbacks.GenericActivityActionListener;
import tech.veldenix.projectx.constants.Constants;
import tech.veldenix.projectx.databinding.ActivityMockBinding;
import tech.veldenix.projectx.fragments.ProfileFragment;
import tech.veldenix.projectx.utils.ActivityIntentUtils;
import tech.veldenix.projectx.utils.AnalyticsUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.ScreenTimeTrackerUtil;
import tech.veldenix.projectx.viewmodels.mock.GenericViewModel;

/**
 * Activity that hosts the fragment named in the intent extras.
 */

public class GenericActivity extends BaseActivity implements GenericActivityActionListener {

    GenericViewModel genericViewModel;
    ActivityMockBinding binding;
    Fragment fragment;
    Bundle bundle;
    String fragmentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mock);

        // The view model must exist before it is bound on the next line, or the layout would get
        // null.
        initViewModel();
        binding.setViewModel(genericViewModel);

        getIntentData();
        initFragment();

        // Sent right after the transaction is committed, and commit runs later, so listeners
        // cannot rely on the new fragment already being attached.
        EventBusUtils.sendEventBusMessage("TYPE_FORCE_REFRESH_FRAGMENT", "EVENTBUS_SUCCESS", null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The label comes from a switch on fragmentName, and a switch on a null String throws, so
        // tracking is skipped when no name arrived.
        if (fragmentName != null) {
            ScreenTimeTrackerUtil.getInstance().setCurrentScreenName(getScreenNameByFragmentName());
            AnalyticsUtils.startScreenMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (fragmentName != null) {
            ScreenTimeTrackerUtil.getInstance().stopTrackingScreen(getScreenNameByFragmentName());
            AnalyticsUtils.addAnalyticsMillisForScreenTillNow(Constants.NUM_ACTIVITY_GENERIC);
        }
    }

    private void initViewModel() {
        genericViewModel = new GenericViewModel(GlobalApplication.instance);
    }

    // Get data passed to activity by intent
    private void getIntentData() {
        bundle = getIntent().getExtras();
        // The extra key is looked up at run time through RemoteConfigUtils, so changing that
        // config value changes which extra names the fragment.
        fragmentName = bundle.getString(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_FRAGMENT_PARAM_NAME"));

        if(fragmentName != null) {
            // ProfileFragment without a feedType is opened as shared
            if(fragmentName.equals(ProfileFragment.class.getSimpleName())) {
                if(bundle.getString("feedType") == null) {
                    // The third argument is true only for ProfileFragment with no "feedType"
                    // extra; every other case passes false.
                    fragment = ActivityIntentUtils.getFragmentFromPackageByName(fragmentName, bundle, true, this);
                } else if(bundle.getString("feedType") != null){
                    fragment = ActivityIntentUtils.getFragmentFromPackageByName(fragmentName, bundle, false, this);
                }
            } else {
                fragment = ActivityIntentUtils.getFragmentFromPackageByName(fragmentName, bundle, false, this);
            }
        } else {
            LoggingUtils.logInDebugMode(GenericActivity.class.getSimpleName(),"onBackPressed from intentdata");
            onBackPressed();
        }
    }

    private void initFragment() {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mock_activity_container, fragment).commit();
        } else {
            LoggingUtils.logInDebugMode(GenericActivity.class.getSimpleName(),"onBackPressed from initfragment");
            onBackPressed();
        }
    }

    private String getScreenNameByFragmentName() {
        String className;

        // Example: "ProfileFragment" becomes "OthersProfileFragment", while "FeedFragment" passes
        // through unchanged as "FeedFragment".
        switch(fragmentName) {
            case "ProfileFragment":
                className = "OthersProfileFragment";
                break;
            default:
                className = fragmentName;
        }
        return className;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
