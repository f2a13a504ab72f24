package tech.veldenix.projectx.viewmodels.mock;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

/**
 * Holds no state; GenericActivity only binds it so its layout has a model like the other screens.
 */
public class GenericViewModel extends AndroidViewModel {

    public GenericViewModel(@NonNull Application application) {
        super(application);
    }
}
