// Stand-in for vlayout's VirtualLayoutManager: the served vlayout 1.3.0 is built on android.support
// and can't take androidx views. The app only lays its sections out as one vertical list, which a
// vertical LinearLayoutManager does.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
