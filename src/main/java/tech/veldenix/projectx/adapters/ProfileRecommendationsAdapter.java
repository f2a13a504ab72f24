/*
 * Lays out UserInfo recommendations in a RecyclerView and picks each row's type from the item's
 * tag: "profile" or a null tag gives a profile slider row, "contact" gives a generic action row,
 * and any other tag gives a hidden row. Every bound holder wraps its UserInfo in a
 * ProfileRecommendationItemViewModel, passes itself as the click listener, and turns clicks into
 * calls on the adapter's ProfileSliderListener. RecyclerView consults getItemViewType when it
 * creates holders, and onBindViewHolder consults it again when casting them. The casts match
 * because both calls apply the same tag rules.
 */
package tech.veldenix.projectx.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.databinding.ListItemGenericViewRecommendationBinding;
import tech.veldenix.projectx.databinding.ListItemProfileSliderBinding;
import tech.veldenix.projectx.databinding.ListItemSeparatorVerticalBinding;
import tech.veldenix.projectx.databinding.ListItemSimpleTextBinding;
import tech.veldenix.projectx.models.UserInfo;
import tech.veldenix.projectx.viewmodels.recommendations.ProfileRecommendationItemViewModel;

public class ProfileRecommendationsAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UserInfo> userInfoList = new ArrayList<>();

    /**
     * Row type ids; RecyclerView only needs them to be distinct from one another.
     */
    private static final int TYPE_PROFILE_VIEW = 2;
    private static final int TYPE_GENERIC_VIEW = 3;
    private static final int TYPE_EMPTY_VIEW = 4;
    private ProfileSliderListener profileSliderListener;

    /**
     * A null list is ignored, so the adapter keeps its empty list and shows no rows.
     */
    public ProfileRecommendationsAdapter(List<UserInfo> userInfoList, ProfileSliderListener profileSliderListener) {
        this.profileSliderListener = profileSliderListener;
        if (userInfoList != null)
            this.userInfoList = userInfoList;
    }


    /**
     * Stores the list as given, without the constructor's null fallback, and rebinds every row.
     */
    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_PROFILE_VIEW:
                return new ProfileRecommendationViewHolder (ListItemProfileSliderBinding.inflate(
                        LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
            case TYPE_GENERIC_VIEW:
                return new GenericViewHolder(ListItemGenericViewRecommendationBinding.inflate(
                        LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
            // The hidden type also lands here and gets a profile slider row, which
            // onBindViewHolder then sets to GONE.
            default:
                return new ProfileRecommendationViewHolder (ListItemProfileSliderBinding.inflate(
                        LayoutInflater.from(viewGroup.getContext()), viewGroup, false));


        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item's tag, which matches the holder created for this
        // position as long as the list is unchanged.
        switch (getItemViewType(position)) {
            case TYPE_PROFILE_VIEW:
                ((ProfileRecommendationViewHolder) holder).onBind(position);
                break;
            case TYPE_GENERIC_VIEW:
                ((GenericViewHolder) holder).onBind(position);
                break;
            case TYPE_EMPTY_VIEW:
                // RecyclerView pools holders by view type, so a row hidden here is only reused for
                // other hidden items and never needs to be made visible again.
                holder.itemView.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemViewType (int position) {

        // For example, a tag of "contact" yields 3 and a GenericViewHolder, an unlisted tag yields
        // 4 and a hidden row, and a null tag falls through to 2.
        String tag = userInfoList.get(position).getTag();
        if (tag != null) {

            switch (tag) {
                case "profile":
                    return TYPE_PROFILE_VIEW;
                case "contact":
                    return TYPE_GENERIC_VIEW;

                default:
                    return TYPE_EMPTY_VIEW;
            }
        }
        return TYPE_PROFILE_VIEW;
    }


    @Override
    public int getItemCount() {
        return userInfoList.size();
    }


    /**
     * Row whose bind only flushes pending bindings; it sets no view model and ignores clicks.
     */
    public class SeparatorViewHolder extends RecyclerView.ViewHolder implements ProfileRecommendationItemViewModel.ProfileRecommendationItemClickListener {
        ListItemSeparatorVerticalBinding binding;


        public SeparatorViewHolder(ListItemSeparatorVerticalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onItemClick(String userID) {

        }

        public void onBind(int position) {

            binding.executePendingBindings();
        }


    }

    public class TextViewHolder extends RecyclerView.ViewHolder implements ProfileRecommendationItemViewModel.ProfileRecommendationItemClickListener {
        ListItemSimpleTextBinding binding;
        ProfileRecommendationItemViewModel profileRecommendationItemViewModel;

        public TextViewHolder(ListItemSimpleTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onItemClick(String userID) {
            // Reports the row's adapter position rather than a user ID; during a pending layout
            // change that position can be RecyclerView.NO_POSITION.
            if (profileSliderListener != null)
            profileSliderListener.onTextClick(getAdapterPosition());
        }

        public void onBind(int position) {
            profileRecommendationItemViewModel = new ProfileRecommendationItemViewModel(GlobalApplication.instance, userInfoList.get(position), this);
            binding.setViewModel(profileRecommendationItemViewModel);
            binding.executePendingBindings();

        }


    }


    public class GenericViewHolder extends RecyclerView.ViewHolder implements ProfileRecommendationItemViewModel.ProfileRecommendationItemClickListener {
        ListItemGenericViewRecommendationBinding binding;
        ProfileRecommendationItemViewModel profileRecommendationItemViewModel;
        public GenericViewHolder (ListItemGenericViewRecommendationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Always reports the fixed tag "contact", whatever user ID the view model passed in.
         */
        @Override
        public void onItemClick(String userID) {
            profileSliderListener.onGenericActionClick("contact");
        }

        public void onBind(int position) {
            // Each bind replaces the holder's view model with one for the item now at this
            // position.
            profileRecommendationItemViewModel= new ProfileRecommendationItemViewModel(GlobalApplication.instance, userInfoList.get(position), this);
            binding.setViewModel(profileRecommendationItemViewModel);
            binding.executePendingBindings();

        }


    }


    public class ProfileRecommendationViewHolder extends RecyclerView.ViewHolder implements ProfileRecommendationItemViewModel.ProfileRecommendationItemClickListener {
        ListItemProfileSliderBinding binding;
        ProfileRecommendationItemViewModel profileRecommendationItemViewModel;


        public ProfileRecommendationViewHolder(ListItemProfileSliderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onItemClick(String userID) {
            // The user ID from the view model is passed through unchanged, null included.
            if (profileSliderListener != null) {
                profileSliderListener.onItemClick(userID);
            }
        }

        public void onBind(int position) {
            profileRecommendationItemViewModel= new ProfileRecommendationItemViewModel(GlobalApplication.instance, userInfoList.get(position), this);
            binding.setViewModel(profileRecommendationItemViewModel);
            binding.executePendingBindings();
        }


    }

    /**
     * Implemented by the host screen: onItemClick carries a user ID, onTextClick a row position,
     * and onGenericActionClick a tag string.
     */
    public interface ProfileSliderListener {
        void onItemClick(String userID);
        void onTextClick(int pos);
        void onGenericActionClick(String tag);
    }
}
