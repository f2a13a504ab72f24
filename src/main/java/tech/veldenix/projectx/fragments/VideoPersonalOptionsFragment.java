package tech.veldenix.projectx.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.callbacks.VideoPersonalOptionsListener;
import tech.veldenix.projectx.databinding.FragmentVideoPersonalOptionsBottomSheetBinding;

/**
 * The creator's own options for a post. Each row only hands the choice to the video screen, which
 * opens the matching sheet and closes this one once the change is saved.
 */
public class VideoPersonalOptionsFragment extends BottomSheetDialogFragment {

    private VideoPersonalOptionsListener listener;

    public void setListener(VideoPersonalOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentVideoPersonalOptionsBottomSheetBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_video_personal_options_bottom_sheet, container, false);
        binding.videoPersonalOptionsPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.privacyClicked();
            }
        });
        binding.videoPersonalOptionsDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.descriptionClicked();
            }
        });
        return binding.getRoot();
    }
}
