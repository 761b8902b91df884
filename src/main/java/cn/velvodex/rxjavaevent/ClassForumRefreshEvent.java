package cn.velvodex.rxjavaevent;

/**
 * Rx事件：刷新班级论坛动态
 */
public class ClassForumRefreshEvent {
}
