/*
 * Models a photo gallery summary, parsed from JSON keys prefixed "galeri_" plus "webUrl". It can
 * be built empty, from an id alone, or from a Parcel. The Parcel constructor reads the four
 * strings in the order writeToParcel writes them.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class STGallery implements Parcelable {

    @SerializedName("galeri_id")
    private String galleryId;

    @SerializedName("galeri_title")
    private String title;

    @SerializedName("galeri_image")
    private String image;

    @SerializedName("webUrl")
    private String webUrl;

    /**
     * The order must match writeToParcel: id, title, image, webUrl.
     */
    protected STGallery(Parcel in) {
        galleryId = in.readString();
        title = in.readString();
        image = in.readString();
        webUrl = in.readString();
    }

    public static final Creator<STGallery> CREATOR = new Creator<STGallery>() {
        @Override
        public STGallery createFromParcel(Parcel in) {
            return new STGallery(in);
        }

        @Override
        public STGallery[] newArray(int size) {
            return new STGallery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(galleryId);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(webUrl);
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Empty constructor; all four fields start as null.
     */
    public STGallery() {

    }

    /**
     * Sets only the id. Title, image and webUrl stay null until their setters run.
     */
    public STGallery(String id) {
        galleryId = id;
    }

    public void setGalleryId(String id) {
        this.galleryId = id;
    }

    public String getGalleryId() {
        return galleryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
