/*
 * Tests the Retrofit and RxJava request path against a MockWebServer. RetrofitMaster builds the
 * API, RxHttp.rxRequest is expected to unwrap the Response, turn server error codes into
 * exceptions and deliver on the main thread, a caller-supplied OkHttpClient must replace the
 * default, and MagicObserver must show a loading dialog and report each kind of error. Each
 * request enqueues one response and pumps the main looper until the observer gets a value or an
 * error.
 */
package com.ixtazo.airpods.net.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ixtazo.airpods.CommentActivity;
import com.ixtazo.airpods.net.BaseResponse;
import com.ixtazo.airpods.net.error.ErrorResponseException;
import com.ixtazo.airpods.net.exception.ResponseException;
import com.ixtazo.airpods.net.okhttp.OkHttpManager;
import com.ixtazo.airpods.net.retrofit.RetrofitMaster;
import com.ixtazo.airpods.net.rx.consumer.MagicObserver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class RxHttpTest {

    /**
     * Returns the full Retrofit Response so rxRequest can see both the HTTP status and the parsed
     * body.
     */
    interface Api {
        @GET("feedback")
        Observable<Response<Feedback>> feedback();
    }

    /**
     * Adds a string data field, filled from the JSON data key, to the common reply fields.
     */
    static class Feedback extends BaseResponse {
        String data;
    }

    /**
     * The rule starts the server before each test and shuts it down after, so queued responses
     * never carry into another test.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() {
        // A resumed activity gives RetrofitMaster and the observers a Context that can show
        // dialogs and toasts.
        activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
    }

    private TestObserver<Feedback> request(MockResponse response) throws InterruptedException {
        server.enqueue(response);
        // A fresh API is built per request against the server root, so the relative path feedback
        // resolves to /feedback.
        Api api = new RetrofitMaster(activity).createApi(Api.class, server.url("/").toString());
        // A one-element array so the lambda can change it; it starts true and &= makes it false if
        // any notification arrives off the main thread.
        final boolean[] onMainThread = {true};
        TestObserver<Feedback> observer = RxHttp.getInstance().rxRequest(api.feedback())
                .doOnEach(notification -> onMainThread[0] &= Looper.myLooper() == Looper.getMainLooper())
                .test();
        // Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each pass
        // because delivery is posted there; it stops once a value or an error arrives.
        for (int i = 0; i < 500 && observer.valueCount() + observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked on every call, including those expected to fail.
        assertTrue("delivered on the main thread", onMainThread[0]);
        return observer;
    }

    @Test
    public void code200BodyIsDeliveredOnMainThread() throws Exception {
        TestObserver<Feedback> observer = request(new MockResponse().setBody("{\"code\":200,\"data\":\"ok\"}"));
        observer.assertComplete();
        // The data value shows that the JSON body was mapped onto the Feedback subclass.
        assertEquals("ok", observer.values().get(0).data);
        // takeRequest returns the first request the server received.
        assertEquals("/feedback", server.takeRequest().getPath());
    }

    @Test
    public void serverErrorsFailWithTheirMessage() throws Exception {
        // Four cases in order: a non-200 code with a message fails with that message; one without
        // a message falls back to DEFAULT_SERVER_MESSAGE, checking only the text; a 200 code with
        // a nested errorResponse still fails with the nested message; an HTTP 500 with no body
        // gives DEFAULT_SERVER_MESSAGE.
        request(new MockResponse().setBody("{\"code\":500,\"message\":\"参数错误\"}"))
                .assertError(e -> e instanceof ErrorResponseException && "参数错误".equals(e.getMessage()));
        request(new MockResponse().setBody("{\"code\":500}"))
                .assertErrorMessage(ErrorCheckerTransformer.DEFAULT_SERVER_MESSAGE);
        request(new MockResponse().setBody("{\"code\":200,\"errorResponse\":{\"message\":\"未登录\"}}"))
                .assertError(e -> e instanceof ErrorResponseException && "未登录".equals(e.getMessage()));
        request(new MockResponse().setResponseCode(500))
                .assertError(e -> e instanceof ErrorResponseException
                        && ErrorCheckerTransformer.DEFAULT_SERVER_MESSAGE.equals(e.getMessage()));
    }

    @Test
    public void setOkHttpClientSwapsInTheCallersClient() throws Exception {
        RetrofitMaster master = new RetrofitMaster(activity);
        // Kept so the finally block can restore it; OkHttpManager is a process-wide singleton, so
        // a leftover test client would affect later tests.
        final OkHttpClient previous = OkHttpManager.getInstance(activity).getDefaultNetClient();
        // Built from the current client so it keeps its interceptors and adds only one that sets
        // an X-Caller header.
        final OkHttpClient callers = previous.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("X-Caller", "yes").build()))
                .build();
        // request builds its own RetrofitMaster, so this only passes if the swap reaches the
        // shared client lookup.
        master.setOkHttpClient(() -> callers);
        try {
            request(new MockResponse().setBody("{\"code\":200}")).assertComplete();
            // The header reaching the server shows the caller's client carried the request.
            assertEquals("yes", server.takeRequest().getHeader("X-Caller"));
        } finally {
            // Restoring means installing another supplier that returns the earlier client.
            master.setOkHttpClient(() -> previous);
        }
    }

    @Test
    public void magicObserverShowsLoadingUntilTheResult() {
        CompositeDisposable disposables = new CompositeDisposable();
        // Creating the observer is expected to show a loading dialog at once, before anything
        // subscribes.
        MagicObserver<String> observer = new MagicObserver<>(activity, disposables);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Observable.just emits synchronously, so by the next line the result has arrived, the
        // dialog must be closed and the observer's disposable must sit in the composite.
        Observable.just("result").subscribe(observer);
        assertFalse(dialog.isShowing());
        assertEquals(1, disposables.size());

        // never() emits nothing, so only clearing the composite can close this second dialog.
        Observable.<String>never().subscribe(new MagicObserver<>(activity, disposables));
        Dialog pending = ShadowDialog.getLatestDialog();
        disposables.clear();
        assertFalse("disposed before the result", pending.isShowing());
    }

    @Test
    public void magicObserverToastsErrorsByKind() {
        // A ResponseException with code 1002 is expected to appear as a toast of its message.
        Observable.<String>error(new ResponseException("账号不存在", "1002"))
                .subscribe(new MagicObserver<>(activity, null));
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Saves a token in the same preference file and key AppUtils uses, so its removal can be
        // checked.
        SharedPreferences user = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        user.edit().putString("token", "t1").apply();
        // Code 1001 is expected to show no toast but a dialog with a fixed message, and to remove
        // the saved token.
        Observable.<String>error(new ResponseException("已在别处登录", "1001"))
                .subscribe(new MagicObserver<>(activity, null));
        assertNull(ShadowToast.getLatestToast());
        assertEquals("您的账号在另一地点登录，您已被迫下线？",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(user.getString("token", null));

        ShadowToast.reset();
        // An HTTP 404 is expected to produce neither a toast nor a dialog left showing.
        Response<String> notFound = Response.error(404, ResponseBody.create(MediaType.get("text/plain"), ""));
        Observable.<String>error(new HttpException(notFound)).subscribe(new MagicObserver<>(activity, null));
        assertNull(ShadowToast.getLatestToast());
        // The latest dialog here is expected to be this observer's loading dialog, closed by the
        // error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An IOException falls back to the loadingerror string resource.
        Observable.<String>error(new IOException()).subscribe(new MagicObserver<>(activity, null));
        assertEquals(activity.getString(com.ixtazo.airpods.R.string.loadingerror), ShadowToast.getTextOfLatestToast());
    }
}
