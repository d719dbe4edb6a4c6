/*
 * Receives the bytes read so far, the expected total, and an end-of-body flag.
 */
package com.ixtazo.airpods.download;

/**
 * 下载进度回调
 */
public interface DownloadProgressListener {
    void update(long downloaded, long total, boolean completed);
}
