/*
 * Resolves host names to IP addresses through the Alibaba HTTPDNS service. It creates one shared
 * service object on first use. The private constructor gets the service from the application
 * context, registers a fixed list of hosts to resolve ahead of time, and turns on expired and
 * cached IP results. Both lookup methods call getInstance first so the service exists before they
 * use it, and getIpByHost falls back to the host itself when no address comes back.
 */
package cn.velvodex.utils;

import android.text.TextUtils;

import cn.velvodex.MyApp;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.util.ArrayList;
import java.util.Arrays;

public class HttpDnsUtil {

    private static HttpDnsService httpdns;
    private static HttpDnsUtil instance;


    private HttpDnsUtil() {
        // httpdns is static, so this check keeps the service from being fetched and configured a
        // second time.
        if (httpdns == null) {
            httpdns = HttpDns.getService(MyApp.getInstance().getApplicationContext());

            ArrayList<String> domainList = new ArrayList<>(Arrays.asList(
                    "svc.demo-campus.example",
                    "res.demo-campus.example",
                    "api.demo-campus.example",
                    "sapi.demo-campus.example",
                    "bj.app.demo-campus.example",
                    "qd.app.demo-campus.example",
                    "app.demo-campus.example",
                    "client1.demo-campus.example",
                    "client0.demo-campus.example"
                    ));
            httpdns.setPreResolveHosts(domainList);
            //设置是否开启过期ip功能，开启之后会有返回过期ip
            httpdns.setExpiredIPEnabled(true);
            //是否使用缓存ip地址
            httpdns.setCachedIPEnabled(true);

        }
    }

    public static HttpDnsUtil getInstance() {
        if (instance == null) {
            instance = new HttpDnsUtil();
        }
        return instance;
    }


    /**
     * 获取IP,异步调用 (无结果时返回host)
     */
    public static String getIpByHost(String host) {
        // Called only for its side effect of creating httpdns; the returned instance is not used.
        getInstance();
        String url = httpdns.getIpByHostAsync(host);
        // When the service has no address for the host, the host name itself is returned so
        // callers can still build a request, e.g. "api.demo-campus.example" comes back unchanged.
        if ( TextUtils.isEmpty(url) ) {
            return host;
        }
        return url;
    }

    /**
     * 获取IP,异步
     */
    public static String getIpByHostAsync(String host) {
        getInstance();
        // Returns the service's answer unchanged, so unlike getIpByHost an empty result reaches
        // the caller.
        return httpdns.getIpByHostAsync(host);
    }

}
