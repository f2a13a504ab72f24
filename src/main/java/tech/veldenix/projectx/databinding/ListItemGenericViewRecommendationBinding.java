/*
 * Declares the bound image view and view model of the generic recommendation row, plus static ways
 * to obtain one. inflate creates list_item_generic_view_recommendation through DataBindingUtil,
 * and bind attaches to a view already inflated from it. Overloads that lack a DataBindingComponent
 * pass DataBindingUtil's default one. Subclasses must implement setViewModel to store the model
 * and schedule a refresh.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.viewmodels.recommendations.ProfileRecommendationItemViewModel;

public abstract class ListItemGenericViewRecommendationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemProfileSliderCiv;

  @Bindable
  protected ProfileRecommendationItemViewModel mViewModel;

  protected ListItemGenericViewRecommendationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView itemProfileSliderCiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemProfileSliderCiv = itemProfileSliderCiv;
  }

  public abstract void setViewModel(@Nullable ProfileRecommendationItemViewModel viewModel);

  @Nullable
  public ProfileRecommendationItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemGenericViewRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemGenericViewRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the row is not added to root, which only supplies layout
    // parameters.
    return DataBindingUtil.<ListItemGenericViewRecommendationBinding>inflate(inflater, R.layout.list_item_generic_view_recommendation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemGenericViewRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemGenericViewRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent, layout parameters on the layout's root element are dropped, and the
    // caller adds the view itself.
    return DataBindingUtil.<ListItemGenericViewRecommendationBinding>inflate(inflater, R.layout.list_item_generic_view_recommendation, null, false, bindingComponent);
  }

  public static ListItemGenericViewRecommendationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemGenericViewRecommendationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout's id, then narrows the result to this
    // type.
    return (ListItemGenericViewRecommendationBinding)bind(bindingComponent, view, R.layout.list_item_generic_view_recommendation);
  }
}
