package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import castclient.CastLogger;
import castclient.CastUtils;
import parcelwriter.ParcelWriter;
import safeparcel.ParcelableBase;

/**
 * Information on the Ad Break that is being played.
 */
public final class AdBreakStatus extends ParcelableBase {
    /**
     * Ad break state sent over the parcel. Its positions and durations are longs, and breakId and
     * breakClipId may be null.
     */
    public static final CastLogger TAG = new CastLogger("AdBreakStatus", null);
    public static final Parcelable.Creator<AdBreakStatus> CREATOR = new AdBreakStatusCreator();
    public final long duration;
    public final long position;
    public final String breakId;
    public final String breakClipId;
    public final long whenSkippable;

    /**
     * The parameter order is position first, then duration, which differs from the field
     * declaration order. Callers must pass them in this order.
     */
    public AdBreakStatus(long position, long duration, String breakId, String breakClipId, long whenSkippable) {
        this.position = position;
        this.duration = duration;
        this.breakId = breakId;
        this.breakClipId = breakClipId;
        this.whenSkippable = whenSkippable;
    }

    /**
     * Two instances are equal when all five fields match, with the strings compared
     * null-tolerantly through CastUtils.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdBreakStatus)) {
            return false;
        }
        AdBreakStatus adBreakStatus = (AdBreakStatus) obj;
        return this.position == adBreakStatus.position && this.duration == adBreakStatus.duration && CastUtils.areEqual(this.breakId, adBreakStatus.breakId) && CastUtils.areEqual(this.breakClipId, adBreakStatus.breakClipId) && this.whenSkippable == adBreakStatus.whenSkippable;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects get equal hashes.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.position), Long.valueOf(this.duration), this.breakId, this.breakClipId, Long.valueOf(this.whenSkippable)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 2 to 6 written here must stay in step with the ids that CREATOR reads back.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeLong(parcel, 2, this.position);
        ParcelWriter.writeLong(parcel, 3, this.duration);
        ParcelWriter.writeString(parcel, 4, this.breakId);
        ParcelWriter.writeString(parcel, 5, this.breakClipId);
        ParcelWriter.writeLong(parcel, 6, this.whenSkippable);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
