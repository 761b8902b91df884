// Stand-in for vlayout's LinearLayoutHelper: the served vlayout 1.3.0 is built on android.support
// and can't take androidx views. A section laid out as a vertical list, one row per item, which is
// what VirtualLayoutManager does for every section.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
