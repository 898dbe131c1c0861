/*
 * Models one picture in a gallery, with its order number, image and a further string from JSON,
 * plus a webUrl. An optional STPictureInfo can be attached with a setter. The Parcel code handles
 * order, image, oGezio and webUrl in that order. pictureInfo is not part of the Parcel.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class STPicture implements Parcelable {

    @SerializedName("sira_no")
    private int order;

    @SerializedName("resim")
    private String image;

    @SerializedName("o_gezio")
    private String oGezio;

    /**
     * Has no SerializedName, so Gson matches the key "webUrl" by the field name. It starts as an
     * empty string rather than null.
     */
    public String webUrl = "";

    /**
     * Not written to the Parcel, so an object rebuilt by CREATOR has it null until setPictureInfo
     * is called again.
     */
    private STPictureInfo pictureInfo;

    /**
     * The only declared constructor. The order matches writeToParcel: int first, then three
     * strings.
     */
    protected STPicture(Parcel in) {
        order = in.readInt();
        image = in.readString();
        oGezio = in.readString();
        webUrl = in.readString();
    }

    public static final Creator<STPicture> CREATOR = new Creator<STPicture>() {
        @Override
        public STPicture createFromParcel(Parcel in) {
            return new STPicture(in);
        }

        @Override
        public STPicture[] newArray(int size) {
            return new STPicture[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeString(image);
        dest.writeString(oGezio);
        dest.writeString(webUrl);
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setPictureInfo(STPictureInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }

    public STPictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public String getoGezio() {
        return oGezio;
    }
}
