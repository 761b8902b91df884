// Stand-in for Aliyun's HTTPDNS service (com.alibaba.sdk.android.httpdns): resolves a host through
// the mapping setting, the system property "httpdns.hosts" ("host=address,host2=address2"), which
// points the app's server host at this machine; other hosts go through plain DNS.
package com.alibaba.sdk.android.httpdns;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDnsService {
    public static final String HOSTS_PROPERTY = "httpdns.hosts";

    private final Map<String, String> cache = new ConcurrentHashMap<>();
    private final ArrayList<String> preResolveHosts = new ArrayList<>();
    private boolean cachedIPEnabled;
    private boolean expiredIPEnabled;

    HttpDnsService() {
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        preResolveHosts.addAll(hosts);
    }

    public void setExpiredIPEnabled(boolean enabled) {
        expiredIPEnabled = enabled;
    }

    public void setCachedIPEnabled(boolean enabled) {
        cachedIPEnabled = enabled;
    }

    /**
     * The address of the host, or null when it cannot be resolved.
     */
    public String getIpByHostAsync(String host) {
        if (host == null) {
            return null;
        }
        String mapped = mapping(host);
        if (mapped != null) {
            return mapped;
        }
        String ip = cachedIPEnabled ? cache.get(host) : null;
        if (ip == null) {
            try {
                ip = InetAddress.getByName(host).getHostAddress();
                cache.put(host, ip);
            } catch (Exception e) {
                return null;
            }
        }
        return ip;
    }

    private static String mapping(String host) {
        String setting = System.getProperty(HOSTS_PROPERTY, "");
        for (String entry : setting.split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0 && entry.substring(0, eq).trim().equalsIgnoreCase(host)) {
                return entry.substring(eq + 1).trim();
            }
        }
        return null;
    }
}
