/*
 * Supplies OkHttp with host lookups that try HttpDns first. When HttpDnsUtil returns an address,
 * InetAddress.getAllByName turns that IP string into an address without another DNS query. When it
 * returns null, the system resolver is used. One shared instance is made on first use.
 */
package cn.velvodex.util;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;
import cn.velvodex.utils.HttpDnsUtil;

public class OkHttpDns implements Dns {
    private static final Dns SYSTEM = Dns.SYSTEM;
    private static OkHttpDns instance = null;
    private OkHttpDns() {
    }

    public static OkHttpDns getInstance() {
        if(instance == null) {
            instance = new OkHttpDns();
        }

        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // 通过HttpDns获取IP
        String ip = HttpDnsUtil.getIpByHostAsync(hostname);
        if(ip != null) {
            // 返回HttpDns解析到的IP地址
            List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(ip));
            Log.e("OkHttpDns", "inetAddresses:" + inetAddresses);
            return inetAddresses;
        } else {
            // 如果没有获取到 还是使用默认的解析，保证功能可用
            return SYSTEM.lookup(hostname);
        }
    }
}
