/*
 * Downloads a file over HTTP with Retrofit and RxJava while reporting progress. The constructor
 * builds an OkHttp client whose interceptor wraps each response body in ProgressResponseBody, so
 * reading the body feeds byte counts to the listener. downloadAPK streams a GET for a path
 * resolved against the base URL, writes the body to the target file inside the map step, and hands
 * the file or any error to the caller's observer. The listener is fixed at construction and shared
 * by every download made through the same instance.
 */
package com.ixtazo.airpods.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载，边下载边回调进度
 */
public class DownloadAPI {
    /**
     * Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    private final Retrofit retrofit;

    public DownloadAPI(String baseUrl, final DownloadProgressListener listener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Wrapping after proceed means bytes are counted only as the body is read,
                        // which here happens in writeFile, not as the network delivers them.
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // No converter factory is added, so the API can only return raw ResponseBody values, which
        // is what FileApi declares.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * No scheduler is set here, so the request, the file write in map and the observer callbacks
     * run on the thread that subscribes unless the caller adds one.
     */
    public void downloadAPK(String path, final File file, Observer observer) {
        retrofit.create(FileApi.class)
                .download(path)
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws IOException {
                        // Writing inside map streams the body to disk and emits the File only
                        // after every byte is written; an IOException here reaches the observer's
                        // onError.
                        writeFile(body.byteStream(), file);
                        return file;
                    }
                })
                .subscribe(observer);
    }

    /**
     * Creates missing parent directories first; the result of mkdirs is ignored, so a failure
     * shows up as the FileOutputStream exception. Both streams close on success or error, and an
     * existing file is overwritten.
     */
    private static void writeFile(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream input = in; OutputStream output = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1; an empty body leaves an empty file.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
    }

    /**
     * Streaming keeps Retrofit from buffering the whole body in memory, so progress is seen read
     * by read and large files need not fit in RAM.
     */
    interface FileApi {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    /**
     * 读取响应体时把已读字节数告诉listener
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final DownloadProgressListener progressListener;
        /**
         * Created once in source() and reused, so every read goes through one counting wrapper and
         * the running total is never reset.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // At end of stream read returns -1, which is not added; e.g. reads of
                        // 8192, 8192, then -1 report totals 8192, 16384, then 16384 with completed
                        // true.
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        // contentLength is -1 when the server sends no length, such as a chunked
                        // reply, so listeners must cope with a total of -1; the call runs on the
                        // reading thread.
                        progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
