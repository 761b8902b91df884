package cn.velvodex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The last located city and its coordinates, kept in MMKV (key_location_city). toString() is the
 * "latitude,longitude" pair the sign-in requests send as clientLatlng.
 */
public class LocationCity implements Parcelable {

    private String city;
    private String latitude;
    private String longitude;

    public LocationCity() {
    }

    protected LocationCity(Parcel in) {
        city = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public static final Creator<LocationCity> CREATOR = new Creator<LocationCity>() {
        @Override
        public LocationCity createFromParcel(Parcel in) {
            return new LocationCity(in);
        }

        @Override
        public LocationCity[] newArray(int size) {
            return new LocationCity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
