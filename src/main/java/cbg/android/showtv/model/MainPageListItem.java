/*
 * Wraps a single title string for a main page list, and makes it Parcelable.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MainPageListItem implements Parcelable  {
    public String title;

    public MainPageListItem(String title) {
        this.title = title;
    }

    /**
     * Reads back the one string that writeToParcel writes, so both sides must change together.
     */
    protected MainPageListItem(Parcel in) {
        title = in.readString();
    }

    public static final Creator<MainPageListItem> CREATOR = new Creator<MainPageListItem>() {
        @Override
        public MainPageListItem createFromParcel(Parcel in) {
            return new MainPageListItem(in);
        }

        @Override
        public MainPageListItem[] newArray(int size) {
            return new MainPageListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    /**
     * The field is public, so it can also be set directly without this setter.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
