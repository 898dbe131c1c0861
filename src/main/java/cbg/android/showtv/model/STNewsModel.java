/*
 * Models one news article parsed from JSON: its id, entry time, title, spot text, image and an
 * ordered list of NewsText body blocks. It is Parcelable. The five strings go first and the block
 * list goes last, each block written through NewsText's own Parcelable code. No setters exist, so
 * after parsing, values change only when a new object is built from a Parcel.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class STNewsModel implements Parcelable {

     /**
      * Declared first but written and read last in the Parcel, so its place in JSON and in the
      * Parcel differ.
      */
     @SerializedName("haber_metin")
     private List<NewsText> newsTextList = new ArrayList<>();
     @SerializedName("tip_id")
     private String tipID;
     @SerializedName("giris_zamani")
     private String entryTime;
     @SerializedName("haber_baslik")
     private String newsTitle;
     @SerializedName("haber_spot")
     private String newsSubTitle;
     @SerializedName("image")
     private String image;

     /**
      * Follows writeToParcel's order: five strings, then the typed NewsText list.
      */
     protected STNewsModel(Parcel in) {
          tipID = in.readString();
          entryTime = in.readString();
          newsTitle = in.readString();
          newsSubTitle = in.readString();
          image = in.readString();
          newsTextList = in.createTypedArrayList(NewsText.CREATOR);
     }

     public static final Creator<STNewsModel> CREATOR = new Creator<STNewsModel>() {
          @Override
          public STNewsModel createFromParcel(Parcel in) {
               return new STNewsModel(in);
          }

          @Override
          public STNewsModel[] newArray(int size) {
               return new STNewsModel[size];
          }
     };

     @Override
     public int describeContents() {
          return 0;
     }

     @Override
     public void writeToParcel(Parcel dest, int flags) {
          dest.writeString(tipID);
          dest.writeString(entryTime);
          dest.writeString(newsTitle);
          dest.writeString(newsSubTitle);
          dest.writeString(image);
          // Each NewsText writes its own fields, nested lists included. A null list is written as
          // -1 and read back as null.
          dest.writeTypedList(newsTextList);
     }

     /**
      * Returns the held list itself, not a copy.
      */
     public List<NewsText> getNewsTextList() {
          return newsTextList;
     }

     public String getTipID() {
          return tipID;
     }

     public String getEntryTime() {
          return entryTime;
     }

     public String getNewsTitle() {
          return newsTitle;
     }

     public String getNewsSubTitle() {
          return newsSubTitle;
     }

     public String getImage() {
          return image;
     }

}
