package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;

import safeparcel.ParcelReader;

/**
 * An implementation of {@link Parcelable.Creator} class for {@link MediaLoadInfo}.
 */
public final class MediaLoadInfoCreator implements Parcelable.Creator {
    /**
     * Reads a MediaLoadInfo written as tagged fields. Fields may come in any order, and any field
     * that is missing keeps the default set below.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end offset of this object's data. The loop below stops there,
        // so trailing bytes of an enclosing parcel are never consumed.
        int validate = ParcelReader.readHeader(parcel);
        MediaInfo mediaInfo = null;
        long[] longArrayField8 = null;
        String stringField9 = null;
        double doubleField5 = 0.0d;
        double doubleField6 = 0.0d;
        double doubleField7 = 0.0d;
        int intField3 = 0;
        boolean flagField4 = false;
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            // The cast keeps only the low 16 bits of the field header, which hold the field id.
            // For example, '\b' is id 8.
            switch ((char) readInt) {
                case 2:
                    mediaInfo = ParcelReader.readParcelable(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    intField3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    flagField4 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    doubleField5 = ParcelReader.readDouble(parcel, readInt);
                    break;
                case 6:
                    doubleField6 = ParcelReader.readDouble(parcel, readInt);
                    break;
                case 7:
                    doubleField7 = ParcelReader.readDouble(parcel, readInt);
                    break;
                case '\b':
                    longArrayField8 = ParcelReader.readLongArray(parcel, readInt);
                    break;
                case 9:
                    stringField9 = ParcelReader.readString(parcel, readInt);
                    break;
                // Unknown ids are skipped by the size in their header, so a writer with extra
                // fields can still be read.
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, validate);
        // Argument order here must match the MediaLoadInfo constructor, not the field id order.
        return new MediaLoadInfo(mediaInfo, intField3, flagField4, doubleField5, doubleField6, doubleField7, longArrayField8, stringField9);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaLoadInfo[i];
    }
}
