/*
 * Resolves host names to IP addresses through the HttpDns service, which is created once on first
 * use with the app context and set to pre-resolve five fixed hosts. Both static lookups call
 * getInstance first because only the private constructor sets httpdns. getIpByHost falls back to
 * the host name itself when no address comes back, while getIpByHostAsync returns the service's
 * result unchanged.
 */
package cn.velvodex.util;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import cn.velvodex.MyApp;

import java.util.ArrayList;
import java.util.Arrays;

public class HttpDnsUtil {

    //阿里HttpDns服务
    private static HttpDnsService httpdns = null;
    private static HttpDnsUtil instance = null;
    private HttpDnsUtil() {
        if (httpdns == null) {
            httpdns = HttpDns.getService(MyApp.getInstance().getApplicationContext(), "YOUR_HTTPDNS_ACCOUNT_ID");

            ArrayList<String> hosts = new ArrayList<>(
                    Arrays.asList("sc.app.example","img.app.example","api.app.example","client1.app.example","client0.app.example")
            ); // 此处添加需要预解析的hostname
            httpdns.setPreResolveHosts(hosts);
        }
    }

    public static HttpDnsUtil getInstance(){
        if(instance == null) {
            instance = new HttpDnsUtil();
        }

        return instance;
    }

    /**
     * 通过域名获取IP，获取不到时返回原域名
     */
    public static String getIpByHost(String hostname) {
        getInstance();
        String ip = httpdns.getIpByHostAsync(hostname); //多线程可并发操作
        return (TextUtils.isEmpty(ip)) ? hostname : ip;
    }


    /**
     * 通过域名获取IP
     */
    public static String getIpByHostAsync(String hostname) {
        getInstance();
        return httpdns.getIpByHostAsync(hostname);  //多线程可并发操作
    }
}
