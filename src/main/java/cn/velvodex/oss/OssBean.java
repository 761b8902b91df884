/*
 * Uploads local files to object storage through RxJava chains: fetch a temporary token from the
 * server, build an OSS client from it, then put each file with a server callback attached.
 * getOssToken calls getOssTokenFromSts and stores a successful result in mOssToken, and initOss
 * builds and stores mOss from that token. Every upload method runs initOss first and then reads
 * mOssToken and mOss directly, so that chain must have set both fields before any request is
 * built. After the first success the stored token and client are reused by later calls on the same
 * instance. Each upload spreads its files over a fixed thread pool sized to the processor count
 * and delivers one PutObjectResult per file on the Android main thread.
 */
package cn.velvodex.oss;

import android.content.Context;
import android.util.Log;

import cn.velvodex.http.BaseEntity;
import cn.velvodex.utils.HFUtil;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps the parameters of the token request plus the token and client stored after the first
 * success, so later uploads on the same instance skip both network steps.
 */
public class OssBean {

    private static final String TAG = "OssBean";

    /**
     * Handed to the OSSClient constructor in initOss and used nowhere else in this class.
     */
    private Context mCtx;

    /**
     * Null until initOss succeeds; once set, every later initOss call returns it without fetching
     * anything.
     */
    private OSS mOss;

    /**
     * These four values become the userid, userkey, method and format query parameters of the
     * token request.
     */
    private String mUserId;
    private String mUserKey;
    private String mMethod;
    /**
     * Starts as image and is overwritten by upFiles, but it only reaches the server while no token
     * is stored, because a stored token skips the request entirely.
     */
    private String mFormat;

    /**
     * Set only inside getOssToken; read by initOss for the client credentials and by every upload
     * for bucket, object path and callback settings. Nothing in this class clears it.
     */
    private OssToken mOssToken;

    /**
     * userId becomes its decimal string, e.g. 1024 becomes "1024", since the API takes strings; no
     * network work happens here.
     */
    public OssBean(Context context, int userId, String userKey, String method) {
        mCtx = context;
        mUserId = userId + "";
        mUserKey = userKey;
        mMethod = method;
        mFormat = "image";
    }

 


    /**
     * Returns the stored token at once when there is one; otherwise requests it and keeps it only
     * when the response reports success.
     */
    public Observable<OssToken> getOssToken() {
        if (mOssToken != null) {
            return Observable.just(mOssToken);
        } else {
            // Nothing is sent until the returned Observable is subscribed, and subscribeOn(io)
            // keeps the network call off the subscriber's thread.
            return getOssTokenFromSts().subscribeOn(Schedulers.io())
                    .flatMap(new Function<BaseEntity<OssToken>, ObservableSource<OssToken>>() {

                        @Override
                        public ObservableSource<OssToken> apply(BaseEntity<OssToken> entity) throws Exception {
                            // On failure the error carries the server message, and mOssToken stays
                            // null, so the next call sends a new request.
                            if (entity.isSuccess()) {
                                // Storing the token here is what lets initOss and the upload
                                // lambdas read mOssToken later instead of the emitted value.
                                mOssToken = entity.getData();
                                return Observable.just(mOssToken);
                            } else {
                                return Observable.error(new Throwable(entity.getMsg()));
                            }
                        }
                    });
        }
    }

    /**
     * Builds a fresh Retrofit instance on each call, with the base URL read from the api_url
     * property, Gson for the JSON body and the RxJava2 adapter, so the request is made only when
     * the result is subscribed.
     */
    public Observable<BaseEntity<OssToken>> getOssTokenFromSts() {
        Retrofit mStsApi = new Retrofit.Builder()
                .baseUrl(HFUtil.getHfPropertier().getProperty("api_url"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The query values are the constructor fields plus whatever mFormat holds at this moment.
        return mStsApi.create(OssApi.class).getOssToken(mUserId, mUserKey, mMethod, mFormat);
    }

    /**
     * Returns the stored client when present; otherwise obtains the token first, which means
     * mOssToken is always set whenever mOss is.
     */
    public Observable<OSS> initOss() {
        if (mOss != null)
            return Observable.just(mOss);
        return getOssToken()
                .flatMap(new Function<OssToken, ObservableSource<OSS>>() {

                    @Override
                    public ObservableSource<OSS> apply(OssToken ossToken) throws Exception {
                        // The SDK asks this provider for credentials and gets a federation token
                        // rebuilt from the same captured OssToken each time, so this client keeps
                        // using that one token's values.
                        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {

                            @Override
                            public OSSFederationToken getFederationToken() throws ClientException {
                                return new OSSFederationToken(ossToken.getAccessKeyId(),
                                        ossToken.getAccessKeySecret(),
                                        ossToken.getSecurityToken(),
                                        ossToken.getExpiration());
                            }
                        };

                        // Timeouts are in milliseconds: 15 * 1000 is 15000 ms, that is 15 seconds.
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时
                        conf.setSocketTimeout(15 * 1000); // socket超时
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数

                        // The endpoint comes from the token, so the server response decides which
                        // host the client sends requests to.
                        mOss = new OSSClient(mCtx,
                                ossToken.getEndpoint(),
                                credentialProvider,
                                conf);
                        return Observable.just(mOss);
                    }
                });
    }

    /**
     * Uploads every path in the list and emits one PutObjectResult per file, in completion order
     * rather than list order; a path listed twice is uploaded twice.
     */
    public Observable<PutObjectResult> upImages(final List<String> pathList, final HashMap<String, String> callbackVars) {
        // Null or empty input fails at once with an error and never touches the network or the
        // stored token.
        if (pathList == null || pathList.size() == 0) {
            Log.e(TAG, "pathList == null  图片数组不能为空");
            return Observable.error(new Throwable("图片数组不能为空"));
        }
        // The token and client must exist before any request is built, because the lambdas below
        // read mOssToken and mOss rather than the emitted client.
        return initOss()
                .flatMap(new Function<OSS, ObservableSource<PutObjectResult>>() {

                    @Override
                    public ObservableSource<PutObjectResult> apply(OSS oss) throws Exception {
                        // A new pool per call, e.g. 8 threads on an 8-core device, caps how many
                        // blocking putObject calls run together; the doFinally below shuts it down
                        // when the stream ends or is disposed.
                        final ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                        // Each path gets its own inner Observable subscribed on the pool, which
                        // lets flatMap run uploads in parallel instead of one after another.
                        return Observable.fromIterable(pathList)
                                .flatMap(path -> {
                                    return Observable.just(path)
                                            .map(s -> {
                                                try {
                                                    // The MD5 is computed on the first use inside
                                                    // getRemotePathName and reused for the x:md5code
                                                    // variable, so each file is read for hashing once
                                                    // when the read succeeds.
                                                    OssLocalFile ossLocalFile = new OssLocalFile(s);
                                                    // 构造上传请求
                                                    PutObjectRequest put = new PutObjectRequest(mOssToken.getBucketName(),
                                                            ossLocalFile.getRemotePathName(mOssToken.getObjectPath()),
                                                            ossLocalFile.getLocalPath());

                                                    // Tells the server which URL to call after the
                                                    // upload and with which body and body type, all
                                                    // taken from the token.
                                                    put.setCallbackParam(new HashMap<String, String>() {
                                                        {
                                                            put("callbackUrl", mOssToken.getCallbackUrl());
                                                            put("callbackBody", mOssToken.getCallbackBody());
                                                            put("callbackBodyType", mOssToken.getCallbackBodyType());
                                                        }
                                                    });
                                                    // Without callbackVars no custom variables are sent,
                                                    // so x:md5code is left out as well; with them, a
                                                    // copy is made per file so the caller's map is not
                                                    // changed and each file carries its own MD5.
                                                    if (callbackVars != null) {
                                                        HashMap<String, String> vars = new HashMap<>(callbackVars);
                                                        vars.put("x:md5code", ossLocalFile.getmMD5Code());
                                                            put.setCallbackVars(vars);
                                                    }
                                                    // putObject returns only when the upload has
                                                    // finished, which is why it runs on a pool thread
                                                    // rather than on the main thread.
                                                    return mOss.putObject(put);
                                                } catch (ClientException e) {
                                                    // 本地异常如网络异常等
                                                        e.printStackTrace();
                                                        // Rethrowing turns into an error from map, and
                                                        // because flatMap does not delay errors, one failed
                                                        // file ends the whole batch.
                                                        throw e;
                                                    } catch (ServiceException e) {
                                                    // 服务异常
                                                    e.printStackTrace();
                                                    throw e;
                                                }
                                            }).subscribeOn(Schedulers.from(service));
                                })
                                .subscribeOn(Schedulers.io())
                                .doFinally(service::shutdown)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * Same flow as the List overload; a set cannot hold the same path twice, and its iteration
     * order, and so the order in which uploads start, is not defined.
     */
    public Observable<PutObjectResult> upImages(final HashSet<String> pathList, final HashMap<String, String> callbackVars) {
        // A null or empty set is rejected with the same log line and error as the List version.
        if (pathList == null || pathList.size() == 0) {
            Log.e(TAG, "pathList == null  图片数组不能为空");
            return Observable.error(new Throwable("图片数组不能为空"));
        }
        return initOss()
                .flatMap(new Function<OSS, ObservableSource<PutObjectResult>>() {

                    @Override
                    public ObservableSource<PutObjectResult> apply(OSS oss) throws Exception {
                        // Each call gets its own pool, so two overlapping uploads on one instance
                        // do not share threads.
                        final ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                        return Observable.fromIterable(pathList)
                                .flatMap(path -> {
                                    return Observable.just(path)
                                            .map(s -> {
                                                try {
                                                    // Key, local path and MD5 all come from this path
                                                    // string; the key also depends on the token's object
                                                    // path.
                                                    OssLocalFile ossLocalFile = new OssLocalFile(s);
                                                    // 构造上传请求
                                                    PutObjectRequest put = new PutObjectRequest(mOssToken.getBucketName(),
                                                            ossLocalFile.getRemotePathName(mOssToken.getObjectPath()),
                                                            ossLocalFile.getLocalPath());

                                                    // Callback settings are read from mOssToken for each
                                                    // file, so all files in a batch share one callback
                                                    // URL and body template.
                                                    put.setCallbackParam(new HashMap<String, String>() {
                                                        {
                                                            put("callbackUrl", mOssToken.getCallbackUrl());
                                                            put("callbackBody", mOssToken.getCallbackBody());
                                                            put("callbackBodyType", mOssToken.getCallbackBodyType());
                                                        }
                                                    });
                                                    // Only the copied map gets x:md5code, so the set
                                                    // version also leaves callbackVars untouched.
                                                    if (callbackVars != null) {
                                                        HashMap<String, String> vars = new HashMap<>(callbackVars);
                                                        vars.put("x:md5code", ossLocalFile.getmMD5Code());
                                                        put.setCallbackVars(vars);
                                                    }
                                                    // A failure here is logged and rethrown below, which
                                                    // ends the stream and shuts the pool down through
                                                    // doFinally.
                                                    return mOss.putObject(put);
                                                } catch (ClientException e) {
                                                    // 本地异常如网络异常等
                                                    e.printStackTrace();
                                                    throw e;
                                                } catch (ServiceException e) {
                                                    // 服务异常
                                                    e.printStackTrace();
                                                    throw e;
                                                }
                                            }).subscribeOn(Schedulers.from(service));
                                })
                                .subscribeOn(Schedulers.io())
                                .doFinally(service::shutdown)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * Differs from upImages in two ways: it records the given format for the token request and
     * attaches a progress callback that logs byte counts.
     */
    public Observable<PutObjectResult> upFiles(final List<String> pathList, final HashMap<String, String> callbackVars, String format) {
        if (pathList == null || pathList.size() == 0) {
            Log.e(TAG, "pathList == null  图片数组不能为空");
            return Observable.error(new Throwable("图片数组不能为空"));
        }
        // Set before initOss so a first token request carries this format; with a token already
        // stored the value is kept but not sent.
        mFormat = format;
        return initOss()
                .flatMap(new Function<OSS, ObservableSource<PutObjectResult>>() {

                    @Override
                    public ObservableSource<PutObjectResult> apply(OSS oss) throws Exception {
                        final ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                        return Observable.fromIterable(pathList)
                                .flatMap(path -> {
                                    return Observable.just(path)
                                            .map(s -> {
                                                try {
                                                    OssLocalFile ossLocalFile = new OssLocalFile(s);
                                                    // 构造上传请求
                                                    PutObjectRequest put = new PutObjectRequest(mOssToken.getBucketName(),
                                                            ossLocalFile.getRemotePathName(mOssToken.getObjectPath()),
                                                            ossLocalFile.getLocalPath());

                                                    // The SDK reports progress as bytes go out; this
                                                    // only logs, e.g. currentSize 512000 with totalSize
                                                    // 1024000 at the halfway point, and emits nothing to
                                                    // the subscriber.
                                                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                                        @Override
                                                        public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                                                            Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                                        }
                                                    });

                                                        // Callback parameters are the same as in upImages,
                                                        // so the server is told of each upload the same way
                                                        // whatever the format.
                                                        put.setCallbackParam(new HashMap<String, String>() {
                                                            {
                                                                put("callbackUrl", mOssToken.getCallbackUrl());
                                                                put("callbackBody", mOssToken.getCallbackBody());
                                                                put("callbackBodyType", mOssToken.getCallbackBodyType());
                                                            }
                                                        });
                                                        if (callbackVars != null) {
                                                            HashMap<String, String> vars = new HashMap<>(callbackVars);
                                                            vars.put("x:md5code", ossLocalFile.getmMD5Code());
                                                            put.setCallbackVars(vars);
                                                        }
                                                    // The result is emitted only after this blocking
                                                    // call returns, and flatMap passes it on as soon as
                                                    // it arrives.
                                                    return mOss.putObject(put);
                                                } catch (ClientException e) {
                                                    // 本地异常如网络异常等
                                                    e.printStackTrace();
                                                    // Client errors cover local failures such as a lost
                                                    // network; either kind ends the batch with that
                                                    // exception.
                                                    throw e;
                                                } catch (ServiceException e) {
                                                    // 服务异常
                                                    e.printStackTrace();
                                                    throw e;
                                                }
                                            }).subscribeOn(Schedulers.from(service));
                                })
                                .subscribeOn(Schedulers.io())
                                .doFinally(service::shutdown)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * Set version of upFiles: same format handling and progress logging, with no duplicate paths
     * and an undefined upload start order.
     */
    public Observable<PutObjectResult> upFiles(final HashSet<String> pathList, final HashMap<String, String> callbackVars, String format) {
        if (pathList == null || pathList.size() == 0) {
            Log.e(TAG, "pathList == null  图片数组不能为空");
            return Observable.error(new Throwable("图片数组不能为空"));
        }
        // The format must be stored before initOss subscribes, since the token request reads
        // mFormat only when it is built.
        mFormat = format;
        return initOss()
                .flatMap(new Function<OSS, ObservableSource<PutObjectResult>>() {

                    @Override
                    public ObservableSource<PutObjectResult> apply(OSS oss) throws Exception {
                        final ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                        return Observable.fromIterable(pathList)
                                .flatMap(path -> {
                                    return Observable.just(path)
                                            .map(s -> {
                                                try {
                                                    OssLocalFile ossLocalFile = new OssLocalFile(s);
                                                    // 构造上传请求
                                                    PutObjectRequest put = new PutObjectRequest(mOssToken.getBucketName(),
                                                            ossLocalFile.getRemotePathName(mOssToken.getObjectPath()),
                                                            ossLocalFile.getLocalPath());

                                                    // Logged at error level under the PutObject tag for
                                                    // every progress step of every file in the batch.
                                                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                                        @Override
                                                        public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                                                            Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                                        }
                                                    });

                                                    put.setCallbackParam(new HashMap<String, String>() {
                                                        {
                                                            put("callbackUrl", mOssToken.getCallbackUrl());
                                                            put("callbackBody", mOssToken.getCallbackBody());
                                                            put("callbackBodyType", mOssToken.getCallbackBodyType());
                                                        }
                                                    });
                                                    // With callbackVars present each file sends a copy
                                                    // that also holds its own MD5 under x:md5code.
                                                    if (callbackVars != null) {
                                                        HashMap<String, String> vars = new HashMap<>(callbackVars);
                                                        vars.put("x:md5code", ossLocalFile.getmMD5Code());
                                                        put.setCallbackVars(vars);
                                                    }
                                                    // Runs on one of the pool threads, at most as many
                                                    // at once as the processor count.
                                                    return mOss.putObject(put);
                                                } catch (ClientException e) {
                                                    // 本地异常如网络异常等
                                                    e.printStackTrace();
                                                    throw e;
                                                } catch (ServiceException e) {
                                                    // 服务异常
                                                    e.printStackTrace();
                                                    throw e;
                                                }
                                            }).subscribeOn(Schedulers.from(service));
                                })
                                .subscribeOn(Schedulers.io())
                                .doFinally(service::shutdown)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

}
