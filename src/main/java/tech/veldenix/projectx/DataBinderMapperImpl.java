package tech.veldenix.projectx;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tech.veldenix.projectx.databinding.ActivityContactsBindingImpl;
import tech.veldenix.projectx.databinding.ActivityEditProfileBindingImpl;
import tech.veldenix.projectx.databinding.ActivityMockBindingImpl;
import tech.veldenix.projectx.databinding.FragmentFollowersListBindingImpl;
import tech.veldenix.projectx.databinding.FragmentFollowingListBindingImpl;
import tech.veldenix.projectx.databinding.FragmentProfileBindingImpl;
import tech.veldenix.projectx.databinding.FragmentProfileSliderBindingImpl;
import tech.veldenix.projectx.databinding.FragmentShareRemixBottomSheetBindingImpl;
import tech.veldenix.projectx.databinding.FragmentVideoDescriptionBottomSheetBindingImpl;
import tech.veldenix.projectx.databinding.FragmentVideoPersonalOptionsBottomSheetBindingImpl;
import tech.veldenix.projectx.databinding.FragmentVideoPrivacyBottomSheetBindingImpl;
import tech.veldenix.projectx.databinding.ListItemContactsSeparatorBindingImpl;
import tech.veldenix.projectx.databinding.ListItemContactsViewBindingImpl;
import tech.veldenix.projectx.databinding.ListItemFollowingBindingImpl;
import tech.veldenix.projectx.databinding.ListItemGenericViewRecommendationBindingImpl;
import tech.veldenix.projectx.databinding.ListItemProfileSliderBindingImpl;
import tech.veldenix.projectx.databinding.ListItemSeparatorVerticalBindingImpl;
import tech.veldenix.projectx.databinding.ListItemShareRemixBindingImpl;
import tech.veldenix.projectx.databinding.ListItemShareRemixSeparatorBindingImpl;
import tech.veldenix.projectx.databinding.ListItemSimpleTextBindingImpl;
import tech.veldenix.projectx.databinding.ListItemVideoPrivacyBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYCONTACTS = 1;
    private static final int LAYOUT_ACTIVITYEDITPROFILE = 2;
    private static final int LAYOUT_ACTIVITYMOCK = 3;
    private static final int LAYOUT_FRAGMENTFOLLOWERSLIST = 4;
    private static final int LAYOUT_FRAGMENTFOLLOWINGLIST = 5;
    private static final int LAYOUT_FRAGMENTPROFILE = 6;
    private static final int LAYOUT_FRAGMENTPROFILESLIDER = 7;
    private static final int LAYOUT_FRAGMENTSHAREREMIXBOTTOMSHEET = 8;
    private static final int LAYOUT_FRAGMENTVIDEODESCRIPTIONBOTTOMSHEET = 9;
    private static final int LAYOUT_FRAGMENTVIDEOPERSONALOPTIONSBOTTOMSHEET = 10;
    private static final int LAYOUT_FRAGMENTVIDEOPRIVACYBOTTOMSHEET = 11;
    private static final int LAYOUT_LISTITEMCONTACTSSEPARATOR = 12;
    private static final int LAYOUT_LISTITEMCONTACTSVIEW = 13;
    private static final int LAYOUT_LISTITEMFOLLOWING = 14;
    private static final int LAYOUT_LISTITEMGENERICVIEWRECOMMENDATION = 15;
    private static final int LAYOUT_LISTITEMPROFILESLIDER = 16;
    private static final int LAYOUT_LISTITEMSEPARATORVERTICAL = 17;
    private static final int LAYOUT_LISTITEMSHAREREMIX = 18;
    private static final int LAYOUT_LISTITEMSHAREREMIXSEPARATOR = 19;
    private static final int LAYOUT_LISTITEMSIMPLETEXT = 20;
    private static final int LAYOUT_LISTITEMVIDEOPRIVACY = 21;
    /**
     * Local ids run from 1 to 21 because SparseIntArray.get returns 0 for a missing key, so 0 is
     * kept to mean "not one of this module's layouts". Adding a layout needs a new constant here,
     * a put below, a case in getDataBinder and a tag entry in InnerLayoutIdLookup; the four must
     * stay in step.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // Maps a resource layout id to the local id used by the switch. For example,
        // R.layout.activity_mock maps to 3, which selects the case that expects the tag
        // "layout/activity_mock_0".
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contacts, LAYOUT_ACTIVITYCONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mock, LAYOUT_ACTIVITYMOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followers_list, LAYOUT_FRAGMENTFOLLOWERSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_following_list, LAYOUT_FRAGMENTFOLLOWINGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_slider, LAYOUT_FRAGMENTPROFILESLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_remix_bottom_sheet, LAYOUT_FRAGMENTSHAREREMIXBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_description_bottom_sheet, LAYOUT_FRAGMENTVIDEODESCRIPTIONBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_personal_options_bottom_sheet, LAYOUT_FRAGMENTVIDEOPERSONALOPTIONSBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_privacy_bottom_sheet, LAYOUT_FRAGMENTVIDEOPRIVACYBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_contacts_separator, LAYOUT_LISTITEMCONTACTSSEPARATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_contacts_view, LAYOUT_LISTITEMCONTACTSVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_following, LAYOUT_LISTITEMFOLLOWING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_generic_view_recommendation, LAYOUT_LISTITEMGENERICVIEWRECOMMENDATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_profile_slider, LAYOUT_LISTITEMPROFILESLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_separator_vertical, LAYOUT_LISTITEMSEPARATORVERTICAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_share_remix, LAYOUT_LISTITEMSHAREREMIX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_share_remix_separator, LAYOUT_LISTITEMSHAREREMIXSEPARATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_simple_text, LAYOUT_LISTITEMSIMPLETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_video_privacy, LAYOUT_LISTITEMVIDEOPRIVACY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId yields 0 here rather than an exception, so the check below is what
        // sends foreign layouts to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only layouts from the table go past this point. Any other id returns null, which leaves
        // the layout to another mapper, such as those from collectDependencies.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The root view's tag is what confirms which layout variant was inflated, so a view
            // without a tag cannot be bound and fails at once.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows the same rule: the tag must equal "layout/<layout name>_0"
            // exactly, or an IllegalArgumentException is thrown that names the layout and the tag
            // that was received. A local id with no case falls through to return null.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCONTACTS: {
                    // equals is called on the literal, so any non-String tag just fails the match
                    // and reaches the exception.
                    if ("layout/activity_contacts_0".equals(tag)) {
                        return new ActivityContactsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEDITPROFILE: {
                    if ("layout/activity_edit_profile_0".equals(tag)) {
                        return new ActivityEditProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMOCK: {
                    if ("layout/activity_mock_0".equals(tag)) {
                        return new ActivityMockBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mock is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFOLLOWERSLIST: {
                    if ("layout/fragment_followers_list_0".equals(tag)) {
                        return new FragmentFollowersListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_followers_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFOLLOWINGLIST: {
                    if ("layout/fragment_following_list_0".equals(tag)) {
                        return new FragmentFollowingListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_following_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPROFILE: {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new FragmentProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPROFILESLIDER: {
                    if ("layout/fragment_profile_slider_0".equals(tag)) {
                        return new FragmentProfileSliderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile_slider is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSHAREREMIXBOTTOMSHEET: {
                    if ("layout/fragment_share_remix_bottom_sheet_0".equals(tag)) {
                        return new FragmentShareRemixBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share_remix_bottom_sheet is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTVIDEODESCRIPTIONBOTTOMSHEET: {
                    if ("layout/fragment_video_description_bottom_sheet_0".equals(tag)) {
                        return new FragmentVideoDescriptionBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_description_bottom_sheet is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTVIDEOPERSONALOPTIONSBOTTOMSHEET: {
                    if ("layout/fragment_video_personal_options_bottom_sheet_0".equals(tag)) {
                        return new FragmentVideoPersonalOptionsBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_personal_options_bottom_sheet is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTVIDEOPRIVACYBOTTOMSHEET: {
                    if ("layout/fragment_video_privacy_bottom_sheet_0".equals(tag)) {
                        return new FragmentVideoPrivacyBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_privacy_bottom_sheet is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMCONTACTSSEPARATOR: {
                    if ("layout/list_item_contacts_separator_0".equals(tag)) {
                        return new ListItemContactsSeparatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_contacts_separator is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMCONTACTSVIEW: {
                    if ("layout/list_item_contacts_view_0".equals(tag)) {
                        return new ListItemContactsViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_contacts_view is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMFOLLOWING: {
                    if ("layout/list_item_following_0".equals(tag)) {
                        return new ListItemFollowingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_following is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMGENERICVIEWRECOMMENDATION: {
                    if ("layout/list_item_generic_view_recommendation_0".equals(tag)) {
                        return new ListItemGenericViewRecommendationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_generic_view_recommendation is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMPROFILESLIDER: {
                    if ("layout/list_item_profile_slider_0".equals(tag)) {
                        return new ListItemProfileSliderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_profile_slider is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMSEPARATORVERTICAL: {
                    if ("layout/list_item_separator_vertical_0".equals(tag)) {
                        return new ListItemSeparatorVerticalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_separator_vertical is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMSHAREREMIX: {
                    if ("layout/list_item_share_remix_0".equals(tag)) {
                        return new ListItemShareRemixBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_share_remix is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMSHAREREMIXSEPARATOR: {
                    if ("layout/list_item_share_remix_separator_0".equals(tag)) {
                        return new ListItemShareRemixSeparatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_share_remix_separator is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMSIMPLETEXT: {
                    if ("layout/list_item_simple_text_0".equals(tag)) {
                        return new ListItemSimpleTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_simple_text is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMVIDEOPRIVACY: {
                    if ("layout/list_item_video_privacy_0".equals(tag)) {
                        return new ListItemVideoPrivacyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_video_privacy is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids outside the lookup table. A listed id with a good tag has
        // already returned, and a bad tag has already thrown.
        return null;
    }

    /**
     * This overload is for a layout inflated as several root views, and the first view carries the
     * tag. None of the layouts in the table is bound this way, so after the tag check it always
     * returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so there is no
        // ArrayIndexOutOfBoundsException.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // A listed layout with an untagged first view still throws here, as the single-view
            // overload does.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * This is the reverse of the tag check in getDataBinder. It turns a tag string back into the
     * resource layout id.
     */
    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag give 0, the same "not found" value used by
        // INTERNAL_LAYOUT_ID_LOOKUP.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null check, so a missing key cannot cause a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null for an id that is not in InnerBrLookup, because SparseArray.get gives null for
     * a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * The mapper from the base adapters library is returned as a dependency, so layouts and ids it
     * knows are still resolved even though this class returns null for them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder classes are initialised by the JVM on first access. The string tables are therefore
     * built only when a lookup first needs them, not when the mapper itself loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // Id 0 is the "_all" entry and id 1 is "viewModel"; the id passed in must use these
            // same numbers.
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
        }
    }

    /**
     * Each key must match, character for character, the tag literal that getDataBinder expects for
     * the same layout. If they differ, getLayoutId and the binding path disagree about that
     * layout.
     */
    private static class InnerLayoutIdLookup {
        /**
         * An initial capacity of 21 gives a table of 32 with a resize threshold of 24 at HashMap's
         * default load factor of 0.75, so all 21 entries fit without a rehash.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

        static {
            sKeys.put("layout/activity_contacts_0", R.layout.activity_contacts);
            sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
            sKeys.put("layout/activity_mock_0", R.layout.activity_mock);
            sKeys.put("layout/fragment_followers_list_0", R.layout.fragment_followers_list);
            sKeys.put("layout/fragment_following_list_0", R.layout.fragment_following_list);
            sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
            sKeys.put("layout/fragment_profile_slider_0", R.layout.fragment_profile_slider);
            sKeys.put("layout/fragment_share_remix_bottom_sheet_0", R.layout.fragment_share_remix_bottom_sheet);
            sKeys.put("layout/fragment_video_description_bottom_sheet_0", R.layout.fragment_video_description_bottom_sheet);
            sKeys.put("layout/fragment_video_personal_options_bottom_sheet_0", R.layout.fragment_video_personal_options_bottom_sheet);
            sKeys.put("layout/fragment_video_privacy_bottom_sheet_0", R.layout.fragment_video_privacy_bottom_sheet);
            sKeys.put("layout/list_item_contacts_separator_0", R.layout.list_item_contacts_separator);
            sKeys.put("layout/list_item_contacts_view_0", R.layout.list_item_contacts_view);
            sKeys.put("layout/list_item_following_0", R.layout.list_item_following);
            sKeys.put("layout/list_item_generic_view_recommendation_0", R.layout.list_item_generic_view_recommendation);
            sKeys.put("layout/list_item_profile_slider_0", R.layout.list_item_profile_slider);
            sKeys.put("layout/list_item_separator_vertical_0", R.layout.list_item_separator_vertical);
            sKeys.put("layout/list_item_share_remix_0", R.layout.list_item_share_remix);
            sKeys.put("layout/list_item_share_remix_separator_0", R.layout.list_item_share_remix_separator);
            sKeys.put("layout/list_item_simple_text_0", R.layout.list_item_simple_text);
            sKeys.put("layout/list_item_video_privacy_0", R.layout.list_item_video_privacy);
        }
    }
}
