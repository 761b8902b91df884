/*
 * Gives the lesson-publishing code one shared entry point. The constructor fetches four parse
 * singletons once, and each public method forwards its arguments to one of them: own lessons,
 * lesson detail, own courses or publish. The update callback is empty, so replies to these
 * requests are left to the parse objects and never pass through here.
 */
package cn.velvodex.dao;

import android.content.Context;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.ActivityGetLessonDetailParse;
import cn.velvodex.event.parse.ActivityGetOwnCourseParse;
import cn.velvodex.event.parse.ActivityGetOwnLessonesParse;
import cn.velvodex.event.parse.ActivityPublishLessonParse;

public class SocialClassPublishManager implements EventUpdateListener {

    private String TAG = getClass().getSimpleName();
    private static SocialClassPublishManager instance;
    private ActivityGetOwnLessonesParse mActivityGetOwnLessonesParse;
    private ActivityGetLessonDetailParse mActivityGetLessonDetailParse;
    private ActivityGetOwnCourseParse mActivityGetOwnCourseParse;
    private ActivityPublishLessonParse mActivityPublishLessonParse;

    private SocialClassPublishManager(Context context) {
        mActivityGetOwnLessonesParse = ActivityGetOwnLessonesParse.getInstance(context);
        mActivityGetLessonDetailParse = ActivityGetLessonDetailParse.getInstance(context);
        mActivityGetOwnCourseParse = ActivityGetOwnCourseParse.getInstance(context);
        mActivityPublishLessonParse = ActivityPublishLessonParse.getInstance(context);
    }

    @Override
    public void update(Event event) {

    }

    /**
     * Creates the instance lazily with a double check, using the ChatManager class object as the
     * lock. The other managers in this package lock on the same object, so their first creations
     * wait on one another. Only the Context from the first call is kept.
     */
    public static SocialClassPublishManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new SocialClassPublishManager(context);
                }
            }
        }
        return instance;
    }

    public void getOwnLesson(){
        mActivityGetOwnLessonesParse.getActivityOwnLessones();
    }

    public void getLessonDetail(int lessonId){
        mActivityGetLessonDetailParse.getActivityLessonDetail(lessonId);
    }

    public void getOwnCourse(){
        mActivityGetOwnCourseParse.getActivityOwnCourse();
    }

    public void publishLesson(int organizationId,long courseId){
        // The organization id and course id are forwarded unchanged, and the result is not
        // returned.
        mActivityPublishLessonParse.publishLesson(organizationId, courseId);
    }

}
