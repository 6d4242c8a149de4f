package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;

import safeparcel.ParcelReader;

/**
 * An implementation of {@link Parcelable.Creator} class for {@link MediaStatusData}.
 */
public final class MediaStatusCreator implements Parcelable.Creator {
    /**
     * Reads a MediaStatusData from tagged fields 2 to 22. Nested objects are read by their own
     * CREATORs, each of which consumes its own header.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This is the end offset of this object's data. Fields are read until the position reaches
        // it.
        int validate = ParcelReader.readHeader(parcel);
        MediaInfo mediaInfo = null;
        long[] longArrayField12 = null;
        String stringField15 = null;
        ArrayList loadInfoList = null;
        AdBreakStatus adBreakStatus = null;
        MediaVideoInfo videoInfo = null;
        SeekableRange seekableRange = null;
        QueueData queueData = null;
        long longField3 = 0;
        long longField8 = 0;
        long longField9 = 0;
        double doubleField5 = 0.0d;
        double doubleField10 = 0.0d;
        int intField4 = 0;
        int intField6 = 0;
        int intField7 = 0;
        int intField13 = 0;
        int intField14 = 0;
        int intField16 = 0;
        boolean flagField11 = false;
        boolean flagField18 = false;
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int. The char cases '\b', '\t', '\n'
            // and '\f' are ids 8, 9, 10 and 11.
            switch ((char) readInt) {
                case 2:
                    mediaInfo = ParcelReader.readParcelable(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    longField3 = ParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    intField4 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    doubleField5 = ParcelReader.readDouble(parcel, readInt);
                    break;
                case 6:
                    intField6 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 7:
                    intField7 = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\b':
                    longField8 = ParcelReader.readLong(parcel, readInt);
                    break;
                case '\t':
                    longField9 = ParcelReader.readLong(parcel, readInt);
                    break;
                case '\n':
                    doubleField10 = ParcelReader.readDouble(parcel, readInt);
                    break;
                case 11:
                    flagField11 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\f':
                    longArrayField12 = ParcelReader.readLongArray(parcel, readInt);
                    break;
                case 13:
                    intField13 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    intField14 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 15:
                    stringField15 = ParcelReader.readString(parcel, readInt);
                    break;
                case 16:
                    intField16 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 17:
                    // Each list element is decoded by MediaLoadInfo.CREATOR. If field 17 is
                    // absent, the list stays null rather than empty.
                    loadInfoList = ParcelReader.readTypedList(parcel, readInt, MediaLoadInfo.CREATOR);
                    break;
                case 18:
                    flagField18 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 19:
                    adBreakStatus = ParcelReader.readParcelable(parcel, readInt, AdBreakStatus.CREATOR);
                    break;
                case 20:
                    videoInfo = ParcelReader.readParcelable(parcel, readInt, MediaVideoInfo.CREATOR);
                    break;
                case 21:
                    seekableRange = ParcelReader.readParcelable(parcel, readInt, SeekableRange.CREATOR);
                    break;
                case 22:
                    queueData = ParcelReader.readParcelable(parcel, readInt, QueueData.CREATOR);
                    break;
                default:
                    // Any id outside 2 to 22 is skipped by its size, so an extra field does not
                    // shift the fields read after it.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, validate);
        // This passes 21 values positionally, and many of them share a type. An int or long placed
        // in the wrong slot compiles fine and is only caught by the order here.
        return new MediaStatusData(mediaInfo, longField3, intField4, doubleField5, intField6, intField7, longField8, longField9, doubleField10, flagField11, longArrayField12, intField13, intField14, stringField15, intField16, loadInfoList, flagField18, adBreakStatus, videoInfo, seekableRange, queueData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaStatusData[i];
    }
}
