/*
 * Holds one entry for a list view: a Category, an int type and an int drawable resource, and lets
 * it travel through Android Parcels. CREATOR rebuilds an item through the Parcel constructor. That
 * constructor reads the fields in the same order that writeToParcel writes them. The text
 * accessors read and write the name held by the wrapped Category.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ListViewItem implements Parcelable {

    public Category categoryMenu;
    public int drawable;
    public int type;

    /**
     * drawable is left at 0 here.
     */
    public ListViewItem(Category categoryMenu, int type) {
        this.categoryMenu = categoryMenu;
        this.type = type;
    }

    public ListViewItem(Category categoryMenu, int type, int drawable) {
        this.categoryMenu = categoryMenu;
        this.type = type;
        this.drawable = drawable;
    }

    /**
     * The reads must keep writeToParcel's order: the Category first, then type, then drawable.
     */
    protected ListViewItem(Parcel in) {
        categoryMenu = in.readParcelable(Category.class.getClassLoader());
        type = in.readInt();
        drawable = in.readInt();
    }

    public static final Creator<ListViewItem> CREATOR = new Creator<ListViewItem>() {
        @Override
        public ListViewItem createFromParcel(Parcel in) {
            return new ListViewItem(in);
        }

        @Override
        public ListViewItem[] newArray(int size) {
            return new ListViewItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(categoryMenu, flags);
        dest.writeInt(type);
        dest.writeInt(drawable);
    }

    /**
     * Delegates to categoryMenu, so an item built with a null Category throws NullPointerException
     * here.
     */
    public String getText() {
        return categoryMenu.getName();
    }

    public void setText(String text) {
        this.categoryMenu.setName(text);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
