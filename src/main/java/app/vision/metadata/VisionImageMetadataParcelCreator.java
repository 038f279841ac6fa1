/*
 * Parcelable creator that rebuilds a VisionImageMetadataParcel from a parcel written as a header
 * followed by tagged fields. It reads the header to find where this object's data ends, then loops
 * over the fields. Ids 1, 2, 3 and 5 are read as ints, id 4 as a long, and any other id is
 * skipped. A field that never appears keeps zero.
 */
package app.vision.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

import safeparcel.ParcelReader;

public final class VisionImageMetadataParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // readHeader gives the position where this object's data ends, and the loop stops there.
        int end = ParcelReader.readHeader(parcel);
        int first = 0;
        long fourth = 0;
        int fifth = 0;
        int second = 0;
        int third = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    first = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    second = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    third = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fourth = ParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    fifth = ParcelReader.readInt(parcel, header);
                    break;
                // Unknown ids are skipped rather than rejected, so a parcel with extra fields can
                // still be read.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor order is first, second, third, fourth, fifth, matching field ids 1 to 5;
        // fourth is the long.
        return new VisionImageMetadataParcel(first, second, third, fourth, fifth);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of length i with every slot null, as used when unmarshalling a
        // Parcelable array.
        return new VisionImageMetadataParcel[i];
    }
}
