package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import castclient.CastUtils;
import safeparcel.ParcelReader;

/**
 * An implementation of {@link Parcelable.Creator} class for {@link MediaTrack}.
 */
public final class MediaTrackCreator implements Parcelable.Creator {
    /**
     * Reads a MediaTrack from tagged fields 2 to 10. Field 10 holds its JSON data as a string.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        JSONObject jsonObject = null;
        int validate = ParcelReader.readHeader(parcel);
        long longField2 = 0;
        int intField3 = 0;
        int intField8 = 0;
        String stringField4 = null;
        String stringField5 = null;
        String stringField6 = null;
        String stringField7 = null;
        ArrayList<String> stringListField9 = null;
        String stringField10 = null;
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            // The id is the low 16 bits of the header. '\b', '\t' and '\n' stand for 8, 9 and 10.
            switch ((char) readInt) {
                case 2:
                    longField2 = ParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    intField3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    stringField4 = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    stringField5 = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    stringField6 = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    stringField7 = ParcelReader.readString(parcel, readInt);
                    break;
                case '\b':
                    intField8 = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\t':
                    stringListField9 = ParcelReader.readStringList(parcel, readInt);
                    break;
                case '\n':
                    stringField10 = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    // An id this reader does not know is skipped using its encoded length.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, validate);
        Pattern pattern = CastUtils.PATTERN;
        // A missing field 10 leaves the JSON data null. Text that fails to parse is also dropped
        // to null instead of failing the whole read.
        if (stringField10 != null) {
            try {
                jsonObject = new JSONObject(stringField10);
            } catch (JSONException unused) {
            }
        }
        // The arguments are in constructor order, with intField8 placed after the four strings.
        // This does not follow the field id order.
        return new MediaTrack(longField2, intField3, stringField4, stringField5, stringField6, stringField7, intField8, stringListField9, jsonObject);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaTrack[i];
    }
}
