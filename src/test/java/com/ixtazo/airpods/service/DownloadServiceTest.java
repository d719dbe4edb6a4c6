/*
 * Tests the download service against a MockWebServer: an Intent carries the relative path and the
 * base URL, and the service is expected to save the file in the public Downloads directory and
 * report progress in notification 23, whose text shows the downloaded and total sizes. The helper
 * polls that notification until its text matches the expected final value.
 */
package com.ixtazo.airpods.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.ixtazo.airpods.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** Starts the service as the app would, and waits for its notification to read {@code done}. */
    private Notification download(String done) throws InterruptedException {
        // The extras are keyed path and baseUrl; the saved file takes the last path segment as its
        // name, as the first test checks.
        Intent intent = new Intent(context, DownloadService.class)
                .putExtra("path", "app/shijie.apk")
                .putExtra("baseUrl", server.url("/").toString());
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // Polls up to 500 times at 10 ms because the final notification text may come after
        // startCommand returns.
        for (int i = 0; i < 500; i++) {
            notification = shadowOf(manager).getNotification(23);
            if (notification != null && done.equals(shadowOf(notification).getContentText().toString())) {
                break;
            }
            Thread.sleep(10);
        }
        // Every finished download, failed ones included, keeps the update_version title.
        assertEquals(context.getString(R.string.update_version), shadowOf(notification).getContentTitle());
        assertEquals(done, shadowOf(notification).getContentText());
        return notification;
    }

    @Test
    public void servedFileArrivesInDownloadsWithProgress() throws Exception {
        // 5000 bytes from a seeded Random, so the content is the same each run and a byte-for-byte
        // check catches truncation.
        byte[] apk = new byte[5000];
        new Random(7).nextBytes(apk);
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));

        // 5000 bytes format as 5000/1024 = 4.88KB for both the downloaded and the total size.
        Notification notification = download("4.88KB/4.88KB");
        assertEquals(100, shadowOf(notification).getProgress());
        // The path extra is appended to the server root, giving /app/shijie.apk.
        assertEquals("/app/shijie.apk", server.takeRequest().getPath());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "shijie.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void emptyOrUnsizedFileStillCompletes() throws Exception {
        // An empty body reports 0B/0B and must still reach progress 100, so a zero total must not
        // break the percentage.
        server.enqueue(new MockResponse());
        assertEquals(100, shadowOf(download("0B/0B")).getProgress());

        // A body sent in 1024-byte chunks has no Content-Length, so the total is -1, shown as -1B;
        // only a non-negative progress is required.
        server.enqueue(new MockResponse().setChunkedBody(new Buffer().write(new byte[5000]), 1024));
        assertTrue(shadowOf(download("4.88KB/-1B")).getProgress() >= 0);
    }

    @Test
    public void failedDownloadShowsDownloadError() throws Exception {
        // A 404 is expected to end with the download_error text in place of the sizes.
        server.enqueue(new MockResponse().setResponseCode(404));
        download(context.getString(R.string.download_error));
    }
}
