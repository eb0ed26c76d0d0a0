/*
 * Stand-in for OkGo (com.lzy.okgo), which the registry does not serve: a GET of one URL.
 */
package com.lzy.okgo.request;

public class GetRequest {

    private final String mUrl;

    public GetRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
