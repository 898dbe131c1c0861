/*
 * Production credits for a program (production, producer, director, script), mapped by Gson from
 * JSON and carried as a Parcelable. Setters allow the credits to be filled or changed after
 * parsing. tagCheck then reports whether any credit has content, so callers can skip an empty
 * credits block.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class STTag implements Parcelable {

    @SerializedName("yapim")
    private String production;
    @SerializedName("yapimci")
    private String producer;
    @SerializedName("yonetmen")
    private String director;
    @SerializedName("senaryo")
    private String script;

    /**
     * Reads the four strings in the same order writeToParcel writes them. Both methods must stay
     * in step when fields change.
     */
    protected STTag(Parcel in) {
        production = in.readString();
        producer = in.readString();
        director = in.readString();
        script = in.readString();
    }

    public static final Creator<STTag> CREATOR = new Creator<STTag>() {
        @Override
        public STTag createFromParcel(Parcel in) {
            return new STTag(in);
        }

        @Override
        public STTag[] newArray(int size) {
            return new STTag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(production);
        dest.writeString(producer);
        dest.writeString(director);
        dest.writeString(script);
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public String getProduction() {
        return production;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    /**
     * Checks production, producer, director and script in that order, and returns at the first one
     * that is non-null and not "". For example, with only director set to "X", the first two
     * checks fail and the third returns true. A value of only spaces still counts as present.
     */
    public boolean tagCheck() {
        if (production != null && !production.equals("")) return true;
        else if (producer != null && !producer.equals("")) return true;
        else if (director != null && !director.equals("")) return true;
        else return script != null && !script.equals("");
    }
}
