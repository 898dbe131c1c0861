/*
 * A schedule entry that Gson fills from id, name, startTime, state, image_ipad and url, and that
 * travels between components as a Parcelable. All six values are strings with getters only.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a day's schedule. state is "CANLI" for the entry on air, else empty.
 */
public class TVSchedule implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("state")
    private String state;
    /**
     * The JSON key image_ipad maps to imageIpad.
     */
    @SerializedName("image_ipad")
    private String imageIpad;
    @SerializedName("url")
    private String url;

    /**
     * Reads six strings in the order writeToParcel writes them. Adding a field means adding it at
     * the same position in both places, or every later value shifts.
     */
    protected TVSchedule(Parcel in) {
        id = in.readString();
        name = in.readString();
        startTime = in.readString();
        state = in.readString();
        imageIpad = in.readString();
        url = in.readString();
    }

    /**
     * CREATOR is the static hook Parcelable needs to rebuild single entries and arrays of them.
     */
    public static final Creator<TVSchedule> CREATOR = new Creator<TVSchedule>() {
        @Override
        public TVSchedule createFromParcel(Parcel in) {
            return new TVSchedule(in);
        }

        @Override
        public TVSchedule[] newArray(int size) {
            return new TVSchedule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(startTime);
        dest.writeString(state);
        dest.writeString(imageIpad);
        dest.writeString(url);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * startTime is kept as the server's string; nothing here parses it.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public String getImageIpad() {
        return imageIpad;
    }

    public String getUrl() {
        return url;
    }
}
