/*
 * Retrofit service for course endpoints: addCourseReport posts a report request as the body, and
 * getCourseInfo fetches one course by the id given in the courseid query parameter; each returns
 * an RxJava Observable of the wrapped response.
 */
package cn.velvodex.social.api;

import cn.velvodex.http.BaseEntity;
import cn.velvodex.social.dao.CourseBean;
import cn.velvodex.social.mod.AddCourseReportReq;
import cn.velvodex.social.mod.AddCourseReportRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseApi {
    @POST("/social/addCourseReport")
    Observable<BaseEntity<AddCourseReportRes>> addCourseReport(@Body AddCourseReportReq addCourseReportReq);

    @GET("/social/getCourseInfo")
    Observable<BaseEntity<CourseBean>> getCourseInfo(@Query("courseid") long courseid);
}
