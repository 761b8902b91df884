package cn.velvodex.dao;

import android.content.Context;

import cn.velvodex.dao.model.IpConfigurationModel;

/**
 * The table of server addresses (ip_configuration_table).
 */
public class IpConfigurationDao extends AppBaseAbstractDao {

    public IpConfigurationDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return IpConfigurationModel.TABLE_NAME;
    }
}
