/*
 * Connects a ProfileViewModel's user info to the profile screen. executeBindings reads the user's
 * name, description, phone number, picture URL, sex and follower and following counts, then writes
 * them to text views, visibilities and an image helper. Clicks on the followers and following rows
 * go through two OnClickListener objects into _internalCallbackOnClick, which calls the view
 * model. State lives in mDirtyFlags: setViewModel sets 0x1 and invalidateAll sets 0x2, each
 * requests a rebind, and executeBindings consumes the bits under the object's lock.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.customviews.CoachMarkView;

public class FragmentProfileBindingImpl extends FragmentProfileBinding implements tech.veldenix.projectx.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are found by id and placed in slots 10 to
        // 24. Slots 0 to 9 hold the root and the views that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_fragment_collapsing_layout, 10);
        sViewsWithIds.put(R.id.profile_fragment_collapsing_toolbar_layout, 11);
        sViewsWithIds.put(R.id.profile_topbar, 12);
        sViewsWithIds.put(R.id.profile_fragment_contacts_iv, 13);
        sViewsWithIds.put(R.id.profile_back_btn, 14);
        sViewsWithIds.put(R.id.profile_fragment_data_container, 15);
        sViewsWithIds.put(R.id.profile_fragment_ll, 16);
        sViewsWithIds.put(R.id.coachMarkView, 17);
        sViewsWithIds.put(R.id.profile_fragment_follow_container_ll, 18);
        sViewsWithIds.put(R.id.profile_fragment_unfollow_btn, 19);
        sViewsWithIds.put(R.id.profile_fragment_follow_btn, 20);
        sViewsWithIds.put(R.id.profile_fragment_edit_btn, 21);
        sViewsWithIds.put(R.id.profile_fragment_share_btn, 22);
        sViewsWithIds.put(R.id.profile_divider, 23);
        sViewsWithIds.put(R.id.profile_feed_container, 24);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * mboundView5 and mboundView7 display the following and follower counts and have no public
     * field.
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * mCallback3 goes on the following row and mCallback4 on the followers row. Both are built in
     * the constructor with source ids 1 and 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation. Starting at -1 leaves every bit
     * pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots cover indices 0 through 24, the highest index listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, so no observables are registered. The casts pair each slot
        // with its view type; for example, slot 9 is the description TextView and slot 2 the
        // profile image.
        super(bindingComponent, root, 0
            , (CoachMarkView) bindings[17]
            , (AppCompatImageView) bindings[14]
            , (View) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (AppBarLayout) bindings[10]
            , (CollapsingToolbarLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (TextView) bindings[9]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (AppCompatImageButton) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (Toolbar) bindings[12]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Views mapped from binding tags get their tags reset to null once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.profileFragmentDescriptionTv.setTag(null);
        this.profileFragmentSocialFollowersLl.setTag(null);
        this.profileFragmentSocialFollowingLl.setTag(null);
        this.profileFragmentSocialStatusLl.setTag(null);
        this.profileMobileNumber.setTag(null);
        this.profileNameTextview.setTag(null);
        this.userProfileImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new tech.veldenix.projectx.generated.callback.OnClickListener(this, 2);
        mCallback3 = new tech.veldenix.projectx.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field above is set, so the first rebind binds text, visibility
        // and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment drops a pending 0x1 bit, but 0x2 alone still passes the 0x3
                // mask. All text is therefore rebound along with the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model. Another object type throws ClassCastException at the cast, and
        // any other id returns false with nothing changed.
        if (1 == variableId) {
            setViewModel((tech.veldenix.projectx.viewmodels.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable tech.veldenix.projectx.viewmodels.profile.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set, so the next executeBindings refreshes text, visibility and image
            // but does not reattach listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1 before requesting the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setViewModel arriving mid-pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserInfoFullName = null;
        tech.veldenix.projectx.models.UserNetworkMetrics viewModelUserInfoMetrics = null;
        java.lang.String viewModelUserInfoMetricsFollowingCount = null;
        java.lang.String viewModelUserInfoSex = null;
        int viewModelUserInfoMetricsVisibleViewModelUserInfoMetricsGoneViewVISIBLEViewGONE = 0;
        java.lang.String viewModelUserInfoProfilePicURL = null;
        // Read once into a local, so the whole pass works from one model even if mViewModel is
        // replaced meanwhile.
        tech.veldenix.projectx.viewmodels.profile.ProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelUserInfoDescription = null;
        java.lang.String viewModelUserInfoMetricsFollowerCount = null;
        java.lang.String viewModelUserInfoPhoneNumber = null;
        tech.veldenix.projectx.models.UserInfo viewModelUserInfo = null;
        boolean viewModelUserInfoDescriptionNotNull = false;
        int viewModelUserInfoPhoneNumberVisibleViewModelUserInfoPhoneNumberGoneViewVISIBLEViewGONE = 0;
        boolean viewModelUserInfoMetricsNotNull = false;
        int viewModelUserInfoDescriptionVisibleViewModelUserInfoDescriptionGoneViewVISIBLEViewGONE = 0;
        boolean viewModelUserInfoPhoneNumberNotNull = false;

        // Each read below is guarded. A null view model, user info or metrics leaves every value
        // derived from it null, and the dependent views become GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfo = viewModel.getUserInfo();
                }


                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.fullName
                    viewModelUserInfoFullName = viewModelUserInfo.getFullName();
                    // read viewModel.userInfo.metrics
                    viewModelUserInfoMetrics = viewModelUserInfo.getMetrics();
                    // read viewModel.userInfo.sex
                    viewModelUserInfoSex = viewModelUserInfo.getSex();
                    // read viewModel.userInfo.profilePicURL
                    viewModelUserInfoProfilePicURL = viewModelUserInfo.getProfilePicURL();
                    // read viewModel.userInfo.description
                    viewModelUserInfoDescription = viewModelUserInfo.getDescription();
                    // read viewModel.userInfo.phoneNumber
                    viewModelUserInfoPhoneNumber = viewModelUserInfo.getPhoneNumber();
                }


                if (viewModelUserInfoMetrics != null) {
                    // read viewModel.userInfo.metrics.followingCount
                    viewModelUserInfoMetricsFollowingCount = viewModelUserInfoMetrics.getFollowingCount();
                    // read viewModel.userInfo.metrics.followerCount
                    viewModelUserInfoMetricsFollowerCount = viewModelUserInfoMetrics.getFollowerCount();
                }


                // These three null checks drive visibility. For example, null metrics make the
                // social status row GONE while both count texts are set to null.
                viewModelUserInfoMetricsNotNull = (viewModelUserInfoMetrics) != (null);
                viewModelUserInfoDescriptionNotNull = (viewModelUserInfoDescription) != (null);
                viewModelUserInfoPhoneNumberNotNull = (viewModelUserInfoPhoneNumber) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelUserInfoMetricsNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelUserInfoDescriptionNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelUserInfoPhoneNumberNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // viewModel.userInfo.metrics != null ? View.VISIBLE : View.GONE
                viewModelUserInfoMetricsVisibleViewModelUserInfoMetricsGoneViewVISIBLEViewGONE = ((viewModelUserInfoMetricsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // viewModel.userInfo.description != null ? View.VISIBLE : View.GONE
                viewModelUserInfoDescriptionVisibleViewModelUserInfoDescriptionGoneViewVISIBLEViewGONE = ((viewModelUserInfoDescriptionNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // viewModel.userInfo.phoneNumber != null ? View.VISIBLE : View.GONE
                viewModelUserInfoPhoneNumberVisibleViewModelUserInfoPhoneNumberGoneViewVISIBLEViewGONE = ((viewModelUserInfoPhoneNumberNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Entered when the model changed or after invalidateAll. Every view gets the values
        // computed above, including nulls.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelUserInfoMetricsFollowingCount);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelUserInfoMetricsFollowerCount);
            TextViewBindingAdapter.setText(this.profileFragmentDescriptionTv, viewModelUserInfoDescription);
            this.profileFragmentDescriptionTv.setVisibility(viewModelUserInfoDescriptionVisibleViewModelUserInfoDescriptionGoneViewVISIBLEViewGONE);
            this.profileFragmentSocialStatusLl.setVisibility(viewModelUserInfoMetricsVisibleViewModelUserInfoMetricsGoneViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.profileMobileNumber, viewModelUserInfoPhoneNumber);
            this.profileMobileNumber.setVisibility(viewModelUserInfoPhoneNumberVisibleViewModelUserInfoPhoneNumberGoneViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.profileNameTextview, viewModelUserInfoFullName);
            // The sex value is passed alongside the URL to the project helper that loads the
            // profile picture.
            tech.veldenix.projectx.utils.DataBindingUtils.setImageUrl(this.userProfileImage, viewModelUserInfoProfilePicURL, viewModelUserInfoSex);
        }
        // True only after invalidateAll, which the constructor calls, so listeners are attached on
        // a full invalidation rather than on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.profileFragmentSocialFollowersLl.setOnClickListener(mCallback4);
            this.profileFragmentSocialFollowingLl.setOnClickListener(mCallback3);
        }
    }

    /**
     * Called by the OnClickListener objects with the source id given at their construction.
     * mViewModel is read at click time, so a click before a model is set, or after it is set to
     * null, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        tech.veldenix.projectx.viewmodels.profile.ProfileViewModel viewModel = mViewModel;



        // Id 2 comes from mCallback4 on the followers row and id 1 from mCallback3 on the
        // following row. Any other id falls through and does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFollowersClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFollowingClick();
                }
                break;
            }
        }
    }
}
