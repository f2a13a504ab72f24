package tech.veldenix.projectx.fragments;

import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

/**
 * Base for the profile screens' fragments. It receives sticky EventBus events only while resumed,
 * as BaseActivity does, so a reply posted while paused is delivered on the next resume.
 */
public class BaseFragment extends Fragment {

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
