/*
 * Holds one search response split into four lists (videos, galleries, films, series) and derives
 * section headers from them for a sectioned list display. The public constructor stores the lists
 * and then builds the header data. The Parcel constructor restores the header data as written
 * rather than rebuilding it. getItemCount combines both into one row total, counting each item
 * plus one header per non-empty section.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class STSearchResult implements Parcelable {

    public ArrayList<STVideo> videos = new ArrayList<>();
    public ArrayList<STGallery> galleries = new ArrayList<>();
    public ArrayList<STProgram> films = new ArrayList<>();
    public ArrayList<STProgram> series = new ArrayList<>();

    /**
     * Holds section titles in a fixed order (videos, galleries, films, series), with one entry per
     * non-empty list, so its size always equals headerCount.
     */
    public ArrayList<String> sectionNameList = new ArrayList<>();
    public int headerCount = 0;

    /**
     * Reads fields in exactly the order writeToParcel writes them. headerCount and sectionNameList
     * are read back directly, because calling calcHeaderCount here would duplicate them.
     */
    protected STSearchResult(Parcel in) {
        videos = in.createTypedArrayList(STVideo.CREATOR);
        galleries = in.createTypedArrayList(STGallery.CREATOR);
        films = in.createTypedArrayList(STProgram.CREATOR);
        series = in.createTypedArrayList(STProgram.CREATOR);
        sectionNameList = in.createStringArrayList();
        headerCount = in.readInt();
    }

    /**
     * None of the four lists may be null, because calcHeaderCount calls size() on each one.
     */
    public STSearchResult(ArrayList<STVideo> videos, ArrayList<STGallery> galleries, ArrayList<STProgram> films, ArrayList<STProgram> series) {
        this.videos = videos;
        this.galleries = galleries;
        this.films = films;
        this.series = series;
        calcHeaderCount();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or the fields
        // will be filled with the wrong data.
        dest.writeTypedList(videos);
        dest.writeTypedList(galleries);
        dest.writeTypedList(films);
        dest.writeTypedList(series);
        dest.writeStringList(sectionNameList);
        dest.writeInt(headerCount);
    }

    public static final Creator<STSearchResult> CREATOR = new Creator<STSearchResult>() {
        @Override
        public STSearchResult createFromParcel(Parcel in) {
            return new STSearchResult(in);
        }

        @Override
        public STSearchResult[] newArray(int size) {
            return new STSearchResult[size];
        }
    };

    /**
     * Appends to sectionNameList and headerCount without resetting them, so it is safe only once
     * per instance, which is why only the constructor calls it.
     */
    private void calcHeaderCount() {
        /* videolar header*/
        if (videos.size() > 0) {
            sectionNameList.add("Videolar");
            headerCount++;
        }

        /* galeriler header*/
        if (galleries.size() > 0) {
            sectionNameList.add("Galeriler");
            headerCount++;
        }

        /* filmler header*/
        if (films.size() > 0) {
            sectionNameList.add("Filmler");
            headerCount++;
        }

        /* diziler header*/
        if (series.size() > 0) {
            sectionNameList.add("Diziler");
            headerCount++;
        }
    }

    /**
     * For example, 3 videos, 0 galleries, 2 films and 1 series give 3 headers, so the result is
     * 3+0+2+1+3 = 9.
     */
    public int getItemCount() {
        return videos.size() + galleries.size() + films.size() + series.size() + headerCount;
    }
}
