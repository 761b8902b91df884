// Stand-in for XPage's CoreAnim (com.xuexiang.xpage.enums): the transition used when a page opens
// and closes, on the framework's own animation resources.
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none(0, 0),
    slide(android.R.anim.slide_in_left, android.R.anim.slide_out_right),
    fade(android.R.anim.fade_in, android.R.anim.fade_out);

    private final int mEnter;
    private final int mExit;

    CoreAnim(int enter, int exit) {
        mEnter = enter;
        mExit = exit;
    }

    public int getEnter() {
        return mEnter;
    }

    public int getExit() {
        return mExit;
    }
}
