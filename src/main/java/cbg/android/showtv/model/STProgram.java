/*
 * Models a TV programme parsed from JSON: id, name, description, credits, the strings tarih and
 * saat, images and links. Alongside these it holds a preview STVideo and public lists of episodes,
 * fragments, scenes, actors, galleries and other videos, plus an STTag. It is Parcelable. The
 * twelve strings go first, then preview, the six lists in a fixed order, then the tag; the
 * constructor reads them in that same order. The public lists and preview can be filled directly
 * by callers, while the scalar fields use getters and setters.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class STProgram implements Parcelable {

    @SerializedName("program_id")
    private String programId;
    @SerializedName("program_ismi")
    private String programName;
    @SerializedName("aciklama")
    private String description;
    @SerializedName("yapim")
    private String production;
    @SerializedName("yonetmen")
    private String director;
    @SerializedName("muzik")
    private String music;
    /**
     * Kept under the JSON key names "tarih" and "saat", with accessors named the same way.
     */
    @SerializedName("tarih")
    private String tarih;
    @SerializedName("saat")
    private String saat;
    @SerializedName("image")
    private String image;
    @SerializedName("image_ipad")
    private String imageIpad;
    @SerializedName("webUrl")
    private String webUrl;
    @SerializedName("url")
    private String url;

    /**
     * Starts as an empty STVideo, not null. The Parcel constructor replaces it with whatever was
     * written, possibly null.
     */
    public STVideo preview = new STVideo();
    /**
     * The lists start empty and are public, so callers add to them directly.
     */
    public ArrayList<STVideo> episodes = new ArrayList<>();
    public ArrayList<STVideo> fragments = new ArrayList<>();
    public ArrayList<STVideo> scenes = new ArrayList<>();
    public ArrayList<Actor> actors = new ArrayList<>();
    public ArrayList<STGallery> galleries = new ArrayList<>();
    public ArrayList<STVideo> videos = new ArrayList<>();

    /**
     * Not mapped to a JSON key by annotation; it is set through setTag or restored from a Parcel.
     */
    private STTag tag;


    /**
     * Leaves every string null, with preview and the lists at their empty defaults.
     */
    public STProgram(){
        super();
    }

    /**
     * The reads mirror writeToParcel: twelve strings, preview, then episodes, fragments, scenes,
     * actors, galleries and videos, then tag. Four of the lists hold STVideo, so swapping two of
     * them would not fail; the items would silently land in the wrong list.
     */
    protected STProgram(Parcel in) {
        programId = in.readString();
        programName = in.readString();
        description = in.readString();
        production = in.readString();
        director = in.readString();
        music = in.readString();
        tarih = in.readString();
        saat = in.readString();
        image = in.readString();
        imageIpad = in.readString();
        webUrl = in.readString();
        url = in.readString();
        // readParcelable uses STVideo's class loader to find the class named in the Parcel.
        preview = in.readParcelable(STVideo.class.getClassLoader());
        episodes = in.createTypedArrayList(STVideo.CREATOR);
        fragments = in.createTypedArrayList(STVideo.CREATOR);
        scenes = in.createTypedArrayList(STVideo.CREATOR);
        // Actor and STGallery must keep their CREATORs compatible with their own writeToParcel for
        // this to work.
        actors = in.createTypedArrayList(Actor.CREATOR);
        galleries = in.createTypedArrayList(STGallery.CREATOR);
        videos = in.createTypedArrayList(STVideo.CREATOR);
        tag = in.readParcelable(STTag.class.getClassLoader());
    }

    public static final Creator<STProgram> CREATOR = new Creator<STProgram>() {
        @Override
        public STProgram createFromParcel(Parcel in) {
            return new STProgram(in);
        }

        @Override
        public STProgram[] newArray(int size) {
            return new STProgram[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(programId);
        dest.writeString(programName);
        dest.writeString(description);
        dest.writeString(production);
        dest.writeString(director);
        dest.writeString(music);
        dest.writeString(tarih);
        dest.writeString(saat);
        dest.writeString(image);
        dest.writeString(imageIpad);
        dest.writeString(webUrl);
        dest.writeString(url);
        // writeParcelable records the class name before the data, and a null preview or tag is
        // written as a null marker.
        dest.writeParcelable(preview, flags);
        // A null list is written as -1 and comes back null on the reading side.
        dest.writeTypedList(episodes);
        dest.writeTypedList(fragments);
        dest.writeTypedList(scenes);
        dest.writeTypedList(actors);
        dest.writeTypedList(galleries);
        dest.writeTypedList(videos);
        dest.writeParcelable(tag, flags);
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }


    public String getProgramName() {
        return programName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }


    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }


    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }


    public String getTarih() {
        return tarih;
    }

    public void setTarih(String tarih) {
        this.tarih = tarih;
    }


    public String getSaat() {
        return saat;
    }

    public void setSaat(String saat) {
        this.saat = saat;
    }


    public String getImageIpad() {
        return imageIpad;
    }

    public void setImageIpad(String imageIpad) {
        this.imageIpad = imageIpad;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public STTag getTag() {
        return tag;
    }

    public void setTag(STTag tag) {
        this.tag = tag;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
