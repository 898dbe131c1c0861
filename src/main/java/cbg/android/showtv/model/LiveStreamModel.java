/*
 * Carries a single stream address parsed from JSON, and can be passed through an Android Parcel as
 * one string.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveStreamModel implements Parcelable {

    /**
     * Filled by Gson from the "streamUrl" key.
     */
    @SerializedName("streamUrl")
    String streamUrl;

    /**
     * Only this Parcel constructor is declared, so outside Gson, instances come from CREATOR.
     */
    protected LiveStreamModel(Parcel in) {
        streamUrl = in.readString();
    }

    public static final Creator<LiveStreamModel> CREATOR = new Creator<LiveStreamModel>() {
        @Override
        public LiveStreamModel createFromParcel(Parcel in) {
            return new LiveStreamModel(in);
        }

        @Override
        public LiveStreamModel[] newArray(int size) {
            return new LiveStreamModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(streamUrl);
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
