/*
 * Stand-in for OkGo (com.lzy.okgo), which the registry does not serve: builds the GET request
 * that OkDownload runs.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
