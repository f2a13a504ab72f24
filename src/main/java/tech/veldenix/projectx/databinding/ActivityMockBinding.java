package tech.veldenix.projectx.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import tech.veldenix.projectx.viewmodels.mock.GenericViewModel;

/**
 * Binding for the activity_mock layout. The layout is only a container for a fragment, so the
 * binding holds no views, only one bindable GenericViewModel.
 */
public abstract class ActivityMockBinding extends ViewDataBinding {

    @Bindable
    protected GenericViewModel mViewModel;

    protected ActivityMockBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable GenericViewModel viewModel);
}
