/*
 * Retrofit declaration of the one GET request that fetches an upload token wrapped in BaseEntity,
 * returned as an RxJava Observable.
 */
package cn.velvodex.oss;

import cn.velvodex.http.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OssApi {

    @GET("/sts/getOssToken")
    Observable<BaseEntity<OssToken>> getOssToken(@Query("userid")String userId, @Query("userkey")String userKey, @Query("method")String method, @Query("format")String format);
}
