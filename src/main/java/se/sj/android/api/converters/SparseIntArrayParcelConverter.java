/*
 * Writes a SparseIntArray to a Parcel as its size followed by key/value int pairs, with size -1
 * marking null, and reads it back in the same order; for example {3: 7} becomes 1, 3, 7.
 */
package se.sj.android.api.converters;

import android.os.Parcel;
import android.util.SparseIntArray;

import org.parceler.ParcelConverter;

public class SparseIntArrayParcelConverter implements ParcelConverter<SparseIntArray> {

    @Override
    public void toParcel(SparseIntArray input, Parcel parcel) {
        if (input == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(input.size());
            // Pairs go out in ascending key order, which suits fromParcel's use of append for
            // increasing keys.
            for (int i = 0; i < input.size(); i++) {
                parcel.writeInt(input.keyAt(i));
                parcel.writeInt(input.valueAt(i));
            }
        }
    }

    @Override
    public SparseIntArray fromParcel(Parcel parcel) {
        int size = parcel.readInt();
        SparseIntArray sparseIntArray;
        if (size < 0) {
            sparseIntArray = null;
        } else {
            sparseIntArray = new SparseIntArray(size);
            for (int i = 0; i < size; i++) {
                int key = parcel.readInt();
                int value = parcel.readInt();
                sparseIntArray.append(key, value);
            }
        }
        return sparseIntArray;
    }

}
