/*
 * Full details of one video, including the plain and HLS source addresses, an ad flag, and a list
 * of other parts. Gson fills the annotated fields from JSON. otherParts has no annotation and
 * starts as an empty list in code, and a setter can replace it. The whole object, nested STVideo
 * list included, is passed as a Parcelable. Its Parcel read and write sequences mirror each other
 * field by field.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class STVideoDetail implements Parcelable {

    @SerializedName("video_baslik")
    private String videoTitle;
    @SerializedName("video_metin")
    private String desc;
    @SerializedName("duration")
    private String duration;
    @SerializedName("image")
    private String image;
    @SerializedName("source")
    private String source;
    @SerializedName("source_hls")
    private String sourceHls;
    @SerializedName("webUrl")
    private String webUrl;
    @SerializedName("videoHit")
    private String videoHit;
    @SerializedName("o_gezio")
    private String oGezio;
    /**
     * Parcel has no boolean write here, so this field travels as a single byte, 1 or 0, in
     * writeToParcel and the Parcel constructor.
     */
    @SerializedName("hasAd")
    private boolean hasAd;
    @SerializedName("sira")
    private int sira;

    private ArrayList<STVideo> otherParts = new ArrayList<>();


    /**
     * Reads twelve values in the same order as writeToParcel. Any byte other than 0 is read as
     * hasAd true, and the STVideo list is rebuilt last.
     */
    protected STVideoDetail(Parcel in) {
        videoTitle = in.readString();
        desc = in.readString();
        duration = in.readString();
        image = in.readString();
        source = in.readString();
        sourceHls = in.readString();
        webUrl = in.readString();
        videoHit = in.readString();
        oGezio = in.readString();
        hasAd = in.readByte() != 0;
        sira = in.readInt();
        otherParts = in.createTypedArrayList(STVideo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(desc);
        dest.writeString(duration);
        dest.writeString(image);
        dest.writeString(source);
        dest.writeString(sourceHls);
        dest.writeString(webUrl);
        dest.writeString(videoHit);
        dest.writeString(oGezio);
        // The ternary turns the boolean into 1 or 0 so the Parcel constructor can read it back
        // with readByte() != 0.
        dest.writeByte((byte) (hasAd ? 1 : 0));
        dest.writeInt(sira);
        dest.writeTypedList(otherParts);
    }

    public static final Creator<STVideoDetail> CREATOR = new Creator<STVideoDetail>() {
        @Override
        public STVideoDetail createFromParcel(Parcel in) {
            return new STVideoDetail(in);
        }

        @Override
        public STVideoDetail[] newArray(int size) {
            return new STVideoDetail[size];
        }
    };

    public boolean isHasAd() {
        return hasAd;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * object.
     */
    public ArrayList<STVideo> getOtherParts() {
        return otherParts;
    }

    public void setOtherParts(ArrayList<STVideo> otherParts) {
        this.otherParts = otherParts;
    }

    public String getvideoHit() {
        return videoHit;
    }

    public void setVideoHit(String videoHit) {
        this.videoHit = videoHit;
    }

    /**
     * Substitutes "" when oGezio is null, so callers can use the result without a null check.
     * STVideo.getoGezio returns the raw value, which may be null.
     */
    public String getoGezio() {
        return oGezio != null ? oGezio : "";
    }

    public String getSourceHls() {
        return sourceHls;
    }

    public int getSira() {
        return sira;
    }
}
