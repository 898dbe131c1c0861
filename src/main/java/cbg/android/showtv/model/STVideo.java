/*
 * One video entry, mapped by Gson from JSON and passed between screens as a Parcelable. The
 * no-argument constructor and the id-only constructor allow building an entry in code, with the
 * setters filling in the rest. Its CREATOR is also used by STSearchResult and STVideoDetail to
 * read lists of videos from a Parcel.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class STVideo implements Parcelable {

    @SerializedName("video_id")
    private String videoId;
    @SerializedName("baslik")
    private String title;
    @SerializedName("duration")
    private String duration;
    @SerializedName("hit")
    private String hit;
    @SerializedName("image")
    private String image;
    /**
     * The only int field. A missing JSON key or the id-only constructor leaves it at 0.
     */
    @SerializedName("sira")
    private int order;
    @SerializedName("source")
    private String source;
    @SerializedName("webUrl")
    private String webUrl;
    @SerializedName("o_gezio")
    private String oGezio;


    public STVideo() {
    }

    /**
     * Sets only videoId. Every other String stays null and order stays 0 until a setter assigns
     * them.
     */
    public STVideo(String videoId) {
        this.videoId = videoId;
    }

    /**
     * The read order must mirror writeToParcel exactly, including readInt for order at the sixth
     * position. A mismatch would shift every later string.
     */
    protected STVideo(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        duration = in.readString();
        hit = in.readString();
        image = in.readString();
        order = in.readInt();
        source = in.readString();
        webUrl = in.readString();
        oGezio = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in declaration order. Lists of videos inside STSearchResult and
     * STVideoDetail depend on this layout through CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(duration);
        dest.writeString(hit);
        dest.writeString(image);
        dest.writeInt(order);
        dest.writeString(source);
        dest.writeString(webUrl);
        dest.writeString(oGezio);
    }

    public static final Creator<STVideo> CREATOR = new Creator<STVideo>() {
        @Override
        public STVideo createFromParcel(Parcel in) {
            return new STVideo(in);
        }

        @Override
        public STVideo[] newArray(int size) {
            return new STVideo[size];
        }
    };

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getHit() {
        return hit;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns oGezio as stored, which can be null. There is no matching setter, so only Gson or a
     * Parcel sets it.
     */
    public String getoGezio() {
        return oGezio;
    }
}
