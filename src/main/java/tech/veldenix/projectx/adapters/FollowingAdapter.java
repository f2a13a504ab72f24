/*
 * Shows a list of Contact entries in a RecyclerView, one data-bound row each, and gives every row
 * a fresh FollowingItemViewModel when it is bound. The row's holder registers itself as that view
 * model's click listener and passes the reported user ID on to the adapter's
 * FollowingClickListener. The adapter holds the caller's list by reference, so getItemCount and
 * onBind read whichever list was last passed in.
 */
package tech.veldenix.projectx.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.databinding.ListItemFollowingBinding;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.viewmodels.profile.FollowingItemViewModel;

public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.FollowingViewHolder> {
    private List<Contact> userInfoList = new ArrayList<>();
    private FollowingClickListener followingClickListener;

    /**
     * Keeps the caller's list as is, so later edits to it reach the screen only after a notify
     * call such as the one in setUserInfoList.
     */
    public FollowingAdapter(List<Contact> userInfoList, FollowingClickListener followingClickListener) {
        this.userInfoList = userInfoList;
        this.followingClickListener = followingClickListener;
    }

    public List<Contact> getUserInfoList() {
        return userInfoList;
    }

    /**
     * Swaps the list and redraws every row through notifyDataSetChanged, without per-item
     * animations.
     */
    public void setUserInfoList(List<Contact> userInfoList) {
        this.userInfoList = userInfoList;
        notifyDataSetChanged();
    }

    public FollowingClickListener getFollowingClickListener() {
        return followingClickListener;
    }

    public void setFollowingClickListener(FollowingClickListener followingClickListener) {
        this.followingClickListener = followingClickListener;
    }

    @NonNull
    @Override
    public FollowingAdapter.FollowingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Passing false leaves it to RecyclerView to attach the row view, which it does itself.
        return new FollowingAdapter.FollowingViewHolder(ListItemFollowingBinding.inflate(LayoutInflater
                .from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FollowingAdapter.FollowingViewHolder followingViewHolder, int position) {
        followingViewHolder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return userInfoList.size();
    }

    class FollowingViewHolder extends RecyclerView.ViewHolder implements  FollowingItemViewModel.OnFollowItemClickListener{
        ListItemFollowingBinding binding;
        FollowingItemViewModel viewModel;
        FollowingViewHolder(@NonNull ListItemFollowingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onFollowItemClick(String userID) {
            // A click is dropped when no listener is set or the reported user ID is null.
            if (followingClickListener != null) {
                if (userID != null)
                followingClickListener.onItemClick(userID);
            }
        }

        public void onBind(int position) {
            // A null entry skips binding, so the row keeps whatever it showed before, either from
            // an earlier bind or from the layout's defaults.
            if (userInfoList.get(position) != null) {
                // Each bind builds a new view model for the contact, using the application context
                // from GlobalApplication.instance.
                viewModel = new FollowingItemViewModel(GlobalApplication.instance, userInfoList.get(position));
                viewModel.setListener(this);
                binding.setViewModel(viewModel);
                LoggingUtils.logInDebugMode("adapter", "binding executed ");
                // Applies the bound values now rather than on the next frame, so the row has its
                // final content when RecyclerView measures it.
                binding.executePendingBindings();
            }
        }
    }

    public interface FollowingClickListener {
        void onItemClick(String userID);
        void onButtonClick();
    }
}
