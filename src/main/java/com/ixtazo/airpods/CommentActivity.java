/*
 * Comment screen whose content comes from data binding rather than from BaseActivity's layout id.
 * A FeedBackActivityViewModel is bound to the layout, and Umeng analytics is told of each resume
 * and pause.
 */
package com.ixtazo.airpods;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.ixtazo.airpods.viewmodel.FeedBackActivityViewModel;
import com.umeng.analytics.MobclickAgent;

public class CommentActivity extends BaseActivity implements View.OnClickListener {


    private FeedBackActivityViewModel mViewModel;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs here and again inside super.onCreate. Because setRootViewId returns 0,
        // neither pass sets a layout, so the binding's content view set below stays in place, and
        // super.onCreate runs last.
        initView(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(FeedBackActivityViewModel.class);
        mViewModel.init(this);
        final CommentActivityDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        dataBinding.setViewModel(mViewModel);
        // Makes the binding follow this activity's lifecycle, so observable data in its
        // expressions updates the layout.
        dataBinding.setLifecycleOwner(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindingPresenterAndView() {

    }

    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int setRootViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }
}
