package cn.velvodex.classforum.api;

import cn.velvodex.classforum.dao.BatchEntity;
import cn.velvodex.classforum.proto.AddBatchReq;
import cn.velvodex.classforum.proto.AddBatchRes;
import cn.velvodex.http.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Function : 班级圈 Api
 */
public interface ClassForumApi {

    /**
     * 新增班级圈内容
     *
     * @param req 新增请求实体
     * @return
     */
    @POST("/classforum/addBatch")
    Observable<BaseEntity<AddBatchRes>> addBatch(@Body AddBatchReq req);

    /**
     * 查询班级圈动态信息
     *
     * @param batchId 动态Id
     * @return
     */
    @GET("/classforum/getBatchInfo")
    Observable<BaseEntity<BatchEntity>> getBatchInfo(@Query("batchId") long batchId);

    /**
     * 获取当前班级的动态列表
     *
     * @param userId  用户Id
     * @param classId 班级Id
     * @param limit   一次查询的条数
     * @param after   游标
     * @return
     */
    @GET("/classforum/getlist")
    Call<BaseEntity<HashMap<String, List<BatchEntity>>>> getBatchList(@Query("userid") int userId,
                                                                       @Query("classid") int classId,
                                                                       @Query("limit") int limit,
                                                                       @Query("after") int after);

    /**
     * 删除班级圈动态信息
     *
     * @param userId  用户Id
     * @param classId 班级Id
     * @param batchId 动态ID
     * @return
     */
    @DELETE("/classforum/delbatch")
    Observable<BaseEntity> delBatch(@Query("userid") long userId,
                                    @Query("classid") long classId,
                                    @Query("batchid") long batchId);
}
