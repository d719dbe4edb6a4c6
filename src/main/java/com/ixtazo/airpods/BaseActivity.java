/*
 * Base for the app's activities. onCreate hands off to initView, which sets the layout id a
 * subclass returns from setRootViewId (skipped when it is 0) and binds ButterKnife views. It then
 * calls the subclass hooks bindingPresenterAndView and initViewAndData in that order, so views are
 * bound before either hook runs. Touches are intercepted to hide the soft keyboard when the user
 * taps outside a focused EditText, and four show helpers switch a screen between load-error, data,
 * empty and network-error views.
 */
package com.ixtazo.airpods;

import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Stays -1, and the name null, until baseActivityResult stores values.
     */
    private int mBusinessId = -1;
    private String mBusinessName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView(savedInstanceState);
    }

    /**
     * setRootViewId is called twice here; returning 0 lets a subclass install its content view
     * itself, as data binding does.
     */
    protected void initView(Bundle savedInstanceState) {
        if (setRootViewId() != 0) {
            setContentView(setRootViewId());
        }

        ButterKnife.setDebug(true);
        ButterKnife.bind(this);
        bindingPresenterAndView();
        initViewAndData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lollipop and later lay content out under a transparent status bar; KitKat falls back to the
     * translucent flag, and older versions are left unchanged.
     */
    protected void setStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so views still
        // receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideSoftwareKeyboard(v, ev)) {
                hideSoftwareKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldHideSoftwareKeyboard(View view, MotionEvent event) {
        // Focus is cleared before the hit test, so any down touch takes focus off the EditText,
        // even one inside it. Example: a field at window position (40,300) sized 200x50 gives the
        // rectangle 40..240 by 300..350; a touch at (100,400) lies outside it, so true is
        // returned.
        if (view != null && (view instanceof EditText)) {
            view.clearFocus();
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int left = location[0], top = location[1],
                    right = left + view.getWidth(), bottom = top + view.getHeight();
            RectF rectF = new RectF(left, top, right, bottom);
            return !rectF.contains(event.getX(), event.getY());
        }
        return false;
    }

    private void hideSoftwareKeyboard(IBinder iBinder) {
        // A view not attached to a window has a null token, and then nothing is hidden.
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        if (iBinder == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Each of the four show methods makes one view visible and sets the other three to GONE,
     * taking the views in the same parameter order.
     */
    public void showLoadError(View loadErrorView, View dataView, View emptyView,
                              View netErrorVi) {
        loadErrorView.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        netErrorVi.setVisibility(View.GONE);
    }

    public void showEmpty(View loadErrorView, View dataView, View emptyView,
                          View netErrorVi) {
        emptyView.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.GONE);
        loadErrorView.setVisibility(View.GONE);
        netErrorVi.setVisibility(View.GONE);
    }

    public void showData(View loadErrorView, View dataView, View emptyView,
                         View netErrorVi) {
        dataView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadErrorView.setVisibility(View.GONE);
        netErrorVi.setVisibility(View.GONE);
    }

    public void showNetError(View loadErrorView, View dataView, View emptyView,
                             View netErrorVi) {
        netErrorVi.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.GONE);
        loadErrorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }


    public void baseActivityResult(int mBusinessId, String mBusinessName) {
        this.mBusinessId = mBusinessId;
        this.mBusinessName = mBusinessName;
    }


    /**
     * 绑定presenter和view
     */
    protected abstract void bindingPresenterAndView();

    /**
     * 初始化视图和数据
     */
    protected abstract void initViewAndData(@Nullable Bundle savedInstanceState);

    /**
     * 设置layout
     */
    protected abstract int setRootViewId();

}
