/*
 * A cast member that Gson fills from the name, role and image keys and that travels between
 * Android components as a Parcelable. It has getters only and no setters.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One cast member of a program.
 */
public class Actor implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("role")
    private String role;
    @SerializedName("image")
    private String image;

    /**
     * Reads name, role and image in the order writeToParcel writes them. A Parcel stores no field
     * names, so changing one order without the other swaps the values.
     */
    protected Actor(Parcel in) {
        name = in.readString();
        role = in.readString();
        image = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single Actors and arrays of them from a
     * Parcel.
     */
    public static final Creator<Actor> CREATOR = new Creator<Actor>() {
        @Override
        public Actor createFromParcel(Parcel in) {
            return new Actor(in);
        }

        @Override
        public Actor[] newArray(int size) {
            return new Actor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(role);
        dest.writeString(image);
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getImage() {
        return image;
    }
}
