/*
 * Gives every protocol command a fixed short number so that senders and receivers agree on what
 * each message is. Most operations are a request constant followed by its response constant at the
 * next value, for example 202 and 203 or 716 following 715. Notification and server-side constants
 * mostly stand alone, with no partner. Nothing here runs or holds state: the class only carries
 * values, and the meaning of each code lives in the code that reads it. Adding or changing a code
 * therefore means checking that the value is unused and that both ends of the connection are
 * rebuilt with it.
 */
package cn.velvodex.protocol;

/**
 * The class declares no methods and no instance fields. Every member is a public static final
 * short initialised from an int literal. Java allows that narrowing only because each literal is a
 * constant that fits the short range of -32768 to 32767. The largest value here is 716, so it
 * compiles; a new code above 32767 would be rejected at compile time.
 */
public class ProtoIncPB
{
	/**
	 * Each of these constants is a compile-time constant, so Java copies its value into every
	 * class that reads it instead of looking it up at run time. If a number here is changed, any
	 * caller compiled against the old value keeps sending or matching the old number until it is
	 * recompiled too. That also lets the constants serve as case labels in a switch. Two labels
	 * with the same value in one switch would not compile, and no two of the values declared here
	 * are equal.
	 */
	public static final short CMD_AuthReq = 202;
	public static final short CMD_AuthRes = 203;

	/**
	 * The pairing rule shows clearly from here on. The request takes a value n and the response
	 * takes n + 1, so 204 is answered by 205. Code that matches a reply to its request by this
	 * offset works only for pairs that keep it.
	 */
	public static final short CMD_ChangePasswordReq = 204;
	public static final short CMD_ChangePasswordRes = 205;

	public static final short CMD_CheckChildInfoReq = 206;
	public static final short CMD_CheckChildInfoRes = 207;

	public static final short CMD_CheckClassPhotoListReq = 208;
	public static final short CMD_CheckClassPhotoListRes = 209;

	public static final short CMD_CheckNewVersionReq = 210;
	public static final short CMD_CheckNewVersionRes = 211;

	public static final short CMD_CommentPhotoReq = 212;
	public static final short CMD_CommentPhotoRes = 213;

	public static final short CMD_CommentPictorialPhotoReq = 214;
	public static final short CMD_CommentPictorialPhotoRes = 215;

	public static final short CMD_ConnectReq = 216;
	public static final short CMD_ConnectRes = 217;

	public static final short CMD_DeleteBatchReq = 218;
	public static final short CMD_DeleteBatchRes = 219;

	public static final short CMD_DeleteCommentsReq = 220;
	public static final short CMD_DeleteCommentsRes = 221;

	public static final short CMD_DeletePhotoReq = 222;
	public static final short CMD_DeletePhotoRes = 223;

	/**
	 * Values 202 through 229 run without a gap, two per operation, so each pair here shifts the
	 * next pair by exactly two.
	 */
	public static final short CMD_GetAreaListReq = 224;
	public static final short CMD_GetAreaListRes = 225;

	public static final short CMD_GetBatchCommentsReq = 226;
	public static final short CMD_GetBatchCommentsRes = 227;

	public static final short CMD_GetBatchPhotosReq = 228;
	public static final short CMD_GetBatchPhotosRes = 229;

	/**
	 * This pair breaks the n, n + 1 pattern. The request is 232 and the response is 234. Their
	 * names also differ after GetChatMessageList, since one ends in ByIdReq and the other in Res.
	 * Values 230, 231 and 233 are not declared here, so a reply cannot be derived from this
	 * request by adding one.
	 */
	public static final short CMD_GetChatMessageListByIdReq = 232;
	public static final short CMD_GetChatMessageListRes = 234;

	/**
	 * Numbering picks up at 235 right after 234 and continues in pairs up to 260. That puts the
	 * requests in this stretch on odd values, while the requests from 202 to 228 were on even
	 * ones. Request parity therefore says nothing about direction.
	 */
	public static final short CMD_GetClassBatchsReq = 235;
	public static final short CMD_GetClassBatchsRes = 236;

	public static final short CMD_GetClassListReq = 237;
	public static final short CMD_GetClassListRes = 238;

	public static final short CMD_GetClientOptionsReq = 239;
	public static final short CMD_GetClientOptionsRes = 240;

	public static final short CMD_GetKindergartenInfoReq = 241;
	public static final short CMD_GetKindergartenInfoRes = 242;

	public static final short CMD_GetKindergartenListReq = 243;
	public static final short CMD_GetKindergartenListRes = 244;

	public static final short CMD_GetKindergartenNewsListReq = 245;
	public static final short CMD_GetKindergartenNewsListRes = 246;

	public static final short CMD_GetKindergartenNewsReq = 247; // 幼儿园信息--获取幼儿园新闻信息
	public static final short CMD_GetKindergartenNewsRes = 248;

	public static final short CMD_GetPersonBatchsReq = 249;
	public static final short CMD_GetPersonBatchsRes = 250;

	public static final short CMD_GetPictorialMonthListReq = 251; // 成长相册--获取成长相册按月分组列表
	public static final short CMD_GetPictorialMonthListRes = 252;

	public static final short CMD_GetPictorialMonthPhotosReq = 253; // 成长相册--获取月份相册列表
	public static final short CMD_GetPictorialMonthPhotosRes = 254;

	public static final short CMD_GetPictorialPhotoInfoReq = 255; // 成长相册--获取成长相册中照片的信息
	public static final short CMD_GetPictorialPhotoInfoRes = 256;

	public static final short CMD_GetPictorialPhotoListReq = 257; // 成长相册--获取成长相册列表
	public static final short CMD_GetPictorialPhotoListRes = 258;

	/**
	 * After this pair ends at 260, the next declared value is 267. Codes 261 through 266 are not
	 * declared in this class, so a new code placed there would not clash with any constant here.
	 */
	public static final short CMD_GetPraiseCountReq = 259; // 批次--获取赞列表
	public static final short CMD_GetPraiseCountRes = 260;

	public static final short CMD_HeartbeatReq = 267; // 心跳
	public static final short CMD_HeartbeatRes = 268;

	/**
	 * This constant stands alone and has no Req or Res partner. It takes the single value 269
	 * between the heartbeat pair, which ends at 268, and the login pair, which starts at 270.
	 */
	public static final short CMD_HfConst = 269;

	public static final short CMD_LoginReq = 270; // 登录
	public static final short CMD_LoginRes = 271;

	public static final short CMD_LogoffReq = 272; // 注销
	public static final short CMD_LogoffRes = 273;

	public static final short CMD_MulticastMessageReq = 274; // 广播消息
	public static final short CMD_MulticastMessageRes = 275;

	/**
	 * The notification block from 276 to 292 has no response partners; each name maps to one
	 * value. Inside it, 290 is skipped: CMD_NotifyUserChangeClass is 289 and CMD_NotifyUserLogoff
	 * is 291. Values 285 and 286 sit between other Notify names without a common prefix beyond
	 * CMD_Notify, so go by the number rather than the alphabetical position.
	 */
	public static final short CMD_NotifyChatMessage = 276; // 聊天信息
	public static final short CMD_NotifyCommentPhoto = 277; // 作品评论
	public static final short CMD_NotifyDeleteComment = 278; // 作品删除评论
	public static final short CMD_NotifyDeletePhoto = 279; // 作品删除
	public static final short CMD_NotifyGroupMessage = 280; // 讨论组消息
	public static final short CMD_NotifyKickUser = 281; // 用户踢出
	public static final short CMD_NotifyMessageResult = 282;
	public static final short CMD_NotifyNewVersion = 283; // 新版本通知
	public static final short CMD_NotifyPraisePhoto = 284; // 作品赞
	public static final short CMD_Notify = 285; // 通知
	public static final short CMD_NotifyPublishPhoto = 286; // 作品发布
	public static final short CMD_NotifyRosterItemChanged = 287; // 讨论组人员发生改变
	public static final short CMD_NotifySessionError = 288;
	public static final short CMD_NotifyUserChangeClass = 289; // 用户改变班级
	public static final short CMD_NotifyUserLogoff = 291; // 用户注销
	/**
	 * 292 ends the notification run, and the request/response pairing resumes at 293 with 294 as
	 * its reply.
	 */
	public static final short CMD_NotifyWebChatMessage = 292;

	public static final short CMD_PraisePhotoReq = 293; // 赞
	public static final short CMD_PraisePhotoRes = 294;

	public static final short CMD_PublishClassPhotoReq = 295; // 发布班级相册
	public static final short CMD_PublishClassPhotoRes = 296;

	public static final short CMD_PutClientOptionsReq = 297; // 将客户端选项列表保存到服务器上
	public static final short CMD_PutClientOptionsRes = 298;

	public static final short CMD_RegisterUserReq = 299; // 注册用户
	public static final short CMD_RegisterUserRes = 300;

	public static final short CMD_SavePhotoToPictorialReq = 301; // 将相册照片保存到成长档案
	public static final short CMD_SavePhotoToPictorialRes = 302;

	public static final short CMD_SendChatMessageReq = 303; // 发聊天信息
	public static final short CMD_SendChatMessageRes = 304;

	public static final short CMD_SendGroupMessageReq = 305; // 发群信息
	public static final short CMD_SendGroupMessageRes = 306;

	/**
	 * This pair ends at 308. The next declared value is 319, leaving 309 through 318 unassigned in
	 * this class.
	 */
	public static final short CMD_SvrAuthReq = 307; // 向服务器认证
	public static final short CMD_SvrAuthRes = 308;

	public static final short CMD_UpdateResourceReq = 319; // 将文件压缩包文件发送到服务器
	public static final short CMD_UpdateResourceRes = 320;

	public static final short CMD_UploadPhotoToPictorialReq = 321; // 将新相册照片保存到成长档案
	public static final short CMD_UploadPhotoToPictorialRes = 322;

	public static final short CMD_UploadPortraitReq = 323; // 把用户头像发送给服务器
	public static final short CMD_UploadPortraitRes = 324;

	/**
	 * Pairs from 319 to 330 are consecutive. After 330 the next value is 341, so 331 through 340
	 * are not declared here.
	 */
	public static final short CMD_WebDeleteUserReq = 325;
	public static final short CMD_WebDeleteUserRes = 326;

	public static final short CMD_WebLoginReq = 327; // Web登录
	public static final short CMD_WebLoginRes = 328;

	public static final short CMD_WebRegisterUserReq = 329;
	public static final short CMD_WebRegisterUserRes = 330;

	/**
	 * Source order here does not follow value order: 342 is declared before 341. Java takes each
	 * value only from its initializer, so reordering these lines changes nothing. Any table built
	 * by position, rather than by the values themselves, would see 342 first.
	 */
	public static final short CMD_NotifyChannelMessage = 342;
	public static final short CMD_NotifyChatHistory = 341;
	/**
	 * 343 stands alone and is followed at once by the 344/345 pair. Together with 341 and 342, it
	 * fills the start of the range after the 331–340 gap.
	 */
	public static final short CMD_NotifyUserDeleted = 343;

	public static final short CMD_GetGroupItemsReq = 344;
	public static final short CMD_GetGroupItemsRes = 345;

	public static final short CMD_GetGroupListReq = 346;
	public static final short CMD_GetGroupListRes = 347;

	/**
	 * A lone notification code sits at 348, between the group list pair ending at 347 and the user
	 * info pair starting at 349.
	 */
	public static final short CMD_NotifyGroupItems = 348;

	public static final short CMD_GetUserInfoReq = 349; // 获取用户信息
	public static final short CMD_GetUserInfoRes = 350;

	/**
	 * 353 is a single code with no response constant. 351, 352, 354 and 355 are not declared in
	 * this class.
	 */
	public static final short CMD_SvrSaveChatMessage = 353;

	public static final short CMD_GetChannelInfoReq = 356;
	public static final short CMD_GetChannelInfoRes = 357;

	/**
	 * These two names are used as they stand. The pair keeps the usual offset, 358 answered by
	 * 359.
	 */
	public static final short CMD_KqAuthReq = 358; // 向考勤服务器认证
	public static final short CMD_KqAuthRes = 359;

	public static final short CMD_CheckClassPhotoListByTimeReq = 360;
	public static final short CMD_CheckClassPhotoListByTimeRes = 361;

	public static final short CMD_DeletePhotoFromPictorialReq = 362;
	public static final short CMD_DeletePhotoFromPictorialRes = 363;

	/**
	 * 366 is a lone notification. It is written directly above the 367/368 pair without a blank
	 * line, but it is not part of that pair: by the n + 1 rule, 367 is answered by 368.
	 */
	public static final short CMD_NotifyUpdate = 366;
	public static final short CMD_AddCardReq = 367;
	public static final short CMD_AddCardRes = 368;

	public static final short CMD_ClearCardListReq = 369;
	public static final short CMD_ClearCardListRes = 370;

	public static final short CMD_ClearKqRecorderReq = 371;
	public static final short CMD_ClearKqRecorderRes = 372;

	public static final short CMD_DeleteCardReq = 373;
	public static final short CMD_DeleteCardRes = 374;

	public static final short CMD_GetCardListReq = 375;
	public static final short CMD_GetCardListRes = 376;

	public static final short CMD_GetKqInfoReq = 377;
	public static final short CMD_GetKqInfoRes = 378;

	public static final short CMD_GetKqRecorderCountReq = 379;
	public static final short CMD_GetKqRecorderCountRes = 380;

	public static final short CMD_GetKqRecorderReq = 381;
	public static final short CMD_GetKqRecorderRes = 382;

	public static final short CMD_KqGetUpdateDataReq = 383;
	public static final short CMD_KqGetUpdateDataRes = 384;

	public static final short CMD_ModifyCardReq = 385;
	public static final short CMD_ModifyCardRes = 386;

	/**
	 * Three one-way codes in a row, 387, 388 and 389, sit between the pairs ending at 386 and
	 * starting at 390.
	 */
	public static final short CMD_NotifyCardList = 387;
	public static final short CMD_NotifyKqRecorder = 388;
	public static final short CMD_NotifyKqUpdate = 389;

	public static final short CMD_RebootReq = 390;
	public static final short CMD_RebootRes = 391;

	public static final short CMD_SwingCardReq = 392;
	public static final short CMD_SwingCardRes = 393;

	public static final short CMD_GetKqOptionsReq = 394;
	public static final short CMD_GetKqOptionsRes = 395;

	public static final short CMD_PutKqOptionsReq = 396;
	public static final short CMD_PutKqOptionsRes = 397;

	/**
	 * After this pair, 400 and 401 are skipped; the next request is 402.
	 */
	public static final short CMD_GetUserDetailsReq = 398;
	public static final short CMD_GetUserDetailsRes = 399;

	public static final short CMD_PutKqLabelReq = 402;
	public static final short CMD_PutKqLabelRes = 403;

	public static final short CMD_BindCardReq = 404;
	public static final short CMD_BindCardRes = 405;

	public static final short CMD_GetBindCardListReq = 406;
	public static final short CMD_GetBindCardListRes = 407;

	public static final short CMD_UnbindCardReq = 408;
	public static final short CMD_UnbindCardRes = 409;

	/**
	 * 410 is skipped before this pair, and 413 is skipped after it.
	 */
	public static final short CMD_ResetPasswordReq = 411;
	public static final short CMD_ResetPasswordRes = 412;

	/**
	 * Two consecutive one-way codes at 414 and 415 come right before the 416/417 pair.
	 */
	public static final short CMD_NotifyTransComplete = 414;
	public static final short CMD_NotifyTransStatus = 415;

	public static final short CMD_PublishPhotoReq = 416;
	public static final short CMD_PublishPhotoRes = 417;

	/**
	 * 418 is a lone code between pairs. The next pair, 419/420, keeps the usual offset.
	 */
	public static final short CMD_TransFileData = 418;

	public static final short CMD_UploadFileReq = 419;
	public static final short CMD_UploadFileRes = 420;

	public static final short CMD_CheckBulkReq = 421;
	public static final short CMD_CheckBulkRes = 422;

	/**
	 * 423 is one-way. 426 and 428 are skipped around 427 further down.
	 */
	public static final short CMD_NotifyChannelMsgResult = 423;

	public static final short CMD_PLoginReq = 424;
	public static final short CMD_PLoginRes = 425;

	public static final short CMD_NotifyRefreshCache = 427;

	public static final short CMD_SendSmsReq = 429;
	public static final short CMD_SendSmsRes = 430;

	public static final short CMD_SigninReq = 431; // 获取登录Token
	public static final short CMD_SigninRes = 432;

	public static final short CMD_SignupReq = 433; // 注册用户
	public static final short CMD_SignupRes = 434;

	public static final short CMD_GetCityListReq = 435; // 获取城市列表
	public static final short CMD_GetCityListRes = 436;

	public static final short CMD_SearchCityListReq = 437;
	public static final short CMD_SearchCityListRes = 438;

	/**
	 * 439 and 440 are skipped before this request. The three pairs from 441 to 446 are
	 * consecutive.
	 */
	public static final short CMD_JoinSchoolReq = 441; // 申请加入学校
	public static final short CMD_JoinSchoolRes = 442;

	public static final short CMD_PasswdReq = 443; // 修改密码
	public static final short CMD_PasswdRes = 444;

	public static final short CMD_SelectSchoolReq = 445; // 选择学校
	public static final short CMD_SelectSchoolRes = 446;

	/**
	 * 447 through 449 are skipped before this pair, and 454 is skipped after the next one.
	 */
	public static final short CMD_GetBatchRemarkListReq = 450;
	public static final short CMD_GetBatchRemarkListRes = 451;

	public static final short CMD_GetBatchRemarkInfoReq = 452;
	public static final short CMD_GetBatchRemarkInfoRes = 453;

	public static final short CMD_DeleteBatchRemarkReq = 455;
	public static final short CMD_DeleteBatchRemarkRes = 456;

	public static final short CMD_GetOwnSchoolListReq = 457;
	public static final short CMD_GetOwnSchoolListRes = 458;

	public static final short CMD_V2GetClassBatchsReq = 461;
	public static final short CMD_V2GetClassBatchsRes = 462;

	/**
	 * The request name ends in ByTimeReq and the response in ListRes, yet the values still follow
	 * the n + 1 rule, 463 and 464. 459 and 460 are skipped before it.
	 */
	public static final short CMD_GetSysMessageListByTimeReq = 463;
	public static final short CMD_GetSysMessageListRes = 464;

	/**
	 * Four codes share no blank line here. 465 and 466 are single codes, and 467/468 is a pair.
	 * The names alone do not show the grouping, so read the values: only 467 and 468 form a
	 * request and response.
	 */
	public static final short CMD_NotifySysMessageHistory = 465;
	public static final short CMD_NotifySysMessage = 466;
	public static final short CMD_SendSysMessageReq = 467;
	public static final short CMD_SendSysMessageRes = 468;

	/**
	 * Two more one-way codes, 469 and 470, come before the next pair starts at 471.
	 */
	public static final short CMD_NotifySysMessageResult = 469;
	public static final short CMD_NotifySysMessageState = 470;

	/**
	 * 471/472 and 473/474 are written without a separating blank line, but they are two separate
	 * pairs, each keeping the n + 1 offset.
	 */
	public static final short CMD_SvrSendSysMessageReq = 471; // ChatServer发送系统消息
	public static final short CMD_SvrSendSysMessageRes = 472;
	public static final short CMD_GetClassListV2Req = 473; // 获取班级列表，包括班级成员信息
	public static final short CMD_GetClassListV2Res = 474;

	public static final short CMD_GetClassMembersReq = 475;
	public static final short CMD_GetClassMembersRes = 476;

	public static final short CMD_GetOwnSchoolListV2Req = 477; // 获取学校列表（包括新申请加入班级的信息）
	public static final short CMD_GetOwnSchoolListV2Res = 478;

	public static final short CMD_GetChannelListReq = 479; // 获取讨论组列表
	public static final short CMD_GetChannelListRes = 480;

	public static final short CMD_GetUserDetailsV2Req = 481; // 获取用户信息（学校维度）
	public static final short CMD_GetUserDetailsV2Res = 482;

	/**
	 * 483 and 484 are skipped before this pair.
	 */
	public static final short CMD_GetClassInfoReq = 485;
	public static final short CMD_GetClassInfoRes = 486;

	/**
	 * Three consecutive one-way codes, 487 to 489. The one-way code at 490 follows after a blank
	 * line, then 491 and 492 are skipped.
	 */
	public static final short CMD_NotifyOwnSchoolListV2Data = 487;
	public static final short CMD_NotifyClassListV2Data = 488;
	public static final short CMD_NotifyClassMembersData = 489;

	public static final short CMD_NotifyChannelListData = 490; // 推送讨论组列表

	public static final short CMD_GetMySchoolInfoReq = 493;
	public static final short CMD_GetMySchoolInfoRes = 494;

	/**
	 * 495 and 496 are skipped before this pair.
	 */
	public static final short CMD_GetEventInfoReq = 497; // 获取活动信息
	public static final short CMD_GetEventInfoRes = 498;

	public static final short CMD_GetEventListReq = 499; // 获取活动列表
	public static final short CMD_GetEventListRes = 500;

	public static final short CMD_JoinEventReq = 501; // 参加活动
	public static final short CMD_JoinEventRes = 502;

	/**
	 * 503 is a lone code between the pairs ending at 502 and starting at 504.
	 */
	public static final short CMD_NotifyBillState = 503;

	public static final short CMD_WeixinPayReq = 504; // 主动发起微信支付
	public static final short CMD_WeixinPayRes = 505;

	public static final short CMD_QueryBillStateReq = 506;
	public static final short CMD_QueryBillStateRes = 507;

	public static final short CMD_GetEventMemberListReq = 508; // 获取参加活动用户列表
	public static final short CMD_GetEventMemberListRes = 509;

	public static final short CMD_GetOrderListReq = 510; // 获取我的报名列表
	public static final short CMD_GetOrderListRes = 511;

	public static final short CMD_AliPayReq = 512; // 主动发起支付宝支付
	public static final short CMD_AliPayRes = 513;

	public static final short CMD_DeleteSysMessageReq = 514; // 删除消息
	public static final short CMD_DeleteSysMessageRes = 515;
	/**
	 * 516/517 is a pair and 518 is a single code. Since 518 is one-way, the pair that follows
	 * starts at 519, so its request is odd where the previous requests were even.
	 */
	public static final short CMD_GetSummaryReq = 516;
	public static final short CMD_GetSummaryRes = 517;
	public static final short CMD_NotifyPushToken = 518;
	public static final short CMD_SigninV2Req = 519; // 获取登录Token V2
	public static final short CMD_SigninV2Res = 520;

	public static final short CMD_SignupV2Req = 521; // 注册用户
	public static final short CMD_SignupV2Res = 522;

	public static final short CMD_GetActivityRosterReq = 523;
	public static final short CMD_GetActivityRosterRes = 524;

	public static final short CMD_GetBalanceReq = 525; // 查询余额
	public static final short CMD_GetBalanceRes = 526;

	public static final short CMD_GetBillListReq = 527; // 获取交易记录
	public static final short CMD_GetBillListRes = 528;

	public static final short CMD_EncashReq = 529; // 提现
	public static final short CMD_EncashRes = 530;

	public static final short CMD_JoinClassReq = 531;
	public static final short CMD_JoinClassRes = 532;

	public static final short CMD_GetSchoolClassesReq = 533;
	public static final short CMD_GetSchoolClassesRes = 534;

	public static final short CMD_GetMyChildrenReq = 535;
	public static final short CMD_GetMyChildrenRes = 536;

	public static final short CMD_AssociateChildReq = 537;
	public static final short CMD_AssociateChildRes = 538;

	public static final short CMD_GetChannelUpdatedReq = 539;
	public static final short CMD_GetChannelUpdatedRes = 540;

	/**
	 * 541 is a single code. 542 and 543 are skipped before the next pair at 544, and 546 and 547
	 * after it.
	 */
	public static final short CMD_NotifyChannelHasnew = 541;

	public static final short CMD_UpdateUriReq = 544;
	public static final short CMD_UpdateUriRes = 545;

	public static final short CMD_GetSysmsgSchoolListReq = 548;
	public static final short CMD_GetSysmsgSchoolListRes = 549;

	/**
	 * From 548 to 631 every value is used, two per operation, with no gaps.
	 */
	public static final short CMD_GetKqCardListReq = 550;
	public static final short CMD_GetKqCardListRes = 551;

	public static final short CMD_GetMySchoolInfoV2Req = 552;
	public static final short CMD_GetMySchoolInfoV2Res = 553;

	public static final short CMD_GetAlbumTempListReq = 554;
	public static final short CMD_GetAlbumTempListRes = 555;

	public static final short CMD_CreateAlbumOrderReq = 556;
	public static final short CMD_CreateAlbumOrderRes = 557;

	public static final short CMD_GetAlbumOrderListReq = 558;
	public static final short CMD_GetAlbumOrderListRes = 559;

	public static final short CMD_GetAlbumPhotosReq = 560;
	public static final short CMD_GetAlbumPhotosRes = 561;

	public static final short CMD_AddAlbumPhotosReq = 562;
	public static final short CMD_AddAlbumPhotosRes = 563;

	public static final short CMD_ChangeAlbumOrderStatusReq = 564;
	public static final short CMD_ChangeAlbumOrderStatusRes = 565;

	public static final short CMD_GetAlbumOrderDetailsReq = 566;
	public static final short CMD_GetAlbumOrderDetailsRes = 567;

	public static final short CMD_GetAlbumOrderPackageReq = 568;
	public static final short CMD_GetAlbumOrderPackageRes = 569;

	public static final short CMD_GetClassAlbumListReq = 570;
	public static final short CMD_GetClassAlbumListRes = 571;

	public static final short CMD_GetClassAlbumPhotosReq = 572;
	public static final short CMD_GetClassAlbumPhotosRes = 573;

	public static final short CMD_CreateClassAlbumReq = 574;
	public static final short CMD_CreateClassAlbumRes = 575;

	public static final short CMD_PublishPhotoToClassAlbumReq = 576;
	public static final short CMD_PublishPhotoToClassAlbumRes = 577;

	public static final short CMD_WxPayReq = 578;
	public static final short CMD_WxPayRes = 579;

	public static final short CMD_SettlementReq = 580;
	public static final short CMD_SettlementRes = 581;

	public static final short CMD_GetDeliveryAddressReq = 582;
	public static final short CMD_GetDeliveryAddressRes = 583;

	public static final short CMD_SavePhotoToMyAlbumReq = 584;
	public static final short CMD_SavePhotoToMyAlbumRes = 585;

	public static final short CMD_TradeCompleteReq = 586;
	public static final short CMD_TradeCompleteRes = 587;

	public static final short CMD_GetActivityListReq = 588;
	public static final short CMD_GetActivityListRes = 589;

	public static final short CMD_GetActivityAreaListReq = 590;
	public static final short CMD_GetActivityAreaListRes = 591;

	public static final short CMD_GetActivityCategoryReq = 592;
	public static final short CMD_GetActivityCategoryRes = 593;

	public static final short CMD_GetActivitySubCategoryReq = 594;
	public static final short CMD_GetActivitySubCategoryRes = 595;

	public static final short CMD_GetActivityDetailsReq = 596;
	public static final short CMD_GetActivityDetailsRes = 597;

	public static final short CMD_GetCommentReq = 598;
	public static final short CMD_GetCommentRes = 599;

	public static final short CMD_SetFavouriteCourseReq = 600;
	public static final short CMD_SetFavouriteCourseRes = 601;

	public static final short CMD_CreateActivityOrderReq = 602;
	public static final short CMD_CreateActivityOrderRes = 603;

	public static final short CMD_ActivityCheckInReq = 604;
	public static final short CMD_ActivityCheckInRes = 605;

	public static final short CMD_ActivityGetOrderListReq = 606;
	public static final short CMD_ActivityGetOrderListRes = 607;

	public static final short CMD_CommentReq = 608;
	public static final short CMD_CommentRes = 609;

	public static final short CMD_ActivityGetOwnCourseReq = 610;
	public static final short CMD_ActivityGetOwnCourseRes = 611;

	public static final short CMD_ActivityGetOwnLessonesReq = 612;
	public static final short CMD_ActivityGetOwnLessonesRes = 613;

	public static final short CMD_ActivityPublishLessonReq = 614;
	public static final short CMD_ActivityPublishLessonRes = 615;

	public static final short CMD_ActivityGetLessonDetailsReq = 616;
	public static final short CMD_ActivityGetLessonDetailsRes = 617;

	public static final short CMD_ActivityGetOrderDetailsReq = 618;
	public static final short CMD_ActivityGetOrderDetailsRes = 619;

	public static final short CMD_BabyBookGetTagReq = 620;
	public static final short CMD_BabyBookGetTagRes = 621;

	public static final short CMD_BabyBookGetPhotosByTagReq = 622;
	public static final short CMD_BabyBookGetPhotosByTagRes = 623;

	public static final short CMD_BabyBookGetMonthListReq = 624;
	public static final short CMD_BabyBookGetMonthListRes = 625;

	public static final short CMD_BabyBookCreateTagReq = 626;
	public static final short CMD_BabyBookCreateTagRes = 627;

	public static final short CMD_BabyBookSetPhotoTagReq = 628;
	public static final short CMD_BabyBookSetPhotoTagRes = 629;

	public static final short CMD_PraiseBatchReq = 630;
	public static final short CMD_PraiseBatchRes = 631;

	/**
	 * 632 and 633 are skipped before this pair. Pairs then continue without gaps through 655.
	 */
	public static final short CMD_TipOrderReq = 634;
	public static final short CMD_TipOrderRes = 635;

	public static final short CMD_TipGiveReq = 636;
	public static final short CMD_TipGiveRes = 637;

	public static final short CMD_TipEncashReq = 638;
	public static final short CMD_TipEncashRes = 639;

	public static final short CMD_TipGetLogReq = 640;
	public static final short CMD_TipGetLogRes = 641;

	public static final short CMD_ApplePayReq = 642;
	public static final short CMD_ApplePayRes = 643;

	public static final short CMD_DownloadPhotoReq = 644;
	public static final short CMD_DownloadPhotoRes = 645;

	public static final short CMD_EncashGetAccountReq = 646;
	public static final short CMD_EncashGetAccountRes = 647;

	public static final short CMD_SetPhotoPriceReq = 648;
	public static final short CMD_SetPhotoPriceRes = 649;

	public static final short CMD_MCGetListReq = 650;
	public static final short CMD_MCGetListRes = 651;

	public static final short CMD_MCGetLessonListReq = 652;
	public static final short CMD_MCGetLessonListRes = 653;

	public static final short CMD_MCOrderReq = 654;
	public static final short CMD_MCOrderRes = 655;
	/**
	 * Value order is interrupted here. The pair ends at 655, then 660 is declared before 657, 658
	 * and 659, and the run resumes at 661. 656 is not declared in this class. Each value is still
	 * distinct, because only the initializer sets it.
	 */
	public static final short CMD_Ack = 660;
	public static final short CMD_RegisterChildReq = 657;
	public static final short CMD_RegisterChildRes = 658;
	public static final short CMD_ExceptionNotify = 659;
	/**
	 * From 661 to 668 the pairs keep the n + 1 offset even without blank lines between them:
	 * 661/662, 663/664, 665/666 and 667/668.
	 */
	public static final short CMD_WxAuthReq = 661;
	public static final short CMD_WxAuthRes = 662;
	public static final short CMD_ModifyUserNameReq = 663;
	public static final short CMD_ModifyUserNameRes = 664;
	public static final short CMD_QuitClassReq = 665;
	public static final short CMD_QuitClassRes = 666;
	public static final short CMD_BabyBookSyncFileReq = 667;
	public static final short CMD_BabyBookSyncFileRes = 668;
	/**
	 * 669 and 670 are skipped before this pair.
	 */
	public static final short CMD_PhotoVoiceGetReq = 671;
	public static final short CMD_PhotoVoiceGetRes = 672;

	public static final short CMD_PhotoVoiceSetReq = 673;
	public static final short CMD_PhotoVoiceSetRes = 674;

	public static final short CMD_UnAssociateChildReq = 675;
	public static final short CMD_UnAssociateChildRes = 676;

	public static final short CMD_TipRewardReq = 677;
	public static final short CMD_TipRewardRes = 678;

	public static final short CMD_BuildEventV2Req = 679;
	public static final short CMD_BuildEventV2Res = 680;

	public static final short CMD_ClearAlbumReq = 681;
	public static final short CMD_ClearAlbumRes = 682;
	/**
	 * This pair is written directly under the 681/682 pair, but the two are independent: 683 is
	 * answered by 684.
	 */
	public static final short CMD_GrowthGetLogReq = 683;
	public static final short CMD_GrowthGetLogRes = 684;

	/**
	 * The blank line splits this pair in the source only. The values 685 and 686 still form one
	 * request and its response.
	 */
	public static final short CMD_SocialGetRptReq = 685;

	public static final short CMD_SocialGetRptRes = 686;
	/**
	 * 687/688 is a pair split by a blank line, and 689 and 690 are single codes. 689 is written
	 * under the response as if it belonged with it, but it does not.
	 */
	public static final short CMD_SvrAssociateChildReq = 687;

	public static final short CMD_SvrAssociateChildRes = 688;
	public static final short CMD_SvrNotifySignup = 689;

	public static final short CMD_SvrNotifyLogin = 690;

	public static final short CMD_GrowthGetAlbumReq = 691;
	public static final short CMD_GrowthGetAlbumRes = 692;

	/**
	 * Before this pair, 693 and 694 are not declared. 695 is declared only at the end of the
	 * class.
	 */
	public static final short CMD_BatchCommentReq = 696;
	public static final short CMD_BatchCommentRes = 697;

	public static final short CMD_GetCommentListReq = 698;
	public static final short CMD_GetCommentListRes = 699;

	public static final short CMD_DeleteAccountReq = 700;
	public static final short CMD_DeleteAccountRes = 701;

	public static final short CMD_DeleteCommentReq = 702;
	public static final short CMD_DeleteCommentRes = 703;

	/**
	 * From 704 to 716 the pairs run without blank lines and without gaps, each response one above
	 * its request.
	 */
	public static final short CMD_GetUserClassReq = 704;
	public static final short CMD_GetUserClassRes = 705;
	public static final short CMD_GetStudentReq = 706;
	public static final short CMD_GetStudentRes = 707;
	public static final short CMD_PublishSocialReportReq = 708;
	public static final short CMD_PublishSocialReportRes = 709;
	public static final short CMD_SvrNotifyNewSocialReport = 710;
	public static final short CMD_AppleAuthReq = 711;
	public static final short CMD_AppleAuthRes = 712;
	public static final short CMD_GenCaptchaReq = 713;
	public static final short CMD_GenCaptchaRes = 714;
	public static final short CMD_GetEventNameReq = 715;
	public static final short CMD_GetEventNameRes = 716;
	/**
	 * 695 is declared last even though its value falls between 692 and 696. It has no response
	 * partner. Its place in the source does not affect its value or any switch that uses it.
	 */
	public static final short CMD_SvrBrocastSysMessage = 695;
}
