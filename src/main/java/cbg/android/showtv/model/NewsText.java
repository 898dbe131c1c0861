/*
 * Describes one block of a news article body, parsed from JSON. The block has a type, text,
 * images, links, html, styling values (font weight, size and colour) and two nested lists. It is
 * Parcelable: the constructor reads the fourteen fields in the same order that writeToParcel
 * writes them, and CREATOR ties the two together. The nested ListItem list goes through
 * ListItem.CREATOR, so ListItem must stay Parcelable for this class to work. Getters expose the
 * fields read-only; no setters are declared.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsText implements Parcelable {

     @SerializedName("type")
     private String type;
     @SerializedName("text")
     private String text;
     /**
      * The Java name differs from the JSON key "imageUrl"; getMainImage reads this value.
      */
     @SerializedName("imageUrl")
     private String mainImage;
     /**
      * Starts empty. The Parcel constructor replaces it, and the result is null if a null list was
      * written.
      */
     @SerializedName("list")
     private List<ListItem> innerList = new ArrayList<>();
     @SerializedName("specialText")
     private List<String> specialText = new ArrayList<>();
     @SerializedName("font_weight")
     private String fontWeight;
     /**
      * A primitive, so an absent key leaves it at 0 rather than null.
      */
     @SerializedName("font_size")
     private int fontSize;
     @SerializedName("color")
     private String color;
     @SerializedName("object")
     private String object;
     @SerializedName("html")
     private String html;
     @SerializedName("url")
     private String url;
     @SerializedName("object_id")
     private String objectId;
     @SerializedName("image")
     private String image;
     @SerializedName("src")
     private String src;

    /**
     * The order here is fixed by writeToParcel. The two lists sit between mainImage and
     * fontWeight, so a mismatch there would shift every later field.
     */
    protected NewsText(Parcel in) {
        type = in.readString();
        text = in.readString();
        mainImage = in.readString();
        innerList = in.createTypedArrayList(ListItem.CREATOR);
        specialText = in.createStringArrayList();
        fontWeight = in.readString();
        fontSize = in.readInt();
        color = in.readString();
        object = in.readString();
        html = in.readString();
        url = in.readString();
        objectId = in.readString();
        image = in.readString();
        src = in.readString();
    }

    public static final Creator<NewsText> CREATOR = new Creator<NewsText>() {
        @Override
        public NewsText createFromParcel(Parcel in) {
            return new NewsText(in);
        }

        @Override
        public NewsText[] newArray(int size) {
            return new NewsText[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(text);
        dest.writeString(mainImage);
        // A null list is written as -1, and createTypedArrayList turns that back into null.
        dest.writeTypedList(innerList);
        dest.writeStringList(specialText);
        dest.writeString(fontWeight);
        dest.writeInt(fontSize);
        dest.writeString(color);
        dest.writeString(object);
        dest.writeString(html);
        dest.writeString(url);
        dest.writeString(objectId);
        dest.writeString(image);
        dest.writeString(src);
    }

    public String getSrc() {
        return src;
    }

    public String getImage() {
        return image;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getMainImage() {
        return mainImage;
    }

    /**
     * Returns the held list itself, so changes made by a caller alter this object.
     */
    public List<ListItem> getInnerList() {
        return innerList;
    }

    public List<String> getSpecialText() {
        return specialText;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getColor() {
        return color;
    }

    public String getObject() {
        return object;
    }

    public String getHtml() {
        return html;
    }
}
