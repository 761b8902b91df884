/*
 * Builds the paged batch list for the forum screen. Each load or refresh creates a fresh data
 * source, which fetches batches in pages of 50 through the ClassForumApi Retrofit service, and
 * wraps it in LiveData. Paging follows a cursor rather than positions: every page asks for the
 * batches after the last batch id already received. loadLiveData and refreshLiveData both rebuild
 * from scratch and replace mDataLiveData, so each call returns a new LiveData that callers must
 * observe again.
 */
package cn.velvodex.classforum.activity.fragment;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import androidx.paging.TiledDataSource;

import cn.velvodex.classforum.api.ClassForumApi;
import cn.velvodex.classforum.api.RetrofitApi;
import cn.velvodex.classforum.dao.BatchEntity;
import cn.velvodex.http.BaseEntity;

import cn.velvodex.MyApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassForumViewModel extends AndroidViewModel {
    private LiveData<PagedList<BatchEntity>> mDataLiveData;
    /**
     * Used as the page size, the initial load size and the reported item count; half of it, 25, is
     * the prefetch distance, so the next page is requested once the user is within 25 rows of the
     * end.
     */
    private static final int NEED_NUMBER = 50;

    public ClassForumViewModel(Application application) {
        super(application);
    }

    public LiveData<PagedList<BatchEntity>> loadLiveData(int userId, int publishType) {
        initPageList(userId, publishType);
        return mDataLiveData;
    }

    public LiveData<PagedList<BatchEntity>> refreshLiveData(int userId, int publishType) {
        initPageList(userId, publishType);
        return mDataLiveData;
    }

    private void initPageList(int userId, int publishType) {
        // 创建网络请求的DataSource
        TiledDataSource<BatchEntity> tiledDataSource = new TiledDataSource<BatchEntity>() {
            /**
             * Paging cursor of this list, from Integer.MAX_VALUE - 1000 (2147482647): a new list (a
             * refresh too) starts at the first page, and lists loading at once keep their own.
             */
            private int mAfterBatchId = 2147482647;//Integer.MAX_VALUE - 1000;

            @Override
            public int countItems() {
                return NEED_NUMBER;//将这个PagedList当作只有50条数据的列表
            }

            /**
             * 首次加载：请求第一页数据并通过回调返回；无数据时列表为空，刷新时重新加载
             */
            @Override
            public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<BatchEntity> callback) {
                // Position and size are ignored because loadRange pages by cursor, so the first
                // call starts from the initial cursor.
                List<BatchEntity> items = loadRange(0, NEED_NUMBER);
                // 起始位置为0，总数为本次加载到的条数 (an empty first page gives an empty list: the
                // factory hands back this same data source, so invalidating it would rebuild the list
                // from it again and again without end)
                callback.onResult(items, 0, items.size());
            }

            @Override
            public List<BatchEntity> loadRange(int startPosition, int loadCount) {
                // 不使用参数，按 mAfterBatchId 向后分页，每页50条
                List<BatchEntity> items = new ArrayList<>();
                try {
                    // The request runs synchronously through execute(), on the paging background
                    // thread, and sends the cursor as its last argument.
                    BaseEntity<HashMap<String, List<BatchEntity>>> dataBaseBean =
                            RetrofitApi.getInstance()
                                    .mRetrofit.create(ClassForumApi.class)
                                    .getBatchList(userId, publishType, NEED_NUMBER, mAfterBatchId).execute().body();
                    // A null body shows a toast and returns an empty page; an IOException is only
                    // printed and also returns an empty page.
                    if (dataBaseBean != null) {
                        HashMap<String, List<BatchEntity>> data = dataBaseBean.getData();
                        List<BatchEntity> homeBanners = data == null ? null : data.get("data");
                        if (homeBanners != null) {
                            items.addAll(homeBanners);
                        }
                        if(!items.isEmpty()) {
                            // The cursor moves to the last item's batch id: if a page ends with
                            // batch 9001, the next call asks for the batches after 9001.
                            mAfterBatchId = homeBanners.get(homeBanners.size() - 1).getBatchId();
                        }
                    } else {
                        cn.velvodex.utils.T.showShort(MyApp.getContext(), "网络异常，请重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return items;
            }
        };
        // 设置Config
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(NEED_NUMBER) // 设置每页数量大小
                .setInitialLoadSizeHint(NEED_NUMBER) // 首次加载数量大小 初始化一次加载50条，其他的依赖预加载
                .setPrefetchDistance(NEED_NUMBER / 2) // 预加载距离，即距离边界多少条时开始加载下一页
                .setEnablePlaceholders(false) // 不使用null占位符
                .build();
        // 使用LivePagedListBuilder生成LiveData<PagedList>
        mDataLiveData = new LivePagedListBuilder<>(new DataSource.Factory<Integer, BatchEntity>() {
            @Override
            public DataSource<Integer, BatchEntity> create() {
                // The factory returns the one data source made in this call rather than a new one,
                // so the cursor carries over to any source paging asks for.
                return tiledDataSource;
            }
        }, config).build();
    }
}
