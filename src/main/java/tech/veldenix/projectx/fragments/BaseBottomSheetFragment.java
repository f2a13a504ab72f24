package tech.veldenix.projectx.fragments;

import android.support.design.widget.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

/**
 * Base for bottom sheets that wait for server replies. It receives sticky EventBus events only
 * while resumed, as BaseActivity does.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
