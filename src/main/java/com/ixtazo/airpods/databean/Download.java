/*
 * Holds one download progress snapshot: an int progress value plus the bytes read so far and the
 * expected total, all set and read through plain accessors.
 */
package com.ixtazo.airpods.databean;

/**
 * 下载进度
 */
public class Download {
    private int progress;
    private long currentFileSize;
    private long totalFileSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
