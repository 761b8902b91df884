// Stand-in for afinal's AjaxCallBack (net.tsz.afinal.http): the answer to a FinalHttp request, on
// the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    /** Progress of the request body: current of count bytes sent. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
