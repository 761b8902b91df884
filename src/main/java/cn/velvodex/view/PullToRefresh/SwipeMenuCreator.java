package cn.velvodex.view.PullToRefresh;

/**
 * Fills the swipe menu of each row of a {@link SwipeMenuListView}.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
