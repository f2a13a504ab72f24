/*
 * Exposes the views of the fragment_share_remix_bottom_sheet layout as final fields, together with
 * a bindable ShareRemixViewModel slot. Static inflate and bind factories go through
 * DataBindingUtil. Overloads without a component argument forward to those that take one, using
 * the default component. Data reaches the views only through a subclass's setViewModel.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.customviews.CircularImageView;
import tech.veldenix.projectx.viewmodels.video.ShareRemixViewModel;

public abstract class FragmentShareRemixBottomSheetBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor from the mapped layout and is final, so it
     * never changes.
     */
    @NonNull
    public final CircularImageView shareRemixCiv;
    @NonNull
    public final EditText shareRemixMessageEt;
    @NonNull
    public final TextInputLayout shareRemixMessageTl;
    @NonNull
    public final RecyclerView shareRemixRv;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as stored.
     */
    @Bindable
    protected ShareRemixViewModel mViewModel;

    /**
     * The views arrive in this parameter order, which the concrete subclass must match.
     * localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    protected FragmentShareRemixBottomSheetBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CircularImageView shareRemixCiv
        , EditText shareRemixMessageEt
        , TextInputLayout shareRemixMessageTl
        , RecyclerView shareRemixRv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.shareRemixCiv = shareRemixCiv;
        this.shareRemixMessageEt = shareRemixMessageEt;
        this.shareRemixMessageTl = shareRemixMessageTl;
        this.shareRemixRv = shareRemixRv;
    }
    public abstract void setViewModel(@Nullable ShareRemixViewModel viewModel);
    @Nullable
    public ShareRemixViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentShareRemixBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShareRemixBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentShareRemixBottomSheetBinding>inflate(inflater, R.layout.fragment_share_remix_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShareRemixBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShareRemixBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentShareRemixBottomSheetBinding>inflate(inflater, R.layout.fragment_share_remix_bottom_sheet, null, false, bindingComponent);
    }
    public static FragmentShareRemixBottomSheetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShareRemixBottomSheetBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes the layout id so the library can match the view to this binding type; the result
        // is cast to this class.
        return (FragmentShareRemixBottomSheetBinding)bind(bindingComponent, view, R.layout.fragment_share_remix_bottom_sheet);
    }
}
