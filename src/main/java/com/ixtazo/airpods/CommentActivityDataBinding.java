package com.ixtazo.airpods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtazo.airpods.viewmodel.FeedBackActivityViewModel;

/**
 * Binding for activity_comment. submitBt is the layout's button, fixed at construction. A concrete
 * subclass implements setViewModel.
 */
public abstract class CommentActivityDataBinding extends ViewDataBinding {
  @NonNull
  public final Button submitBt;

  @Bindable
  protected FeedBackActivityViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields this binding tracks.
   */
  protected CommentActivityDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitBt = submitBt;
  }

  /**
   * Null is accepted as a view model.
   */
  public abstract void setViewModel(@Nullable FeedBackActivityViewModel viewModel);

  @Nullable
  public FeedBackActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommentActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compilation fails for another reason.
   * Use the DataBindingComponent overload of this inflate method as a temporary 
   * workaround.
   */
  @NonNull
  @Deprecated
  public static CommentActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentActivityDataBinding>inflateInternal(inflater, R.layout.activity_comment, root, attachToRoot, component);
  }

  @NonNull
  public static CommentActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compilation fails for another reason.
   * Use the DataBindingComponent overload of this inflate method as a temporary 
   * workaround.
   */
  @NonNull
  @Deprecated
  public static CommentActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root is never attached anywhere.
    return ViewDataBinding.<CommentActivityDataBinding>inflateInternal(inflater, R.layout.activity_comment, null, false, component);
  }

  public static CommentActivityDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compilation fails for another reason.
   * Use the DataBindingComponent overload of this bind method as a temporary 
   * workaround.
   */
  @Deprecated
  public static CommentActivityDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from the activity_comment layout.
    return (CommentActivityDataBinding)bind(component, view, R.layout.activity_comment);
  }
}
