/*
 * An entry of an article's inner list that Gson fills from the type, object_id, image and text
 * keys. It is carried in a Parcel as four strings.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One video or gallery of a news article's inner list.
 */
public class ListItem implements Parcelable {
    @SerializedName("type")
    private String type;
    @SerializedName("object_id")
    private String objectId;
    @SerializedName("image")
    private String image;
    /**
     * The JSON key is text; SerializedName maps it to contentText.
     */
    @SerializedName("text")
    private String contentText;

    /**
     * Reads type, objectId, image and contentText in the order writeToParcel writes them. A Parcel
     * holds no names, so position alone pairs each value with its field.
     */
    protected ListItem(Parcel in) {
        type = in.readString();
        objectId = in.readString();
        image = in.readString();
        contentText = in.readString();
    }

    public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel in) {
            return new ListItem(in);
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };

    /**
     * Zero, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field has to go at the same position here and in the constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(objectId);
        dest.writeString(image);
        dest.writeString(contentText);
    }

    public String getType() {
        return type;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getImage() {
        return image;
    }

    public String getContentText() {
        return contentText;
    }
}
