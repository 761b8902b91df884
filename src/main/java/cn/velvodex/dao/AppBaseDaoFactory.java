/*
 * Hands out one shared DAO per table of the app-wide database, built lazily the first time its
 * type is requested. createInstance switches on DaoType and uses double-checked locking on the
 * class over volatile fields, so concurrent first calls construct each DAO at most once; the typed
 * getters cast its result. clearDataAll wipes the public shared preferences and then the rows of
 * every table in AppBaseDbAdapter.getTableNames.
 */
package cn.velvodex.dao;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.utils.sp.SpUtilsPublic;

public class AppBaseDaoFactory {
    private static final String TAG = "AppBaseDaoFactory";
    /**
     * One constant per cached DAO; USER_INO selects the UserDao.
     */
    public enum DaoType {
        RES, AREA, KINDERGARTEN, USER_INO,
        CONTACT_USER,IP_CONF,CARD, CITY,SCHOOL_CLASS
    }

    /**
     * volatile so that a thread seeing a non-null field also sees a fully constructed DAO, which
     * the unlocked first check in createInstance relies on.
     */
    private static volatile ResDao mResDao;
    private static volatile AreaDao mAreaDao;
    private static volatile KindergartenDao kindergartenDao;
    private static volatile UserDao mUserDao;
    private static volatile ContactUserModelDao contactUserDao;
    private static volatile IpConfigurationDao mIpConfDao;
    private static volatile CityDao mCityDao;
    private static volatile SchoolClassDao mSchoolDao;

    /**
     * Example: two threads ask for RES at once and both see null; one takes the lock and builds
     * ResDao, then the other enters, finds the field set and returns the same object.
     */
    public static AppBaseAbstractDao createInstance(Context context, DaoType daoType) {
        switch (daoType) {
            case RES:
                if (mResDao == null) {
                    synchronized (AppBaseDaoFactory.class) {
                        if (mResDao == null) {
                            // The Context of the first call is kept by the DAO for the life of the
                            // process; contexts passed on later calls are ignored.
                            mResDao = new ResDao(context);
                        }
                    }
                }
                return mResDao;
            case AREA:
                if (mAreaDao == null) {
                    synchronized (AppBaseDaoFactory.class) {
                        if (mAreaDao == null) {
                            mAreaDao = new AreaDao(context);
                        }
                    }
                }
                return mAreaDao;
            case KINDERGARTEN:
                if (kindergartenDao == null) {
                    synchronized (AppBaseDaoFactory.class) {
                        if (kindergartenDao == null) {
                            kindergartenDao = new KindergartenDao(context);
                        }
                    }
                }

                return kindergartenDao;
            case USER_INO:
                if (mUserDao == null) {
                    synchronized (AppBaseDaoFactory.class) {
                        if (mUserDao == null) {
                            mUserDao = new UserDao(context);
                        }
                    }
                }

                return mUserDao;
            case CONTACT_USER:
                if (contactUserDao == null) {
                    synchronized (AppBaseDaoFactory.class) {
                        if (contactUserDao == null)
                            contactUserDao = new ContactUserModelDao(context);
                    }
                }

                return contactUserDao;
            case IP_CONF:
                if(mIpConfDao == null){
                    synchronized (AppBaseDaoFactory.class){
                        if(mIpConfDao == null){
                            mIpConfDao = new IpConfigurationDao(context);
                        }
                    }
                }

                return mIpConfDao;
            case CITY:
                if(mCityDao == null){
                    synchronized (AppBaseDaoFactory.class){
                        if(mCityDao == null){
                            mCityDao = new CityDao(context);
                        }
                    }
                }

                return mCityDao;
            case SCHOOL_CLASS:
                if (mSchoolDao == null) {
                    synchronized (AppBaseDaoFactory.class) {
                        if (mSchoolDao == null)
                            mSchoolDao = new SchoolClassDao(context);
                    }
                }

                return mSchoolDao;
            default:
                break;
        }
        return null;
    }

    public static ResDao getResDao(Context context) {
        return (ResDao) createInstance(context, DaoType.RES);
    }

    public static AreaDao getAreaDao(Context context) {
        return (AreaDao) createInstance(context, DaoType.AREA);
    }

    public static KindergartenDao getKindergartenDao(Context context) {
        return (KindergartenDao) createInstance(context, DaoType.KINDERGARTEN);
    }

    public static UserDao getUserDao(Context context) {
        return (UserDao) createInstance(context, DaoType.USER_INO);
    }

    public static ContactUserModelDao getContactUserDao(Context context) {
        return (ContactUserModelDao) createInstance(context, DaoType.CONTACT_USER);
    }

    public static IpConfigurationDao getIpConfigurationDao(Context context){
        return (IpConfigurationDao) createInstance(context, DaoType.IP_CONF);
    }

    public static CityDao getCityDao(Context context){
        return (CityDao) createInstance(context, DaoType.CITY);
    }

    public static SchoolClassDao getSchoolClassDao(Context context){
        return (SchoolClassDao) createInstance(context, DaoType.SCHOOL_CLASS);
    }

    public static void clearDataAll(Context context) {
        //清除用户数据
        SpUtilsPublic.clear(MyApp.getContext());
        //清除数据库数据
        AppGlobalHelperDao dao = new AppGlobalHelperDao(MyApp.getContext());
        // Only rows are removed; the tables and the cached DAO singletons stay in place and remain
        // usable.
        dao.clearAllTable();

    }
}
