// Stand-in for vlayout's LayoutHelper: the served vlayout 1.3.0 is built on android.support and
// can't take androidx views. It names how a DelegateAdapter section is laid out.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
