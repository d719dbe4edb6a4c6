/*
 * Binds the activity_comment layout by handing its root view and its submitBt button to the parent
 * binding; setting a view model only stores it.
 */
package com.ixtazo.airpods;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtazo.airpods.viewmodel.FeedBackActivityViewModel;

/**
 * The concrete binding for activity_comment, as the data-binding compiler would generate it.
 */
public class CommentActivityDataBindingImpl extends CommentActivityDataBinding {

  public CommentActivityDataBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    // Looks submitBt up inside the given root and casts it, so a layout whose submitBt is not a
    // Button fails here.
    super(bindingComponent, root, 0, (Button) root.findViewById(R.id.submitBt));
  }

  @Override
  public void setViewModel(@Nullable FeedBackActivityViewModel viewModel) {
    mViewModel = viewModel;
  }
}
