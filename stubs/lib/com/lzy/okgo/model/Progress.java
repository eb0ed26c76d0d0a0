/*
 * Stand-in for OkGo (com.lzy.okgo), which the registry does not serve: a download's progress.
 */
package com.lzy.okgo.model;

public class Progress {

    /** Share downloaded, from 0 to 1. */
    public float fraction;
}
