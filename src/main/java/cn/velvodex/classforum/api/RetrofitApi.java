package cn.velvodex.classforum.api;

import cn.velvodex.util.OkHttpDns;
import cn.velvodex.utils.HFUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's REST client (class forum, course reports, OSS tokens): JSON bodies through Gson,
 * calls as Call or RxJava2 Observable. The base address is the "api_url" setting of raw/hf_config;
 * host names are resolved through HTTPDNS first (OkHttpDns).
 */
public class RetrofitApi {

    private static RetrofitApi instance;

    public final Retrofit mRetrofit;

    private RetrofitApi() {
        OkHttpClient client = new OkHttpClient.Builder()
                .dns(OkHttpDns.getInstance())
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(HFUtil.getHfPropertier().getProperty("api_url"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitApi getInstance() {
        if (instance == null) {
            instance = new RetrofitApi();
        }
        return instance;
    }
}
