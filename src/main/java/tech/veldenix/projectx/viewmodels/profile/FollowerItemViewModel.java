/*
 * Holds no state of its own; the constructor only passes the application to AndroidViewModel.
 */
package tech.veldenix.projectx.viewmodels.profile;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

public class FollowerItemViewModel extends AndroidViewModel {

    public FollowerItemViewModel(@NonNull Application application) {
        super(application);


    }

}
