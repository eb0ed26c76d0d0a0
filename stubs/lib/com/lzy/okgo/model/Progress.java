/*
 * Stand-in for OkGo (com.lzy.okgo), which the registry does not serve: a download's progress.
 */
package com.lzy.okgo.model;

public class Progress {

    public String tag;
    public String url;
    public String filePath;
    public long currentSize;
    public long totalSize;
    /** Share downloaded, from 0 to 1. */
    public float fraction;
    public Throwable exception;
}
