/*
 * View model for the feedback screen, holding a Context set through init.
 */
package com.ixtazo.airpods.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/**
 * 意见反馈页面的ViewModel
 */
public class FeedBackActivityViewModel extends ViewModel {
    private Context context;

    public void init(Context context) {
        this.context = context;
    }
}
