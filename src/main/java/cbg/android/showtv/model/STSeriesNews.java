/*
 * Read-only news entry for a series, filled by Gson from JSON keys given in @SerializedName and
 * passed between Android components as a Parcelable. Gson sets the fields and the getters read
 * them. Nothing in this class changes them afterward.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class STSeriesNews implements Parcelable {

    /**
     * The JSON value is kept as a String even though it holds a position, so any numeric ordering
     * must parse it first.
     */
    @SerializedName("sira_no")
    private String position;
    @SerializedName("resim")
    private String image;
    @SerializedName("resim_alti")
    private String imageText;
    @SerializedName("webUrl")
    private String webUrl;
    @SerializedName("video")
    private String videoLink;

    /**
     * Reads the five strings in the same order writeToParcel writes them. Any field added to one
     * method must be added to the other at the same position.
     */
    protected STSeriesNews(Parcel in) {
        position = in.readString();
        image = in.readString();
        imageText = in.readString();
        webUrl = in.readString();
        videoLink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
        dest.writeString(image);
        dest.writeString(imageText);
        dest.writeString(webUrl);
        dest.writeString(videoLink);
    }

    public static final Creator<STSeriesNews> CREATOR = new Creator<STSeriesNews>() {
        @Override
        public STSeriesNews createFromParcel(Parcel in) {
            return new STSeriesNews(in);
        }

        @Override
        public STSeriesNews[] newArray(int size) {
            return new STSeriesNews[size];
        }
    };

    /**
     * Getters only: this class has no setters, so values come only from Gson or from a Parcel.
     */
    public String getPosition() {
        return position;
    }

    public String getImage() {
        return image;
    }

    public String getImageText() {
        return imageText;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getVideoLink() {
        return videoLink;
    }
}
