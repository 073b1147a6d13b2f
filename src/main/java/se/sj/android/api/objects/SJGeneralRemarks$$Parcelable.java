/*
 * Wraps an SJGeneralRemarks for passing through an Android Parcel under the Parceler ParcelWrapper
 * contract. Only the leading marker is written, -1 for null and 1 otherwise, so a round trip
 * yields either null or a freshly constructed instance.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SJGeneralRemarks$$Parcelable implements Parcelable, ParcelWrapper<SJGeneralRemarks> {
    private SJGeneralRemarks remarks;

    public SJGeneralRemarks$$Parcelable(SJGeneralRemarks remarks) {
        this.remarks = remarks;
    }

    public SJGeneralRemarks$$Parcelable(Parcel parcel) {
        remarks = parcel.readInt() == -1 ? null : readSJGeneralRemarks(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (remarks == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSJGeneralRemarks(remarks, parcel, i);
        }
    }

    private SJGeneralRemarks readSJGeneralRemarks(Parcel parcel) {
        // Nothing past the marker is read, so the result is a default SJGeneralRemarks; any fields
        // added must be read here in the order writeSJGeneralRemarks writes them.
        SJGeneralRemarks remarks = new SJGeneralRemarks();

        return remarks;
    }

    private void writeSJGeneralRemarks(SJGeneralRemarks remarks, Parcel parcel, int i) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SJGeneralRemarks getParcel() {
        return remarks;
    }

    /**
     * Android looks up this CREATOR by name to rebuild wrappers and to allocate typed arrays.
     */
    public static final Creator$$92 CREATOR = new Creator$$92();
    public static final class Creator$$92 implements Creator<SJGeneralRemarks$$Parcelable> {
        public SJGeneralRemarks$$Parcelable createFromParcel(Parcel parcel) {
            return new SJGeneralRemarks$$Parcelable(parcel);
        }

        public SJGeneralRemarks$$Parcelable[] newArray(int size) {
            return new SJGeneralRemarks$$Parcelable[size];
        }
    }
}
