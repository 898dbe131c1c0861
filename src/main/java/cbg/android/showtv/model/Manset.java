/*
 * Models an item parsed from JSON by Gson, with a type id, title, subtitle, link and five image
 * variants. The item can be carried between Android components as a Parcel. The Parcel constructor
 * and writeToParcel both handle the nine strings in the order they are declared, and CREATOR ties
 * them together. Only title, url and image have setters, so the other fields are set only by Gson
 * or by a Parcel.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Manset implements Parcelable {

    @SerializedName("tipID")
    private String tipID ;
    @SerializedName("title")
    private String title;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("url")
    private String url;
    @SerializedName("image")
    private String image;
    /**
     * The value = form maps the same way as the plain form; each image variant has its own JSON
     * key.
     */
    @SerializedName(value = "image_ipad")
    private String imageIpad;
    @SerializedName(value = "image_16x9")
    private String image16x9;
    @SerializedName(value = "image_1x1")
    private String image1x1;
    @SerializedName(value = "image_4x3")
    private String image4x3;

    /**
     * Reads nine strings in the exact order that writeToParcel writes them. Adding a field means
     * adding it at the same position in both methods, or later fields are read into the wrong
     * slots.
     */
    protected Manset(Parcel in) {
        tipID = in.readString();
        title = in.readString();
        subTitle = in.readString();
        url = in.readString();
        image = in.readString();
        imageIpad = in.readString();
        image16x9 = in.readString();
        image1x1 = in.readString();
        image4x3 = in.readString();
    }

    public static final Creator<Manset> CREATOR = new Creator<Manset>() {
        @Override
        public Manset createFromParcel(Parcel in) {
            return new Manset(in);
        }

        @Override
        public Manset[] newArray(int size) {
            return new Manset[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tipID);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(url);
        dest.writeString(image);
        dest.writeString(imageIpad);
        dest.writeString(image16x9);
        dest.writeString(image1x1);
        dest.writeString(image4x3);
    }

    public String getImage4x3() {
        return image4x3;
    }

    /**
     * No-argument constructor for building an empty item; every field starts as null.
     */
    public Manset() {

    }

    public String getTipID() {
        return tipID;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getSubTitle() {
        return subTitle;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getImageIpad() {
        return imageIpad;
    }


    public String getImage16x9() {
        return image16x9;
    }


    public String getImage1x1() {
        return image1x1;
    }


}
