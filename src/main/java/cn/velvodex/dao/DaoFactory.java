/*
 * Hands out one shared DAO object per DaoType, created on first request and cached in a static
 * field for the life of the process. createInstance switches on the type and uses double-checked
 * locking on DaoFactory.class, so concurrent first calls still construct each DAO once. The typed
 * getters call createInstance with a fixed type and cast the result to the class that case stores.
 * clearDataAll is separate from the cache: it wipes the SpUtils store and all tables, while the
 * cached DAO objects stay in place.
 */
package cn.velvodex.dao;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.utils.sp.SpUtils;

/**
 * 本地数据库操作工厂，决定建立何种数据库操作
 */
public class DaoFactory {

	private static final String TAG = "DaoFactory";
	//所有DAO都采用单实例模式
	private static volatile RosterGroupDao mRosterGroupDao = null;
	/**
	 * volatile makes a DAO written inside the lock fully visible to threads that read the field
	 * outside it in the first null check. Without it, another thread could see a non-null
	 * reference before construction has finished.
	 */
	private static volatile RosterDao mRosterDao = null;
	private static volatile ChatDao mChatDao = null;
	private static volatile ChatMixDao mChatMixDao = null;
	private static volatile ClassBatchDao mClassBatchDao = null;
	private static volatile ClassPhotoDao mBatchPhotoDao = null;
	private static volatile ClassCommentDao mBatchCommentDao = null;
	private static volatile ClassNameDao mClassNameDao = null;
	private static volatile BabyMonthDao mBabyMonthDao = null;
	private static volatile BabyPhotoInfoDao mBabyPtoInfoDao = null;
	private static volatile CardInfoDao cardinfoDao = null;
	private static volatile SchoolListDao schoolListDao = null;
	private static volatile SysMessageDao mSysMessageDao = null;
	private static volatile ContactSchoolDao mContactSchoolDao = null;
	private static volatile ContactClassDao mContactClassDao = null;
	private static volatile ContactUserDao mContactUserDao = null;
	private static volatile ContactChannelDao mContactChannelDao = null;
	private static volatile ChannelUpdateDao mChannelUpdateDao = null;
	private static volatile MessageSchoolDao mMessageSchoolDao = null;
	private static volatile KqCardSchoolDao kqCardSchoolDao = null;
	private static volatile DownloadFileDao downloadFileDao = null;
	private static volatile OssUploadPhotoDao ossUploadPhotoDao = null;
	
	
	/**
	 * 数据库工厂，最终生产数据库操作工具类
	 * @param cxt 应用程序上下文
	 * @param type dao类型
	 * @return 相应操作的具体工具类
	 */
	public static AbstractDao createInstance(Context cxt, DaoType type) {
		// Stays null only for a type with no case. Every DaoType constant has one here, so each
		// getter gets an object back.
		AbstractDao object = null;

		// A null type throws NullPointerException at the switch, as Java switches on enums do,
		// before any field is touched.
		switch (type) {
		case ROSTER_GROUP_DAO:
			// The first check skips the lock once the DAO exists. The second check, inside the
			// lock, stops a thread that waited on the lock from building a second instance after
			// another thread already did.
			if (mRosterGroupDao == null) {
				synchronized (DaoFactory.class) {
					if (mRosterGroupDao == null) {
						// Only the Context passed on the first call for a type reaches the
						// constructor; later callers' contexts are ignored for that type.
						mRosterGroupDao = new RosterGroupDao(cxt);

					}
				}
			}
			object = mRosterGroupDao;
			break;
			
		case ROSTER_DAO:
			if (mRosterDao == null) {
				synchronized (DaoFactory.class) {
					if (mRosterDao == null) {
						mRosterDao = new RosterDao(cxt);
					}
				}
			}
			object = mRosterDao;
			break;
			
		case CHAT_DAO:
			if (mChatDao == null) {
				synchronized (DaoFactory.class) {
					if (mChatDao == null) {
						mChatDao = new ChatDao(cxt);

					}
				}
			}
			object = mChatDao;
			break;
		
		case CHAT_MIX_DAO:
			if (mChatMixDao == null) {
				synchronized (DaoFactory.class) {
					if (mChatMixDao == null) {
						mChatMixDao = new ChatMixDao(cxt);

					}
				}
			}
			object = mChatMixDao;
			break;
			
		case CLASS_BATCH_DAO:
			if (mClassBatchDao == null) {
				synchronized (DaoFactory.class) {
					if (mClassBatchDao == null) {
						mClassBatchDao = new ClassBatchDao(cxt);

					}
				}
			}
			object = mClassBatchDao;
			break;
			
		// The BATCH_PHOTO_DAO constant and its field hold a ClassPhotoDao, and BATCH_COMMENT_DAO
		// holds a ClassCommentDao, so getBatchPhotoDao and getBatchCommentDao cast to those
		// classes.
		case BATCH_PHOTO_DAO:
			if (mBatchPhotoDao == null) {
				synchronized (DaoFactory.class) {
					if (mBatchPhotoDao == null) {
						mBatchPhotoDao = new ClassPhotoDao(cxt);

					}
				}
			}
			object = mBatchPhotoDao;
			break;
		
		case BATCH_COMMENT_DAO:
			if (mBatchCommentDao == null) {
				synchronized (DaoFactory.class) {
					if (mBatchCommentDao == null) {
						mBatchCommentDao = new ClassCommentDao(cxt);

					}
				}
			}
			object = mBatchCommentDao;
			break;
			
		case CLASS_NAME_DAO:
			if (mClassNameDao == null) {
				synchronized (DaoFactory.class) {
					if (mClassNameDao == null) {
						mClassNameDao = new ClassNameDao(cxt);
					}
				}
			}
			object = mClassNameDao;
			break;
			
		case BABY_MONTH:
			if (mBabyMonthDao == null) {
				synchronized (DaoFactory.class) {
					if (mBabyMonthDao == null) {
						mBabyMonthDao = new BabyMonthDao(cxt);
					}
				}
			}
			object = mBabyMonthDao;
			break;
			
		case BABY_PHOTO:
			if (mBabyPtoInfoDao == null) {
				synchronized (DaoFactory.class) {
					if (mBabyPtoInfoDao == null) {
						mBabyPtoInfoDao = new BabyPhotoInfoDao(cxt);
					}
				}
			}
			object = mBabyPtoInfoDao;
			break;
			
			
		// The remaining cases follow the same lock-and-recheck steps, each with its own field, so
		// creating one DAO type never replaces another type's instance.
		case CARD:
			if(cardinfoDao==null){
				synchronized (DaoFactory.class) {
					if (cardinfoDao == null) {
						cardinfoDao = new CardInfoDao(cxt);
					}
				}
			}
			object=cardinfoDao;
			break;
		case SCHOOL_LIST:
			if(schoolListDao==null){
				synchronized (DaoFactory.class) {
					if (schoolListDao == null) {
						schoolListDao = new SchoolListDao(cxt);
					}
				}
			}
			object=schoolListDao;
			break;
		case SYS_MSG_DAO:
			if(mSysMessageDao==null){
				synchronized (DaoFactory.class) {
					if (mSysMessageDao == null) {
						mSysMessageDao = new SysMessageDao(cxt);
					}
				}
			}
			object=mSysMessageDao;
			break;
		case CONTACT_SCHOOL_DAO:
			if(mContactSchoolDao==null){
				synchronized (DaoFactory.class) {
					if (mContactSchoolDao == null) {
						mContactSchoolDao = new ContactSchoolDao(cxt);
					}
				}
			}
			object=mContactSchoolDao;
			break;
		case CONTACT_CLASS_DAO:
			if(mContactClassDao==null){
				synchronized (DaoFactory.class) {
					if (mContactClassDao == null) {
						mContactClassDao = new ContactClassDao(cxt);
					}
				}
			}
			object=mContactClassDao;
			break;
		case CONTACT_USER_DAO:
			if(mContactUserDao==null){
				synchronized (DaoFactory.class) {
					if (mContactUserDao == null) {
						mContactUserDao = new ContactUserDao(cxt);
					}
				}
			}
			object=mContactUserDao;
			break;
		case CONTACT_CHANNEL_DAO:
			if(mContactChannelDao==null){
				synchronized (DaoFactory.class) {
					if (mContactChannelDao == null) {
						mContactChannelDao = new ContactChannelDao(cxt);
					}
				}
			}
			object=mContactChannelDao;
			break;
		case CHANNLE_UPDATE_DAO:
			if(mChannelUpdateDao==null){
				synchronized (DaoFactory.class) {
					if (mChannelUpdateDao == null) {
						mChannelUpdateDao = new ChannelUpdateDao(cxt);
					}
				}
			}
			object=mChannelUpdateDao;
			break;
		case MESSAGE_SCHOOL_DAO:
			if(mMessageSchoolDao==null){
				synchronized (DaoFactory.class) {
					if (mMessageSchoolDao == null) {
						mMessageSchoolDao = new MessageSchoolDao(cxt);
					}
				}
			}
			object=mMessageSchoolDao;
			break;
		case KQ_CARD_SCHOOL_DAO:
			if(kqCardSchoolDao==null){
				synchronized (DaoFactory.class) {
					if (kqCardSchoolDao == null) {
						kqCardSchoolDao = new KqCardSchoolDao(cxt);
					}
				}
			}
			object=kqCardSchoolDao;
			break;
		case DOWNLOAD_FILE_DAO:
			if(downloadFileDao==null){
				synchronized (DaoFactory.class) {
					if (downloadFileDao == null) {
						downloadFileDao = new DownloadFileDao(cxt);
					}
				}
			}
			object=downloadFileDao;
			break;
		// Added like the others: a new DaoType constant needs a field, a case like this and a
		// getter, or createInstance returns null for it.
		case OSS_UPLOAD_PHOTO_DAO:
			if(ossUploadPhotoDao==null){
				synchronized (DaoFactory.class) {
					if (ossUploadPhotoDao == null) {
						ossUploadPhotoDao = new OssUploadPhotoDao(cxt);
					}
				}
			}
			object=ossUploadPhotoDao;
			break;
		}
		
		// Returns the cached instance, which is the same object for every call with the same type.
		return object;
	}
	
	/**
	 * The cast holds because the ROSTER_GROUP_DAO case only ever stores a RosterGroupDao. The same
	 * type-to-class pairing keeps each getter below consistent.
	 */
	public static RosterGroupDao getRosterGroupDao(Context cxt)
	{
		return (RosterGroupDao)DaoFactory.createInstance(cxt, DaoType.ROSTER_GROUP_DAO);
	}
	
	public static RosterDao getRosterDao(Context cxt)
	{
		return (RosterDao)DaoFactory.createInstance(cxt, DaoType.ROSTER_DAO);
	}
	
	public static ChatDao getChatDao(Context cxt)
	{
		return (ChatDao)DaoFactory.createInstance(cxt, DaoType.CHAT_DAO);
	}
	
	public static ChatMixDao getChatMixDao(Context cxt)
	{
		return (ChatMixDao)DaoFactory.createInstance(cxt, DaoType.CHAT_MIX_DAO);
	}
	
	public static ClassBatchDao getClassBatchDao(Context cxt)
	{
		return (ClassBatchDao)DaoFactory.createInstance(cxt, DaoType.CLASS_BATCH_DAO);
	}
	
	/**
	 * Despite the batch naming, this returns the ClassPhotoDao cached under BATCH_PHOTO_DAO.
	 */
	public static ClassPhotoDao getBatchPhotoDao(Context cxt)
	{
		return (ClassPhotoDao)DaoFactory.createInstance(cxt, DaoType.BATCH_PHOTO_DAO);
	}
	
	public static ClassCommentDao getBatchCommentDao(Context cxt)
	{
		return (ClassCommentDao)DaoFactory.createInstance(cxt, DaoType.BATCH_COMMENT_DAO);
	}
	
	public static ClassNameDao getClassNameDao(Context cxt){
		return (ClassNameDao)DaoFactory.createInstance(cxt, DaoType.CLASS_NAME_DAO);
	}
	
	public static BabyMonthDao getBabyMonthDao(Context cxt)
	{
		return (BabyMonthDao)DaoFactory.createInstance(cxt, DaoType.BABY_MONTH);
	}
	
	public static BabyPhotoInfoDao getBabyPhoto(Context cxt){
		return (BabyPhotoInfoDao)DaoFactory.createInstance(cxt, DaoType.BABY_PHOTO);
	}
	
	
	
	public static CardInfoDao getCardInfoDao(Context context){
		return (CardInfoDao) DaoFactory.createInstance(context, DaoType.CARD);
	}
	public static SchoolListDao getSchoolListDao(Context context){
		return (SchoolListDao) DaoFactory.createInstance(context, DaoType.SCHOOL_LIST);
		
	}
	public static SysMessageDao getmSysMessageDao(Context context){
		return (SysMessageDao) DaoFactory.createInstance(context, DaoType.SYS_MSG_DAO);
	}
	public static ContactSchoolDao getmContactSchoolDao(Context context){
		return (ContactSchoolDao) DaoFactory.createInstance(context, DaoType.CONTACT_SCHOOL_DAO);
	}
	public static ContactClassDao getmContactClassDao(Context context){
		return (ContactClassDao) DaoFactory.createInstance(context, DaoType.CONTACT_CLASS_DAO);
	}
	
	public static ContactUserDao getmContactUserDao(Context context){
		return (ContactUserDao) DaoFactory.createInstance(context, DaoType.CONTACT_USER_DAO);
	}
	
	public static ContactChannelDao getmContactChannelDao(Context context){
		return (ContactChannelDao) DaoFactory.createInstance(context, DaoType.CONTACT_CHANNEL_DAO);
	}
	
	public static ChannelUpdateDao getmChannelUpdateDao(Context context){
		return  (ChannelUpdateDao) DaoFactory.createInstance(context, DaoType.CHANNLE_UPDATE_DAO);
	}
	
	public static MessageSchoolDao getmMessageSchoolDao(Context context){
		return (MessageSchoolDao) DaoFactory.createInstance(context, DaoType.MESSAGE_SCHOOL_DAO);
	}
	
	
	public static KqCardSchoolDao getKqCardSchoolDao(Context context){
		return (KqCardSchoolDao) DaoFactory.createInstance(context, DaoType.KQ_CARD_SCHOOL_DAO);
	}
	
	
	
	public static DownloadFileDao  getDownloadFileDao(Context context){
		return (DownloadFileDao) DaoFactory.createInstance(context, DaoType.DOWNLOAD_FILE_DAO);
	}
	
	
	/**
	 * Clears the SpUtils store first, then builds a fresh GlobalHelperDao on the application
	 * context and asks it to clear all tables. Both steps use MyApp.getContext(), not the
	 * argument. The cached DAO singletons are not reset, so later getters return the same objects.
	 */
	public static void clearDataAll(Context context) {
		SpUtils.clear(MyApp.getContext());
		GlobalHelperDao globalHelperDao = new GlobalHelperDao(MyApp.getContext());
		globalHelperDao.clearAllTable();

	}
	
	
	/**
	 * createInstance switches on these constants by name, so their order does not change which DAO
	 * a type returns.
	 */
	public enum DaoType {
		ROSTER_DAO, ROSTER_GROUP_DAO, CHAT_DAO,CHAT_MIX_DAO,CLASS_BATCH_DAO,BATCH_COMMENT_DAO,BATCH_PHOTO_DAO,CLASS_NAME_DAO,
		BABY_MONTH,BABY_PHOTO,CARD,SCHOOL_LIST,SYS_MSG_DAO,CONTACT_SCHOOL_DAO,CONTACT_CLASS_DAO,CONTACT_USER_DAO,CONTACT_CHANNEL_DAO,
		CHANNLE_UPDATE_DAO,MESSAGE_SCHOOL_DAO,KQ_CARD_SCHOOL_DAO,DOWNLOAD_FILE_DAO,OSS_UPLOAD_PHOTO_DAO
	}

	
	
	/**
	 * Like the getters above, this goes through createInstance, so it shares the single cached
	 * OssUploadPhotoDao.
	 */
	public static OssUploadPhotoDao getOssUploadPhotoDao(Context context) {
		return (OssUploadPhotoDao) DaoFactory.createInstance(context, DaoType.OSS_UPLOAD_PHOTO_DAO);
	}
}
