/*
 * Holds the full details of one gallery picture, parsed from JSON: ids, titles, texts, source,
 * order, state and vote and hit figures. It is Parcelable. The constructor and writeToParcel
 * handle all fifteen fields as strings, in the order they are declared, with CREATOR linking the
 * two. Every field has a getter and a setter, so the object can be filled by hand after the
 * no-argument constructor as well as by Gson.
 */
package cbg.android.showtv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class STPictureInfo implements Parcelable {

    /**
     * Every field is a String, numeric-looking ones included. Callers that need numbers must parse
     * them and handle null or non-numeric text.
     */
    @SerializedName("resim_id")
    private String id;

    @SerializedName("galeri_id")
    private String galleryId;

    @SerializedName("resim_baslik")
    private String title;

    @SerializedName("resim_alti")
    private String subTitle;

    @SerializedName("resim_spot")
    private String spot;

    @SerializedName("resim_metin")
    private String description;

    @SerializedName("resim_uid")
    private String uid;

    @SerializedName("resim_alt_tag")
    private String subTag;

    @SerializedName("kaynak_id")
    private String resourceId;

    /**
     * Kept as a String here, while STPicture keeps its own order field as an int.
     */
    @SerializedName("siro_no")
    private String order;

    @SerializedName("durum")
    private String state;

    /**
     * The hit count and the three vote fields below stay text; no arithmetic is done on them in
     * this class.
     */
    @SerializedName("resim_hit")
    private String hitCount;

    @SerializedName("total_votes")
    private String totalVotes;

    @SerializedName("total_value")
    private String totalValue;

    @SerializedName("average_value")
    private String averageValue;

    /**
     * Leaves all fifteen fields null, for callers that fill the object through the setters.
     */
    public STPictureInfo(){

    }

    /**
     * Reads the fifteen strings in declaration order. Any field added to the class must be read
     * and written at the same position, or every value after it lands in the wrong field.
     */
    protected STPictureInfo(Parcel in) {
        id = in.readString();
        galleryId = in.readString();
        title = in.readString();
        subTitle = in.readString();
        spot = in.readString();
        description = in.readString();
        uid = in.readString();
        subTag = in.readString();
        resourceId = in.readString();
        order = in.readString();
        state = in.readString();
        hitCount = in.readString();
        totalVotes = in.readString();
        totalValue = in.readString();
        averageValue = in.readString();
    }

    public static final Creator<STPictureInfo> CREATOR = new Creator<STPictureInfo>() {
        @Override
        public STPictureInfo createFromParcel(Parcel in) {
            return new STPictureInfo(in);
        }

        @Override
        public STPictureInfo[] newArray(int size) {
            return new STPictureInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads. A null field is written and read back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(galleryId);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(spot);
        dest.writeString(description);
        dest.writeString(uid);
        dest.writeString(subTag);
        dest.writeString(resourceId);
        dest.writeString(order);
        dest.writeString(state);
        dest.writeString(hitCount);
        dest.writeString(totalVotes);
        dest.writeString(totalValue);
        dest.writeString(averageValue);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(String id) {
        this.galleryId = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The getter's name starts with a lower-case s, unlike setSubTitle, so callers must use this
     * exact spelling.
     */
    public String getsubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSpot() {
        return spot;
    }

    public void setSpot(String spot) {
        this.spot = spot;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSubTag() {
        return subTag;
    }

    public void setSubTag(String subTag) {
        this.subTag = subTag;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Returns the string from the "siro_no" key unchanged.
     */
    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHitCount() {
        return hitCount;
    }

    public void setHitCount(String hitCount) {
        this.hitCount = hitCount;
    }

    public String getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(String totalVotes) {
        this.totalVotes = totalVotes;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * Returns the averaged value as received; nothing here computes it from totalVotes and
     * totalValue.
     */
    public String getAverageValue() {
        return averageValue;
    }

    public void setAverageValue(String averageValue) {
        this.averageValue = averageValue;
    }

}
