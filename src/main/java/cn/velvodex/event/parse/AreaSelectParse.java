/*
 * Requests a city's area list from the server and rewrites the local area table from the reply.
 * getAreaListReq sends packet 224 carrying the city code. update handles packet 225: when the
 * reply flags an update, it stores the new list mark for the city. It then deletes every stored
 * area and saves the reply's areas, each with a pinyin sort letter. Without an update flag it
 * dispatches event 35. Both DAOs and the pinyin parser are static fields that the first
 * getInstance call fills.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.AreaDao;
import cn.velvodex.dao.CityDao;
import cn.velvodex.dao.model.AreaModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.view.sortlistview.CharacterParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 获取地区列表解析类
 */
public class AreaSelectParse implements EventUpdateListener,SharedPrefConstant{
	private String TAG =this.getClass().getSimpleName();
	private static AreaSelectParse instance = null;
	/** 转汉字为拼音 */
	private static CharacterParser characterParser;
	/**
	 * Static and set in the constructor, so every use depends on getInstance having run first.
	 */
	private static AreaDao mAreaDao;
	private static CityDao mCityDao;
	
	private AreaSelectParse(Context context){
		// The DAOs come from the context passed to the first getInstance call; later calls don't
		// replace them.
		mAreaDao = AppBaseDaoFactory.getAreaDao(context);
		mCityDao = AppBaseDaoFactory.getCityDao(context);
		characterParser = CharacterParser.getInstance();
		EventCenter.addEventUpdateListener((short) 225, this);
	}
	
	public static AreaSelectParse getInstance(Context context){
		if(instance == null){
			instance = new AreaSelectParse(context);
		}
		return instance;
	}

	/**
	 * Handles only packet 225; the reply's isupdate flag chooses between rewriting the local data
	 * and dispatching event 35.
	 */
	@Override
	public void update(Event pFrom) {
		if(pFrom.getId() == 225){
			try {
				PacketEvent packetEvent = (PacketEvent) pFrom;
				Packet packet = packetEvent.getPacket();
				byte[] body = packet.getBody();
				HfProtocol.GetAreaListRes res = HfProtocol.GetAreaListRes.parseFrom(body);
				
				if(res.getIsupdate()){
					Log.e(TAG, "res.getListMark()=="+res.getListMark());
					//更新城市表
					mCityDao.updateCityMark(res.getListMark(), res.getAppId());
					
					List<HfProtocol.GetAreaListRes.AreaItem> areaItems = res.getItemsList();
					
					//清除本地已有的区县
					deleteArea(areaItems);
					
					List<AreaModel> areaModels = filledData(areaItems);
					//更新或添加区县
					mAreaDao.updateAndAddArea(areaModels);
				}else{
					// No update is available, so only event 35 goes out and the local tables stay
					// as they are.
					EventCenter.dispatch(new Event((short) 35));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Maps each reply item to an AreaModel in the same order, copying the name, the code and the
	 * area mark into the kinder mark.
	 */
	private List<AreaModel> filledData(List<HfProtocol.GetAreaListRes.AreaItem> areaItems){
		List<AreaModel> areaModels = new ArrayList<AreaModel>();
		for(int i=0;i<areaItems.size();i++){
			AreaModel model = new AreaModel();
			HfProtocol.GetAreaListRes.AreaItem info = areaItems.get(i);
			model.setAreaName(info.getAreaName());
			model.setAreaCode(info.getAreaCode());
			model.setKinderMark(info.getAreaMark());
			
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(info.getAreaName());
			// Only the first character of the converted name is kept and upper-cased, e.g.
			// "beijing" yields "B".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				model.setSortLetters(sortString.toUpperCase());
			} else {
				model.setSortLetters("#");
			}
			
			areaModels.add(model);
		}
		
		return areaModels;
	}
	
	/**
	 * The city code goes into the appId field, which the reply's getAppId later feeds to
	 * updateCityMark.
	 */
	public void getAreaListReq(String cityCode){
		HfProtocol.GetAreaListReq.Builder builder = HfProtocol.GetAreaListReq.newBuilder();
		
		Log.e(TAG, "cityCode=="+cityCode);
		//城市编码
		builder.setAppId(cityCode);
		//city表的changemark
		Log.e(TAG, "本地listMark0请求的cityCode"+cityCode);
		// A list mark of 0 is sent on every call, whatever updateCityMark has stored.
		builder.setListMark(0);
		
		Packet packet = new Packet((short) 224);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
	
	/**
	 * Collects every area code now in the local table into a set, so a code stored twice is
	 * deleted once, then deletes each by ID.
	 */
	private void deleteArea(List<HfProtocol.GetAreaListRes.AreaItem> areaItems){
		Set<String> set = new HashSet<String>();
		List<AreaModel> list = mAreaDao.getAreaList();
		for(AreaModel info1:list){
			set.add(info1.getAreaCode());
		}
		Iterator<String> iterator = set.iterator();
		while(iterator.hasNext()){
			String areaCode = iterator.next();
			mAreaDao.deleteAreaById(areaCode);
			Log.e(TAG, "删了吗----"+areaCode);
		}
	}
}
