/*
 * Holds the reply to a watch request. Gson maps it from JSON through the SerializedName keys, and
 * Android components pass it between them as a Parcelable. The getters turn raw wire values into
 * usable ones: a negative usage expiry gives no Duration, and the unregistered timeshift string is
 * matched against a private enum so that only "available" allows live pause. writeToParcel and the
 * Parcel constructor handle the same fields in the same order, and CREATOR connects that
 * constructor to Android's unmarshalling.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.HbbTvApp;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.WatchTrackingInfo;
import com.lanvonex.network_util.response.ZapiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;

public class WatchResponse extends ZapiResponse implements Serializable {

    @SerializedName("stream")
    private StreamInfo streamInfo;

    /**
     * Defaults to -1 so that an absent key makes getUsageLeft return null, since Gson keeps field
     * initializers when it builds the object through the no-arg constructor.
     */
    @SerializedName("restricted_usage_expiration")
    private long usageLeftInSeconds = -1;

    /**
     * Same -1 default as the usage field, but the getter returns it unchanged, so callers see -1
     * when the key is absent.
     */
    @SerializedName("youth_protection_pin_required_at")
    private long pinRequiredAtTimestampInSeconds = -1;

    @SerializedName("register_timeshift_allowed")
    private boolean registerTimeshiftAllowed;

    @SerializedName("unregistered_timeshift")
    private String unregisteredTimeshift;

    @SerializedName("drm_limit_applied")
    private boolean drmLimitApplied;

    @SerializedName("tracking")
    private WatchTrackingInfo watchTrackingInfo;

    @SerializedName("hbbtv_apps")
    private List<HbbTvApp> hbbTvAppsInfo;

    @SerializedName("csid")
    private String csid;

    public WatchResponse() {
        //Empty
    }

    public String getCsid() {
        return csid;
    }

    public List<HbbTvApp> getHbbTvAppsInfo() {
        return hbbTvAppsInfo;
    }

    public long getPinRequiredAtTimestampInSeconds() {
        return pinRequiredAtTimestampInSeconds;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    /**
     * Any negative value, including the -1 default, gives null; otherwise seconds become
     * milliseconds, so 90 gives a Duration of 90000 ms.
     */
    public Duration getUsageLeft() {
        if (usageLeftInSeconds < 0) {
            return null;
        }
        return new Duration(usageLeftInSeconds * 1000);
    }

    public WatchTrackingInfo getWatchTrackingInfo() {
        return watchTrackingInfo;
    }

    public boolean isDrmLimitApplied() {
        return drmLimitApplied;
    }

    /**
     * Null and any string other than the four known ones map to UNDEFINED, so only an exact,
     * case-sensitive "available" returns true; "eligible" or "Available" both return false.
     */
    public boolean isLivePauseAllowed() {
        TimeshiftStatus timeStatus = TimeshiftStatus.parse(unregisteredTimeshift);
        switch (timeStatus) {
            case AVAILABLE:
                return true;
            default:
                return false;
        }
    }

    public boolean isRegisterTimeshiftAllowed() {
        return registerTimeshiftAllowed;
    }

    @Override
    public String toString() {
        return "WatchResponse{"
                + "streamInfo=" + streamInfo
                + ", usageLeftInSeconds=" + usageLeftInSeconds
                + ", pinRequiredAtTimestampInSeconds=" + pinRequiredAtTimestampInSeconds
                + ", registerTimeshiftAllowed=" + registerTimeshiftAllowed
                + ", isDrmLimitApplied=" + drmLimitApplied
                + ", watchTrackingInfo=" + watchTrackingInfo
                + ", hbbTvAppsInfo=" + hbbTvAppsInfo
                + ", csid=" + csid
                + '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, matching super(in) in the Parcel constructor; moving any
        // write here without moving the matching read shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.streamInfo, flags);
        dest.writeLong(this.usageLeftInSeconds);
        dest.writeLong(this.pinRequiredAtTimestampInSeconds);
        // Booleans travel as 1 or 0 and are read back with == 1.
        dest.writeInt(this.drmLimitApplied ? 1 : 0);
        dest.writeInt(this.registerTimeshiftAllowed ? 1 : 0);
        dest.writeString(this.unregisteredTimeshift);
        dest.writeParcelable(this.watchTrackingInfo, flags);
        dest.writeList(this.hbbTvAppsInfo);
        dest.writeString(this.csid);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; class loaders are passed so that
     * nested Parcelables and list elements can be instantiated.
     */
    protected WatchResponse(Parcel in) {
        super(in);
        this.streamInfo = in.readParcelable(StreamInfo.class.getClassLoader());
        this.usageLeftInSeconds = in.readLong();
        this.pinRequiredAtTimestampInSeconds = in.readLong();
        this.drmLimitApplied = in.readInt() == 1;
        this.registerTimeshiftAllowed = in.readInt() == 1;
        this.unregisteredTimeshift = in.readString();
        this.watchTrackingInfo = in.readParcelable(WatchTrackingInfo.class.getClassLoader());
        // readList adds into the given list, so it must exist first
        this.hbbTvAppsInfo = new ArrayList<>();
        in.readList(this.hbbTvAppsInfo, HbbTvApp.class.getClassLoader());
        this.csid = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild WatchResponse objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<WatchResponse> CREATOR = new Parcelable.Creator<WatchResponse>() {
        @Override
        public WatchResponse createFromParcel(Parcel source) {
            return new WatchResponse(source);
        }

        @Override
        public WatchResponse[] newArray(int size) {
            return new WatchResponse[size];
        }
    };

    /**
     * Maps the wire string for unregistered timeshift; UNDEFINED covers null and unknown values,
     * so parsing never throws.
     */
    private enum TimeshiftStatus {
        AVAILABLE,
        ELIGIBLE,
        SUBSCRIBABLE,
        UNAVAILABLE,
        UNDEFINED;

        /**
         * Null is checked first because a switch on a null String throws NullPointerException; the
         * cases compare whole strings exactly.
         */
        private static TimeshiftStatus getTimeshiftStatus(String status) {
            if (status == null) {
                return UNDEFINED;
            }
            switch (status) {
                case "available":
                    return AVAILABLE;
                case "eligible":
                    return ELIGIBLE;
                case "subscribable":
                    return SUBSCRIBABLE;
                case "unavailable":
                    return UNAVAILABLE;
                default:
                    return UNDEFINED;
            }
        }

        static TimeshiftStatus parse(String status) {
            return getTimeshiftStatus(status);
        }
    }
}
