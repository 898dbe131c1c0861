/*
 * Extends the Netmera user profile with app-specific attributes sent to Netmera. Each field is
 * serialized by Gson under its short key, and each setter wraps a possibly null value in Optional.
 */
package cbg.android.showtv.netmera;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.netmera.NetmeraUser;
import com.netmera.internal.Optional;

public final class STNetmeraUser extends NetmeraUser {
    /**
     * The short keys are the attribute names on the Netmera side, so renaming a Java field is
     * harmless but changing a key sends the value under a different attribute.
     */
    @SerializedName("pce")
    private Optional<String> phoneNumber;
    @SerializedName("pcb")
    private Optional<String> osPlatform;
    @SerializedName("pcc")
    private Optional<String> appVersion;
    @SerializedName("pcd")
    private Optional<String> osVersion;
    @SerializedName("pca")
    private Optional<String> manifacturerAndDeviceModel;
    @SerializedName("pcj")
    private Optional<Boolean> hasContractedSubscription;
    @SerializedName("pck")
    private Optional<Boolean> multidex;

    /**
     * Has no setter here, so it is never assigned in this class.
     */
    @SerializedName("pcf")
    private Optional<Integer> pushAraliklari;


    /**
     * Optional.fromNullable lets a null argument be stored as an absent value instead of a null
     * field.
     */
    public void setHasContractedSubscription(@Nullable Boolean hasContractedSubscription) {
        this.hasContractedSubscription = Optional.fromNullable(hasContractedSubscription);
    }

    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = Optional.fromNullable(phoneNumber);
    }

    public void setAppVersion(@Nullable String appVersion) {
        this.appVersion = Optional.fromNullable(appVersion);
    }

    public void setOsVersion(@Nullable String osVersion) {
        this.osVersion = Optional.fromNullable(osVersion);
    }
    public void setOsPlatform(@Nullable String osPlatform) {
        this.osPlatform = Optional.fromNullable(osPlatform);
    }

    public void setManifacturerAndDeviceModel(@Nullable String manifacturerAndDeviceModel) {
        this.manifacturerAndDeviceModel = Optional.fromNullable(manifacturerAndDeviceModel);
    }

    public void setMultidex(@Nullable Boolean multidex) {
        this.multidex = Optional.fromNullable(multidex);
    }

}
