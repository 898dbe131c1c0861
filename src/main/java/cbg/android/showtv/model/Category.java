/*
 * A side-menu row that Gson fills from id, name and subMenus, with subMenus held as STProgram
 * entries. It is carried between components in a Parcel, and setName is its only mutator.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One row of the side menu from the config, with its sub-rows (a name and a url each).
 */
public class Category implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("subMenus")
    private ArrayList<STProgram> subMenus = new ArrayList<>();

    protected Category(Parcel in) {
        id = in.readString();
        name = in.readString();
        // createTypedArrayList rebuilds each entry through STProgram.CREATOR and matches
        // writeTypedList in writeToParcel. The three reads follow the write order: id, name,
        // subMenus.
        subMenus = in.createTypedArrayList(STProgram.CREATOR);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(subMenus);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Lets callers rename a row after it has loaded.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the field itself, so a caller's change to the list changes this Category.
     */
    public ArrayList<STProgram> getSubMenus() {
        return subMenus;
    }
}
