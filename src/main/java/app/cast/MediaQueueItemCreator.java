package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * An implementation of {@link Parcelable.Creator} class for {@link MediaQueueEntry}.
 */
public final class MediaQueueItemCreator implements Parcelable.Creator {
    /**
     * Reads a MediaQueueEntry from tagged fields 2 to 8. A field that is absent keeps the zero,
     * false or null default set below.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = ParcelReader.readHeader(parcel);
        long longField2 = 0;
        long longField4 = 0;
        String stringField3 = null;
        String[] stringArrayField6 = null;
        boolean flagField5 = false;
        boolean flagField7 = false;
        boolean flagField8 = false;
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header are the field id. '\b' stands for id 8.
            switch ((char) readInt) {
                case 2:
                    longField2 = ParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    stringField3 = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    longField4 = ParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    flagField5 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    stringArrayField6 = ParcelReader.readStringArray(parcel, readInt);
                    break;
                case 7:
                    flagField7 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\b':
                    flagField8 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Unrecognised ids are stepped over using their encoded size, so newer writers
                    // stay readable.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, validate);
        // The constructor takes the values in this exact order. Reordering the arguments silently
        // swaps fields of the same type.
        return new MediaQueueEntry(longField2, stringField3, longField4, flagField5, stringArrayField6, flagField7, flagField8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaQueueEntry[i];
    }
}
