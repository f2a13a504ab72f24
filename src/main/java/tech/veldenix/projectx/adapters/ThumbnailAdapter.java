package tech.veldenix.projectx.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.activities.ExploreActivity;
import tech.veldenix.projectx.activities.VideoActivity;
import tech.veldenix.projectx.models.TipTopThumbnail;
import tech.veldenix.projectx.utils.UIUtils;

/**
 * One tile per thumbnail of a feed. A tile of type "feed" is an explore bubble and opens that
 * feed in ExploreActivity; every other tile is a video and opens VideoActivity. The feed subtype
 * is not needed here, because a bubble carries its own.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    private Activity activity;
    private List<TipTopThumbnail> thumbnailList;
    private String feedType;

    public ThumbnailAdapter(Activity activity, List<TipTopThumbnail> thumbnailList, String feedType, String feedSubType) {
        this.activity = activity;
        this.thumbnailList = thumbnailList;
        this.feedType = feedType;
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ThumbnailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_thumbnail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        final TipTopThumbnail tipTopThumbnail = thumbnailList.get(position);
        Glide.with(activity)
                .load(tipTopThumbnail.getThumbnailUrl())
                .apply(new RequestOptions().placeholder(UIUtils.getRandomColor()).error(R.drawable.default_color))
                .into(holder.thumbnailImageView);
        String title = tipTopThumbnail.getThumbnailTitle();
        holder.titleTextView.setText(title);
        holder.titleTextView.setVisibility(title != null && title.length() > 0 ? View.VISIBLE : View.GONE);
        final int clickedPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openThumbnail(tipTopThumbnail, clickedPosition);
            }
        });
    }

    private void openThumbnail(TipTopThumbnail tipTopThumbnail, int position) {
        Intent intent;
        if ("feed".equals(tipTopThumbnail.getThumbnailType())) {
            // ExploreActivity builds its feed from this feed type and the bubble's own subtype.
            intent = new Intent(activity, ExploreActivity.class);
        } else {
            intent = new Intent(activity, VideoActivity.class);
            // The position marks the open as coming from a feed, not from a notification.
            intent.putExtra("position", position);
            intent.putExtra("source", "feed");
        }
        intent.putExtra("tipTopThumbnail", tipTopThumbnail);
        intent.putExtra("feedType", feedType);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return thumbnailList.size();
    }

    class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailImageView;
        TextView titleTextView;

        ThumbnailViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailImageView = itemView.findViewById(R.id.thumbnail_image);
            titleTextView = itemView.findViewById(R.id.thumbnail_title);
        }
    }
}
