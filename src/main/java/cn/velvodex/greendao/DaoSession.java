/*
 * Builds this session's AlbumPhotoDao from a shared config map and registers it, so the base
 * session routes AlbumPhoto operations to it; clear() empties that DAO's identity scope.
 */
package cn.velvodex.greendao;

import cn.velvodex.babybook.dao.AlbumPhoto;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumPhotoDaoConfig;

    private final AlbumPhotoDao albumPhotoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for AlbumPhotoDao.class or this line throws. Cloning gives
        // this session its own config, so the identity scope set up next belongs to this session
        // alone.
        albumPhotoDaoConfig = daoConfigMap.get(AlbumPhotoDao.class).clone();
        albumPhotoDaoConfig.initIdentityScope(type);

        albumPhotoDao = new AlbumPhotoDao(albumPhotoDaoConfig, this);

        registerDao(AlbumPhoto.class, albumPhotoDao);
    }
    
    public void clear() {
        albumPhotoDaoConfig.clearIdentityScope();
    }

    public AlbumPhotoDao getAlbumPhotoDao() {
        return albumPhotoDao;
    }

}
