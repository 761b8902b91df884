/*
 * Host and port of one server plus a count of failed connects, which bad() raises. It parcels
 * these three values in that order, and CREATOR rebuilds them through the private no-argument
 * constructor. Without an equals override, queue operations in ServerBucket match instances by
 * identity.
 */
package cn.velvodex.socket;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerModel implements Parcelable {
    private ServerModel(){}

    public ServerModel(String severHost, int serverPort) {
        mSeverHost = severHost;
        mServerPort = serverPort;
        mBadValue = 0;
    }

    private String mSeverHost;
    /**
     * Boxed port; writeInt unboxes it, so a null port would throw NullPointerException when
     * parcelled.
     */
    private Integer mServerPort;
    private int mBadValue = 0;

    public String getSeverHost() {
        return mSeverHost;
    }

    public Integer getServerPort() {
        return mServerPort;
    }

    /**
     * Called by ServerBucket.getNextServer each time a connect to this server fails.
     */
    public void bad(){
        this.mBadValue++;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSeverHost);
        dest.writeInt(mServerPort);
        dest.writeInt(mBadValue);
    }

    public static final Creator<ServerModel> CREATOR = new Creator<ServerModel>() {
        @Override
        public ServerModel createFromParcel(Parcel in) {
            // Fields are read in the order writeToParcel writes them; any change to one side must
            // match the other.
            ServerModel model = new ServerModel();
            model.mSeverHost = in.readString();
            model.mServerPort = in.readInt();
            model.mBadValue = in.readInt();
            return model;
        }

        @Override
        public ServerModel[] newArray(int size) {
            return new ServerModel[size];
        }
    };
}
