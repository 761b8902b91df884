/*
 * Keeps the local contact roster in step with the server through a chain of request and reply
 * packets passed over EventCenter. getGroupListReq sends the saved list mark. The group-list reply
 * stores or refreshes groups, drops local groups the server no longer lists, and requests members
 * of groups that are new or whose mark changed. Each member reply stores roster rows and requests
 * user or channel details. A Context flag set on the last group, then on that group's last user,
 * travels through these requests, so the user-info reply carrying it ends the load: the list mark
 * is saved and the finish events go out.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.ContactChannelDao;
import cn.velvodex.dao.ContactUserModelDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.RosterDao;
import cn.velvodex.dao.RosterGroupDao;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ContactChannelModel;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.dao.model.RosterGroupModel;
import cn.velvodex.dao.model.RosterModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol.GetChannelInfoReq;
import cn.velvodex.protocol.HfProtocol.GetChannelInfoRes;
import cn.velvodex.protocol.HfProtocol.GetGroupItemsReq;
import cn.velvodex.protocol.HfProtocol.GetGroupItemsRes;
import cn.velvodex.protocol.HfProtocol.GetGroupListReq;
import cn.velvodex.protocol.HfProtocol.GetGroupListRes;
import cn.velvodex.protocol.HfProtocol.GetUserInfoReq;
import cn.velvodex.protocol.HfProtocol.GetUserInfoRes;
import cn.velvodex.protocol.HfProtocol.NotifyGroupItems;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtils;

import java.util.HashSet;
import java.util.List;

/**
 * Registered listener for the roster reply and push packets. It implements SharedPrefConstant and
 * also uses literal preference keys.
 */
public class NewRosterParse implements EventUpdateListener, SharedPrefConstant {
	
	private final String TAG = getClass().getSimpleName();
	/**
	 * Lazily created single instance. The context passed on the first getInstance call builds the
	 * DAOs, and later contexts are ignored.
	 */
	private static NewRosterParse instance = null;
	private RosterDao rosterDao;
	private RosterGroupDao rosterGroupDao;
	private ContactUserModelDao contactUserDao;
	private ContactChannelDao contactChannelDao;
	/**
	 * Id of the last user in the group whose reply carried Context. checkAndAddRoasterDao always
	 * requests this user again, even when uidSet already holds it, so the Context flag still
	 * reaches the server.
	 */
	private int lastUserId;
	/**
	 * User ids already sent in a GetUserInfoReq during the current load. A user listed in several
	 * groups is then fetched once. The set is emptied only when a Context-bearing user-info reply
	 * arrives.
	 */
	private HashSet<Integer> uidSet = new HashSet<>();
	private boolean isLastGroup = false;
    /**
     * Group id from the last GetGroupItemsRes that had Context set. Only that group's final item
     * gets the Context flag.
     */
    private int lastGroupId;
    /**
     * List mark from the latest updated group list. It is held in memory and written to
     * preferences only once the whole load finishes, so an interrupted load resends the older mark
     * next time.
     */
    private int listMark;
	
	public static NewRosterParse getInstance(Context con){
		if (instance == null) {
			instance = new NewRosterParse(con);
		}
		return instance;
	}
	
	private NewRosterParse(Context con) {
		
		// Each registered id matches a case in update(). Replies to the requests built below
		// arrive here, for example 346 out and 347 back for the group list.
		EventCenter.addEventUpdateListener((short) 347, this);
		EventCenter.addEventUpdateListener((short) 345, this);
		EventCenter.addEventUpdateListener((short) 348, this);
		EventCenter.addEventUpdateListener((short) 357, this);
		EventCenter.addEventUpdateListener((short) 350, this);
		rosterDao = DaoFactory.getRosterDao(con);
		rosterGroupDao = DaoFactory.getRosterGroupDao(con);
		contactUserDao = AppBaseDaoFactory.getContactUserDao(con);
		contactChannelDao = DaoFactory.getmContactChannelDao(con);
	}
	
	@Override
	public void update(Event event) {
		switch (event.getId()) {
		case 347:
			Log.e("\u5230\u5e95\u662f\u54ea\u513f\u6765\u7684",
					"\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a");
			parseGroupList(event);
			break;
		case 345:
			parseGroupItems(event);
			break;
		case 350:
			parseGetUserInfoRes(event);
			break;
		case 357:
			Log.e(TAG, "收到了, 有GetChannelInfoRes");
			parseGetChannelInfoResV2(event);
			break;
		case 348:

			parseNotifyGroupItems(event);
			Log.e(TAG, "收到了, 有Notify");
			break;

		default:
			break;
		}
	}
	
	private void parseGroupList(Event event) {
		
		try {
			// The cast assumes every registered event is a PacketEvent. Parse failures and any DAO
			// exception are caught below and only printed.
			GetGroupListRes res = GetGroupListRes.parseFrom(((PacketEvent)event).getPacket().getBody());
			Log.e(TAG, "parseGroupList" + res.getIsUpdate() + "..res.getGroupListList()" + res.getGroupListCount() + "res.getListMark()===" + res.getListMark());
			/**
			 * 返回true ? 有更新的通讯录信息 : 通讯录无更新
			 */
			if (res.getIsUpdate()) {

                // The new mark is kept here and saved only when parseGetUserInfoRes sees Context.
                listMark = res.getListMark();

				List<GetGroupListRes.GroupItem> groupListList = res.getGroupListList();
				for (int i = 0; i < groupListList.size(); i++) {
					GetGroupListRes.GroupItem item = groupListList.get(i);
					RosterGroupModel groupModel = new RosterGroupModel();
					groupModel.setRosterGroupId(item.getGroupId());
					groupModel.setRosterGroupName(item.getGroupName());
					groupModel.setGroupType(item.getGroupType());
					groupModel.setListMark(res.getListMark());
					// Only the last group is flagged. With groups 5, 9 and 12, only 12 carries
					// Context into its GetGroupItemsReq, which later lets its last member close
					// the load.
					if (i == groupListList.size() - 1) {
						groupModel.setContextId(true);
					} else {
						groupModel.setContextId(false);
					}

					checkAndAddRosterGroupDao(groupModel, item.getGroupMark());
				}

				// The DAO list is read after the loop above, so newly added groups are included.
				// They are in the server set and survive the removal pass.
				if (rosterGroupDao.getRosterGroupList() != null) {
					List<RosterGroupModel> rosterGroups = rosterGroupDao.getRosterGroupList();
					HashSet<Integer> clientGroupSet = new HashSet<>();
					HashSet<Integer> serverGroupSet = new HashSet<>();

					for (RosterGroupModel model : rosterGroups) {
						clientGroupSet.add(model.getRosterGroupId());
					}

					for (GetGroupListRes.GroupItem item : groupListList) {
						serverGroupSet.add(item.getGroupId());
					}

					// Any local group id missing from this reply is removed along with its roster
					// rows. An updated reply with an empty group list therefore clears every local
					// group.
					for (Integer gId : clientGroupSet) {
						if (!serverGroupSet.contains(gId)) {
							rosterGroupDao.deleteRosterGroup(gId);
							rosterDao.deleteRosterByGroupId(gId);
							System.out.println("serverGroupSet里没有的是==>" + gId);
						}
					}
				}
			} else {

				// When nothing changed, no member or user requests follow, so only a pending
				// pull-to-refresh is ended here. The load-success event 7 is not sent on this
				// path.
				if (TokenUtils.get().isOnRefresh) {
					Event finishRefreshEvent = new Event((short) 34);
					EventCenter.dispatch(finishRefreshEvent);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles one group's member list. It records the group's new mark first, then saves each
	 * member and asks for the details of members that need them.
	 */
	private void parseGroupItems(Event event) {
		
		try {
			GetGroupItemsRes res = GetGroupItemsRes.parseFrom(((PacketEvent)event).getPacket().getBody());
			Log.e(TAG, "parseGroupItems发完包了..最后一组信息...GroupId===" + res.getGroupId() + "...GroupType===" + res.getGroupType() + "...Context()===" + res.getContext() + "ListMark()===" + res.getGroupMark());
			List<GetGroupItemsRes.UserItem> items = res.getItemsList();

			RosterGroupModel model = new RosterGroupModel();
			model.setRosterGroupId(res.getGroupId());
			model.setRosterGroupStateMark(res.getGroupMark());
            model.setGroupType(res.getGroupType());
            model.setContextId(res.hasContext());
			rosterGroupDao.updateRosterGroupMark(model);

			// Remembers which group closes the load. Its reply is checked before the loop so that
			// group's last item can be flagged below.
			if (res.getContext()) {
                lastGroupId = res.getGroupId();
			}

            // An empty member list means the group is gone. Its group row and roster rows are
            // deleted, and no user requests are sent for it.
            if (items.size() != 0){

			for (int i = 0; i < items.size(); i++) {
				GetGroupItemsRes.UserItem item = items.get(i);
				RosterModel rosterModel = new RosterModel();
				rosterModel.setHasUserId(true);
				rosterModel.setHasRosterGroupId(true);
				rosterModel.setHasGroupType(true);
				rosterModel.setUserId(item.getUserId());
				rosterModel.setGroupId(res.getGroupId());
				rosterModel.setGroupType(res.getGroupType());
                rosterDao.updateAndAddRoster(rosterModel);
				ContactUserModel userModel = new ContactUserModel();
				userModel.setUserId(item.getUserId());
				userModel.setUserType(item.getUserType());

                // Only the final item of the Context group is flagged, and its id becomes
                // lastUserId before checkAndAddRoasterDao runs, so the uidSet check there lets it
                // through.
                if (lastGroupId == res.getGroupId() && i == items.size() - 1){
                    userModel.setContextId(true);
                    lastUserId = userModel.getUserId();
                }else {
                    userModel.setContextId(false);
                }

				// A group id of 0 routes members to channel-info requests instead of user-info
				// requests.
				checkAndAddRoasterDao(userModel, item.getUserMark(), res.getGroupId());
			}
            }else{
                /*当服务器返回的数量为0时，根据此id从表中删除组*/
                rosterGroupDao.deleteRosterGroup(res.getGroupId());
                rosterDao.deleteRosterByGroupId(res.getGroupId());
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 群组变更推送
	 * @param event
	 */
	private void parseNotifyGroupItems(Event event) {
		
		try {
			NotifyGroupItems res = NotifyGroupItems.parseFrom(((PacketEvent)event).getPacket().getBody());
			Log.e(TAG, "parseNotifyGroupItems.......GroupId===" + res.getGroupId() + "...GroupType===" + res.getGroupType());
			List<NotifyGroupItems.UserItem> items = res.getItemsList();
			
			RosterGroupModel model = new RosterGroupModel();
			model.setRosterGroupId(res.getGroupId());
			model.setRosterGroupStateMark(res.getGroupMark());
			rosterGroupDao.updateRosterGroupMark(model);
			
			for (NotifyGroupItems.UserItem item : items) {
				RosterModel rosterModel = new RosterModel();
				rosterModel.setHasUserId(true);
				rosterModel.setHasRosterGroupId(true);
				rosterModel.setHasGroupType(true);
				rosterModel.setUserId(item.getUserId());
				rosterModel.setGroupId(res.getGroupId());
				rosterModel.setGroupType(res.getGroupType());
				rosterDao.updateAndAddRoster(rosterModel);
				ContactUserModel userModel = new ContactUserModel();
				userModel.setUserId(item.getUserId());
				userModel.setUserType(item.getUserType());
				checkAndAddRoasterDao(userModel, item.getUserMark(), res.getGroupId());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores each returned user through the DAO. When Context is set, this reply is the end of the
	 * roster load.
	 */
	private void parseGetUserInfoRes(Event event) {
		
		try {
			GetUserInfoRes res = GetUserInfoRes.parseFrom(((PacketEvent)event).getPacket().getBody());
			Log.e(TAG, "parseGetUserInfoRes...Context==" + res.getContext());
			List<GetUserInfoRes.User> items = res.getItemsList();
			for (GetUserInfoRes.User userItem : items) {

				ContactUserModel model = new ContactUserModel();
				model.setHasIconUrl(userItem.hasUserIconUri());
				model.setHasUseName(userItem.hasUserName());
				model.setHasUserMark(userItem.hasUserMark());
				model.setHasUserType(userItem.hasUserType());
				model.setHasUserScope(userItem.hasUserScope());
				// setUser receives the logged-in account's id, while setUserId receives the
				// contact's id.
				model.setUser(TokenUtils.get().getUserId());
				model.setUserId(userItem.getUserId());
				model.setUserName(userItem.getUserName());
				Log.e(TAG, "userItem.getUserName()]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]" + userItem.getUserName() + " useritem.getuserid " +userItem.getUserId());
				model.setUserType(userItem.getUserType());
				model.setIconUrl(String.valueOf(userItem.getUserIconUri()));
				model.setUserScope(userItem.getUserScope());
				contactUserDao.updateAndAddUser(model,false);
			}
			// Completing the load saves the pending list mark so the next getGroupListReq can send
			// it, notifies listeners with event 7, ends any refresh with event 34, and resets
			// uidSet for the next load.
			if (res.getContext()) {
				SpUtils.put(MyApp.getContext(), "group_list_mark", listMark);
				Event loadSuccessEvent = new Event((short) 7);
				EventCenter.dispatch(loadSuccessEvent);
				if (TokenUtils.get().isOnRefresh) {
					Event finishRefreshEvent = new Event((short) 34);
					EventCenter.dispatch(finishRefreshEvent);
				}
				uidSet.clear();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Case 357 uses this handler. It writes only the channel's name, icon, id and school id
	 * through the channel DAO and ignores the Context flag.
	 */
	private void parseGetChannelInfoResV2(Event event) {
		
		try {
			GetChannelInfoRes res = GetChannelInfoRes.parseFrom(((PacketEvent)event).getPacket().getBody());

			Log.e(TAG, "parseGetChannelInfoRes...ChanId==" + res.getChanId() + "...ChanName===" + res.getChanName());
			
			ContactChannelModel channelModel = new ContactChannelModel();
			channelModel.setChannelName(res.getChanName());
			channelModel.setChannelIcon(res.getChanIcon());
			channelModel.setChannelId(res.getChanId());
			channelModel.setSchoolId(res.getSchoolId());
			contactChannelDao.updateChannelInfo(channelModel);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the channel as a contact user. On Context it finishes the load like
	 * parseGetUserInfoRes and may also send the chat-guide greeting.
	 */
	private void parseGetChannelInfoRes(Event event) {

		try {
			GetChannelInfoRes res = GetChannelInfoRes.parseFrom(((PacketEvent) event).getPacket().getBody());

			Log.e(TAG, "parseGetChannelInfoRes...ChanId==" + res.getChanId() + "...ChanName===" + res.getChanName());
			ContactUserModel model = new ContactUserModel();
			model.setHasUseName(res.hasChanName());
			model.setUserId(res.getChanId());
			model.setUserName(res.getChanName());
			contactUserDao.updateAndAddUser(model,false);

			if (res.getContext()) {

				SpUtils.put(MyApp.getContext(), "group_list_mark", listMark);
				Log.e(TAG, "--------------------------------11111111");
				Event loadSuccessEvent = new Event((short) 7);
				EventCenter.dispatch(loadSuccessEvent);
				TokenUtils.get().setContactsLoadSuccess(true);

				// The greeting is sent only when the chat guide value is 1 and a greeting text
				// exists. The recipients are the contacts of user type 1.
				if (TokenUtils.get().getChatGuide() == 1 && !TextUtils.isEmpty(TokenUtils.get().getGreetings())) {
					Log.e(TAG, "--------------------------------22222222222");
					DaoFactory.getRosterDao(MyApp.getContext());
					ContactUserModelDao userDao = AppBaseDaoFactory.getContactUserDao(MyApp.getContext());
					ChatManager chatM = ChatManager.getInstance(MyApp.getContext());
					// The number of such contacts chooses the path: one gets a single message,
					// several get one MIX group message, and none leads to a toast asking the user
					// to retry.
					List<ContactUserModel> userList = userDao.getUserByType(1);
					if (userList.size() == 1) {


						ContactUserModel userModel = userList.get(0);
								MsgItem msgItem = new MsgItem(TokenUtils.get().getUserId(),
								userModel.getUserId() + "", userModel.getUserId() + "",
								-1, userModel.getUserName(),
								MsgType.TEXT, TokenUtils.get().getGreetings(), TokenUtils.get().getAvatarIdStr(), "", "",
								System.currentTimeMillis(), AudienceType.SINGLE, null, MsgState.SENDING, true, null);

						// The message is saved for the UI first and then sent. Afterwards the
						// guide is turned off in TokenUtils and in the user table, and event 8
						// tells listeners.
						chatM.saveUiMsg(msgItem);
						msgItem.setCmd(0);
						chatM.sendMsg(msgItem);
						TokenUtils.get().setChatGuide(0);
						UserModel user = new UserModel();
						user.setUserId(TokenUtils.get().getUserId());
						user.setChatGuide(0);
						AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateChatGuide(user);
						Event updateChatGuideEvent = new Event((short) 8);
						EventCenter.dispatch(updateChatGuideEvent);

					} else if (userList.size() > 1) {

						List<MsgItem> list = chatM.rosteModelToMsgItem(userList);


						// Recipient ids and names are joined with commas and no trailing comma.
						// For example, three contacts give "11,12,13" and "A,B,C".
						StringBuilder toids = new StringBuilder();
									StringBuilder names = new StringBuilder();

									for (int i = 0; i < list.size(); i++) {
										MsgItem msgItem = list.get(i);
										toids.append(msgItem.getToId());
										names.append(msgItem.getName());
										if (i != list.size() - 1) {
											toids.append(",");
											names.append(",");
										}
									}

								MsgItem msgItem = new MsgItem(
								TokenUtils.get().getUserId(), toids.toString(),
								toids.toString(), -1, names.toString(),
								MsgType.TEXT, TokenUtils.get().getGreetings(), TokenUtils.get().getAvatarIdStr(), "", "",
								System.currentTimeMillis(), AudienceType.GROUP, GroupType.MIX, MsgState.SENDING, true, list);

						chatM.saveUiMsg(msgItem);
						msgItem.setCmd(0);
						chatM.sendMsg(msgItem);
						TokenUtils.get().setChatGuide(0);
						UserModel user = new UserModel();
						user.setUserId(TokenUtils.get().getUserId());
						user.setChatGuide(0);
						AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateChatGuide(user);
						Event updateChatGuideEvent = new Event((short) 8);
						EventCenter.dispatch(updateChatGuideEvent);

					} else {
						// The toast is posted to the UI thread because packet handlers may run on
						// another thread.
						MyApp.getInstance().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								T.showLong(MyApp.getContext(), "通讯录尚未加载完毕,请稍后再试");
							}
						});

					}
				}

				if (TokenUtils.get().isOnRefresh) {
					Event finishRefreshEvent = new Event((short) 34);
					EventCenter.dispatch(finishRefreshEvent);
				}
				uidSet.clear();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 获取通讯录分组列表
	 */
	public void getGroupListReq() {

		GetGroupListReq.Builder builder = GetGroupListReq.newBuilder();
		
		Log.e(TAG, "开始获取通讯录");

        // The mark sent is 0 unless the saved school id matches the current one. On the first run
        // the saved id is 0, so the current id is stored and the saved mark is used. If the school
        // differs, 0 is sent instead of the old school's mark.
        int listMark = 0;
        int savedListMark = (Integer) SpUtils.get(MyApp.getContext(), "group_list_mark", 0);
        int savedKinId = (Integer) SpUtils.get(MyApp.getContext(), "kinder_graten_id", 0);
        if(savedKinId == 0){
            SpUtils.put(MyApp.getContext(), "kinder_graten_id", TokenUtils.get().getKindergartenId());
            listMark = savedListMark;
        }else {
            if (savedKinId == TokenUtils.get().getKindergartenId()) {
                listMark = savedListMark;
            }
        }

		builder.setSchoolId(TokenUtils.get().getKindergartenId());
		builder.setUserId(TokenUtils.get().getUserId());
		Log.e(TAG, "MyUserUtil.getUserId()这的" + TokenUtils.get().getUserId());
		builder.setListMark(listMark);
		
		// Packet 346 goes out through EventCenter, and its reply comes back as event 347 to
		// parseGroupList.
		Packet packet = new Packet((short) 346);
		packet.setBody(builder.build().toByteArray());
		Log.e(TAG, "获取通讯录的请求是====" + builder.build().toString() + "ListMark()===" + listMark);
		PacketEvent event = new PacketEvent(packet);
		EventCenter.dispatch(event);
	}
	
	/**
	 * 获取群成员列表
	 * @param groupModel
	 */
	public void getGroupItemsReq(RosterGroupModel groupModel) {

		GetGroupItemsReq.Builder builder = GetGroupItemsReq.newBuilder();
		builder.setSchoolId(TokenUtils.get().getKindergartenId());
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setGroupMark(groupModel.getRosterGroupStateMark());
		builder.setGroupType(groupModel.getGroupType());
		builder.setGroupId(groupModel.getRosterGroupId());
		// The Context flag set on the last group in parseGroupList is forwarded here. The server's
		// reply echoes it back as Context, which parseGroupItems reads.
		builder.setContext(groupModel.isContextId());

		if (groupModel.isContextId()){

			Log.e(TAG, "parseGroupList我到底走了几次啊");
		}

		Log.e(TAG, "GroupId" + groupModel.getRosterGroupId() + "..GetGroupItemsReq.setContext" + groupModel.isContextId());
		Packet packet = new Packet((short) 344);
		packet.setBody(builder.build().toByteArray());
		PacketEvent event = new PacketEvent(packet);
		EventCenter.dispatch(event);
	}

	/**
	 * 用户详细信息
	 * @param userModel
	 */
	public void getUserInfoReq(ContactUserModel userModel) {

		GetUserInfoReq.Builder builder = GetUserInfoReq.newBuilder();
		Log.e(TAG, "用户详细信息请求");
		builder.setContext(userModel.isContextId());
		builder.addUserId(userModel.getUserId());
		uidSet.add(userModel.getUserId());

		if (userModel.isContextId()){

			Log.e(TAG, "parseGroupItems我到底走了几次啊");
		}
		Log.e(TAG, "UserId" + userModel.getUserId() + "..GetGroupItemsReq.setContext" + userModel.isContextId());
		Packet packet = new Packet((short) 349);
		packet.setBody(builder.build().toByteArray());
		PacketEvent event = new PacketEvent(packet);
		EventCenter.dispatch(event);
	}
	
	/**
	 * 频道信息
	 * @param userModel
	 */
	public void getChannelInfoReq(ContactUserModel userModel) {

		GetChannelInfoReq.Builder builder = GetChannelInfoReq.newBuilder();
		Log.e(TAG, "频道详细信息请求");
		builder.setContext(userModel.isContextId());
		builder.setChanId(userModel.getUserId());
		Packet packet = new Packet((short) 356);
		packet.setBody(builder.build().toByteArray());
		PacketEvent event = new PacketEvent(packet);
		EventCenter.dispatch(event);
	}
	
	
	/**
	 * Decides whether a listed group's members must be fetched again. Known groups are compared by
	 * mark, and unknown groups are stored and always fetched.
	 */
	private void checkAndAddRosterGroupDao(RosterGroupModel groupModel, int groupMark){

		int groupId = groupModel.getRosterGroupId();
		int groupType = groupModel.getGroupType();
		
		if (rosterGroupDao.isInGroupListTable(groupId)) {
			RosterGroupModel rosterGroup = rosterGroupDao.getRosterGroupByIdAndType(groupId, groupType);
			rosterGroup.setContextId(groupModel.isContextId());
			Log.e(TAG, "serverGroupMark===" + groupMark + "groupModel.getRosterGroupStateMark()===" + rosterGroup.getRosterGroupStateMark());
			// A changed mark clears the group's roster rows before refetching, so members the
			// server dropped do not linger. Then the row is replaced with the new model.
			if (groupMark != rosterGroup.getRosterGroupStateMark()) {
				rosterDao.deleteRosterByGroupId(rosterGroup.getRosterGroupId());
				getGroupItemsReq(rosterGroup);
				// When the mark is unchanged, the stored row is left as it is and only the final
				// group's items are requested, so its Context reply can still end the load.
				rosterGroupDao.newUpdateAndAddRosterGroup(groupModel);
			} else if (rosterGroup.isContextId()) {
				getGroupItemsReq(rosterGroup);
			}
		}else {
			Log.e(TAG, "checkAndAddRosterGroupDao向服务器请求组ID。。。" + groupId+ "...groupType=====" + groupType);
			rosterGroupDao.newUpdateAndAddRosterGroup(groupModel);
			getGroupItemsReq(groupModel);
		}
	}
	
	/**
	 * Decides whether to request details for a member. Known users need a changed mark, an active
	 * chat guide, or the Context flag; unknown users always qualify. Group 0 always goes to
	 * channel info. Other groups skip ids already in uidSet unless the id is lastUserId.
	 */
	private void checkAndAddRoasterDao(ContactUserModel userModel, int userMark, int groupId){

		int userId = userModel.getUserId();
		if (contactUserDao.isInTable(userId)) {
			ContactUserModel user = contactUserDao.getContactUserModelByUserId(userId);
			user.setContextId(userModel.isContextId());
			// While the chat guide is active (value 1), every known user is fetched again even
			// when its mark is unchanged, and so is the last user, whose request carries Context.
			if (userMark != user.getUserMark() || TokenUtils.get().getChatGuide() == 1 || user.isContextId()) {
				if (groupId == 0) {
					getChannelInfoReq(userModel);
				}else {
					if (userId == lastUserId || !uidSet.contains(userId)) {
						// The stored model is sent rather than the incoming one, but it carries
						// the incoming Context flag set above.
						getUserInfoReq(user);
					}
				}
			}
		}else {
			if (groupId == 0) {
				getChannelInfoReq(userModel);
			}else {
				if (userId == lastUserId || !uidSet.contains(userId)) {
					getUserInfoReq(userModel);
				}
			}
		}
	}

	/**
	 * 加了新的频道
	 * @param msgItem
	 */
	public void checkAndAddChannel2User(MsgItem msgItem){

		ContactUserModel userModel = new ContactUserModel();
		userModel.setHasUseName(true);
		userModel.setHasIconUrl(true);
		userModel.setHasUserMark(true);
		userModel.setHasUserType(true);
		userModel.setUserId(Integer.parseInt(msgItem.getAudienceId()));
		userModel.setUserName(msgItem.getName());
		userModel.setUserType(msgItem.getAudienceType().value());
		userModel.setIconUrl(msgItem.getAvaterUrl());
		// The mark is set to 0 here, unlike the server-sent marks used elsewhere in this class.
		userModel.setUserMark(0);

		contactUserDao.updateAndAddUser(userModel,true);
	}

	/**
	 * 获取联系人 dao 对象
	 * @return
     */
	public ContactUserModelDao getContactUserModelDao(){

		return contactUserDao;
	}

}
