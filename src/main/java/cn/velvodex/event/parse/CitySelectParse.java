/*
 * Keeps the local city table in step with the server's city list. getCityListReq sends packet 435
 * holding the highest city mark stored locally. When the reply, event 436, says the list changed,
 * update saves the returned list mark in shared preferences, deletes local cities missing from the
 * new list, then converts the items to CityModels with sort letters and stores them through the
 * DAO. The DAO and the character parser are static fields set by the constructor, so getInstance
 * must run before getCityListReq.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.CityDao;
import cn.velvodex.dao.model.CityModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtilsPublic;
import cn.velvodex.view.sortlistview.CharacterParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CitySelectParse implements EventUpdateListener, SharedPrefConstant {

    private String TAG = getClass().getSimpleName();
    private static CitySelectParse instance;

    /**
     * Static and assigned in the constructor; getCityListReq reads it directly.
     */
    private static CityDao mCityDao;
    private static CharacterParser characterParser;

    private CitySelectParse(Context invoker) {
        mCityDao = AppBaseDaoFactory.getCityDao(invoker);
        characterParser = CharacterParser.getInstance();
        EventCenter.addEventUpdateListener((short) 436, this);
    }

    public static CitySelectParse getInstance(Context invoker) {
        if (instance == null) {
            instance = new CitySelectParse(invoker);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 436) {
            try {
                HfProtocol.GetCityListRes res =
                        HfProtocol.GetCityListRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                // When the server reports no change, neither the preferences nor the database are
                // touched.
                if(res.getIsupdate()){
                    SpUtilsPublic.put(MyApp.getContext(),"cityListMark",res.getListMark());
                    Log.e(TAG,"res.getListMark()=="+res.getListMark());
                    List<HfProtocol.GetCityListRes.CityItem> items = res.getItemsList();
                    // Deletion runs before the save and compares cities by city code against the
                    // full new list.
                    deleteCity(items);
                    List<CityModel> models = filledData(items);
                    //存入数据库
                    mCityDao.updateAndAddCity(models);
                }
            } catch (Exception e) {
                // Any failure during parsing, deleting or saving is only printed, and steps
                // already done are not undone.
                e.printStackTrace();
            }
        }
    }

    private List<CityModel> filledData(List<HfProtocol.GetCityListRes.CityItem> items) {
        List<CityModel> mSortList = new ArrayList<CityModel>();
        for (int i = 0; i < items.size(); i++) {
            CityModel cityModel = new CityModel();
            HfProtocol.GetCityListRes.CityItem cityItem = items.get(i);
            cityModel.setCityName(cityItem.getCityName());
            cityModel.setCityCode(cityItem.getCityCode());
            cityModel.setCityMark(cityItem.getCityMark());
            // The sort letter is the upper-cased first character of the name's pinyin, so a name
            // whose pinyin starts with "b" is filed under "B"; anything that is not A to Z goes
            // under "#".
            String pinyin = characterParser.getSelling(cityItem.getCityName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                cityModel.setSortLetters(sortString.toUpperCase());
            } else {
                cityModel.setSortLetters("#");
            }
            mSortList.add(cityModel);
        }
        return mSortList;
    }

    public void getCityListReq() {
        HfProtocol.GetCityListReq.Builder builder = HfProtocol.GetCityListReq.newBuilder();

        // The request uses the highest city mark among stored rows, not the cityListMark saved in
        // preferences by update.
        int lastListMark = mCityDao.getMaxCityMark();

        Log.e(TAG,"本地listMark"+lastListMark);
        builder.setListMark(lastListMark);
        // Packet 435 is the request; its reply arrives as event 436.
        Packet packet = new Packet((short) 435);
        packet.setBody(builder.build().toByteArray());
        // dispatch socket event
        EventCenter.dispatch(new PacketEvent(packet));
    }

    private void deleteCity(List<HfProtocol.GetCityListRes.CityItem> newCityList) {
        Set<String> cityNameSet = new HashSet<>();
        // Despite their names, both sets hold city codes.
        Set<String> cityNameSetOld = new HashSet<>();
        for(HfProtocol.GetCityListRes.CityItem cityItem:newCityList){
            cityNameSet.add(cityItem.getCityCode());
        }
        List<CityModel> oldCityList = mCityDao.getCityList();
        for(CityModel cityModel:oldCityList){
            cityNameSetOld.add(cityModel.getCityCode());
        }
        // After removeAll, only codes that exist locally but not in the new list remain; an empty
        // new list leaves every local code to be deleted.
        cityNameSetOld.removeAll(cityNameSet);
        // 删除本地有而新列表中没有的城市
        for (String cityCode:cityNameSetOld){
            mCityDao.deleteCityById(cityCode);
        }
    }
}
