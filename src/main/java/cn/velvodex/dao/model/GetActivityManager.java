package cn.velvodex.dao.model;

import android.content.Context;

import cn.velvodex.event.parse.GetActivityAreaListParse;
import cn.velvodex.event.parse.GetActivityCategoryParse;
import cn.velvodex.event.parse.GetActivitySubCategoryParse;

/**
 * The filters of the social-class list (areas, categories and sub-categories of a city), requested
 * through their parses; the answers arrive as the events those parses dispatch.
 */
public class GetActivityManager {

    private static GetActivityManager instance;

    private final Context mContext;

    private GetActivityManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static GetActivityManager getInstance(Context context) {
        if (instance == null) {
            instance = new GetActivityManager(context);
        }
        return instance;
    }

    public void getActivityAreaList(String city) {
        GetActivityAreaListParse.getInstance(mContext).getActivityAreaList(city);
    }

    public void getActivityCategoryList(String city) {
        GetActivityCategoryParse.getInstance(mContext).getActivityCategory(city);
    }

    public void getActivitySubCategoryList(String city, int categoryId) {
        GetActivitySubCategoryParse.getInstance(mContext).getActivitySubCategory(city, categoryId);
    }
}
