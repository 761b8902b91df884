// Stand-in for Aliyun's HTTPDNS SDK (com.alibaba.sdk.android.httpdns): hands out one HttpDnsService.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    private static HttpDnsService service;

    public static synchronized HttpDnsService getService(Context context) {
        if (service == null) {
            service = new HttpDnsService();
        }
        return service;
    }

    public static HttpDnsService getService(Context context, String accountId) {
        return getService(context);
    }
}
