/*
 * Observer that shows a cancelable loading dialog as soon as it is constructed. It closes the
 * dialog on the first item, on completion, on error, or when its subscription is disposed through
 * the given CompositeDisposable. On error it stays silent for HttpException. A ResponseException
 * with code 1001 shows a forced-logout dialog and clears stored user data, any other
 * ResponseException toasts its message, and anything else toasts a generic load error. The context
 * must be able to show a dialog, such as an Activity.
 */
package com.ixtazo.airpods.net.rx.consumer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixtazo.airpods.R;
import com.ixtazo.airpods.net.exception.ResponseException;
import com.ixtazo.airpods.utils.AppUtils;
import com.ixtazo.airpods.utils.DialogUtil;
import com.ixtazo.airpods.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import retrofit2.HttpException;

/**
 * rx网络数据的二次封装consumer，用来显示对话框，关闭对话框及对服务器错误提示。
 */
public class MagicObserver<T> implements Observer<T> {
    Dialog dialog;
    private Context context;
    private CompositeDisposable compositeDisposable;
    /**
     * Both buttons of the logout dialog only close it; neither starts a login.
     */
    private DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

        }
    };
    private DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

        }
    };

    public MagicObserver(Context context, CompositeDisposable compositeDisposable) {
        this.context = context;
        this.compositeDisposable = compositeDisposable;
        dialog = new AlertDialog.Builder(context).setMessage(this.context.getResources().getString(R.string.loading)).setCancelable(true).create();
        dialog.show();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (compositeDisposable != null && d != null) {
            // Wraps the upstream disposable with a dismiss action, so clearing the caller's
            // composite both cancels the request and closes the dialog; with a null composite or
            // disposable nothing is registered.
            compositeDisposable.add(new CompositeDisposable(d, Disposables.fromAction(new Action() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            })));
        }
    }

    @Override
    public void onNext(T t) {
        dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        e.printStackTrace();
        if (e instanceof HttpException) {
            return;
        }
        if (e instanceof ResponseException) {
            if ("1001".equals(((ResponseException) e).getErrorCode())) {
                showLoginDialog();
            } else {
                ToastUtils.show(context, e.getMessage());
            }
        } else {
            ToastUtils.show(context, R.string.loadingerror);
        }
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }

    private void showLoginDialog() {
        DialogUtil.showDialogNormal(context, "", "您的账号在另一地点登录，您已被迫下线？", "重新登录", positiveListener, "取消", negativeListener);
        AppUtils.clearUser(context);
        AppUtils.clearUserTokenData(context);

    }
}
