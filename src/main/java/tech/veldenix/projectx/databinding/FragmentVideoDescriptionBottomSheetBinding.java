/*
 * Abstract binding for the fragment_video_description_bottom_sheet layout. It keeps final
 * references to the description EditText and the save Button that the subclass constructor passes
 * in. The inflate overloads all end in DataBindingUtil.inflate with this layout id, and the
 * shorter ones supply the default DataBindingComponent. bind wraps a tree that is already
 * inflated. Since there are no variables, callers read and write the two views directly.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tech.veldenix.projectx.R;

/**
 * Binding for the fragment_video_description_bottom_sheet layout. It holds the description field and its save button, and binds no variables.
 */
public abstract class FragmentVideoDescriptionBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText videoDescriptionEt;
    @NonNull
    public final android.widget.Button videoDescriptionSaveBtn;

    /**
     * FragmentVideoDescriptionBottomSheetBindingImpl passes 0 for _localFieldCount, as it observes
     * no fields.
     */
    protected FragmentVideoDescriptionBottomSheetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText videoDescriptionEt
        , android.widget.Button videoDescriptionSaveBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoDescriptionEt = videoDescriptionEt;
        this.videoDescriptionSaveBtn = videoDescriptionSaveBtn;
    }

    @NonNull
    public static FragmentVideoDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Here the root's layout parameters come from the parent, and attachToRoot decides whether
        // the new view is added to it.
        return DataBindingUtil.<FragmentVideoDescriptionBottomSheetBinding>inflate(inflater, R.layout.fragment_video_description_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the root's XML layout parameters are not applied and
        // the caller attaches the view.
        return DataBindingUtil.<FragmentVideoDescriptionBottomSheetBinding>inflate(inflater, R.layout.fragment_video_description_bottom_sheet, null, false, bindingComponent);
    }
    public static FragmentVideoDescriptionBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentVideoDescriptionBottomSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_video_description_bottom_sheet layout, or the cast fails.
        return (FragmentVideoDescriptionBottomSheetBinding)bind(bindingComponent, view, R.layout.fragment_video_description_bottom_sheet);
    }
}
