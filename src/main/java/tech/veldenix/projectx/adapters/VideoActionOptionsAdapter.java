/*
 * Shows each end-of-video option as a row with its text and image, and on a tap passes that
 * option's name to the listener given at construction. The adapter holds the list and listener it
 * was given and does not change them, and getItemCount counts a null list as empty, so rows are
 * only bound when options exist.
 */
package tech.veldenix.projectx.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.models.VideoEndOption;
import tech.veldenix.projectx.utils.viewutils.ImageLoadingUtils;

/**
 * The options on the overlay shown when a video ends. A tapped option hands its name to the
 * listener, which runs the matching action.
 */
public class VideoActionOptionsAdapter extends RecyclerView.Adapter<VideoActionOptionsAdapter.VideoEndOptionViewHolder> {

    private ArrayList<VideoEndOption> videoEndOptionList;
    private VideoActionListener videoActionListener;

    /**
     * The list may be null when the remote-config list was empty, and then no option is shown.
     */
    public VideoActionOptionsAdapter(ArrayList<VideoEndOption> videoEndOptionList, VideoActionListener videoActionListener) {
        this.videoEndOptionList = videoEndOptionList;
        this.videoActionListener = videoActionListener;
    }

    @NonNull
    @Override
    public VideoEndOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoEndOptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_video_end_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoEndOptionViewHolder holder, int position) {
        final VideoEndOption videoEndOption = videoEndOptionList.get(position);
        holder.textView.setText(videoEndOption.getText());
        ImageLoadingUtils.setImageInImageView(holder.imageView, videoEndOption.getImageURL(), "");
        // The listener is set again on every bind, so a recycled row sends the name of the option
        // it now shows rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoActionListener.executeOverlayClick(videoEndOption.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, a null list gives 0 rows and a list of three options gives 3, so
        // onBindViewHolder never reads a null list.
        return videoEndOptionList == null ? 0 : videoEndOptionList.size();
    }

    /**
     * Looks up both views once, when the row is inflated, so each bind only sets their content.
     */
    static class VideoEndOptionViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        VideoEndOptionViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.list_item_video_end_option_iv);
            textView = (TextView) itemView.findViewById(R.id.list_item_video_end_option_text);
        }
    }

    /**
     * Receives the name that VideoEndOption.getName() returns for the tapped option.
     */
    public interface VideoActionListener {
        void executeOverlayClick(String action);
    }
}
