/*
 * Ordered queue of candidate servers whose head is the one to connect to. Failed servers rotate to
 * the back, and redictServer moves a chosen server to the front. The parcel form writes the models
 * back to back; reading them continues until the parcel has no data left, so the bucket must be
 * the last thing in its parcel.
 */
package cn.velvodex.socket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.Queue;

public class ServerBucket implements Parcelable {
    public static final String MMKEY = "ServerBucket";
    private Queue<ServerModel> mServerQueue = new LinkedList<>();
    public ServerBucket() {

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (ServerModel model : mServerQueue) {
            model.writeToParcel(dest,flags);
        }
    }

    public static final Creator<ServerBucket> CREATOR = new Creator<ServerBucket>() {
        @Override
        public ServerBucket createFromParcel(Parcel in) {
            ServerBucket bucket = new ServerBucket();
            while (in.dataAvail() > 0) {
                bucket.mServerQueue.add(ServerModel.CREATOR.createFromParcel(in));
            }
            return bucket;
        }

        @Override
        public ServerBucket[] newArray(int size) {
            return new ServerBucket[size];
        }
    };

    public ServerModel top() {
        if (mServerQueue.isEmpty()) {
            // Seeds the default server only when the queue is empty, so top() never returns null.
            mServerQueue.add(new ServerModel("app.server.example", 30200));
        }
        return mServerQueue.peek();
    }

    /**
     * Removal matches by identity, since ServerModel does not override equals; failing A in [A, B]
     * yields [B, A] and returns B.
     */
    public ServerModel getNextServer(ServerModel model) {
        mServerQueue.remove(model);
        model.bad();
        mServerQueue.add(model);
        return mServerQueue.peek();
    }

    public boolean redictServer(ServerModel model){
        // Identity check; a model already at the head leaves the queue unchanged and returns
        // false, so no reconnect follows.
        if (mServerQueue.peek() == model){
            return false;
        }
        if (mServerQueue.contains(model)){
            mServerQueue.remove(model);
        }
        ((LinkedList<ServerModel>) mServerQueue).addFirst(model);
        return true;
    }
}
