/*
 * Wraps a UnifiedDiscounts so it can be written to an Android Parcel and rebuilt from one.
 * writeToParcel writes a marker int (-1 for a null object, 1 otherwise) and then the discounts
 * list as a count followed by each element. The Parcel constructor reads the same marker and list
 * in the same order, so the write and read methods must stay in step field by field. CREATOR is
 * what Android uses to rebuild the wrapper, and getParcel hands back the wrapped object.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UnifiedDiscounts$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.api.objects.UnifiedDiscounts> {

    private se.sj.android.api.objects.UnifiedDiscounts unifiedDiscounts$$0;

    public UnifiedDiscounts$$Parcelable(android.os.Parcel parcel$$3) {
        se.sj.android.api.objects.UnifiedDiscounts unifiedDiscounts$$2;
        // A -1 marker means a null object was written; any other value means the list data
        // follows.
        if (parcel$$3.readInt() == -1) {
            unifiedDiscounts$$2 = null;
        } else {
            unifiedDiscounts$$2 = readse_sj_android_api_objects_UnifiedDiscounts(parcel$$3);
        }
        unifiedDiscounts$$0 = unifiedDiscounts$$2;
    }

    public UnifiedDiscounts$$Parcelable(se.sj.android.api.objects.UnifiedDiscounts unifiedDiscounts$$2) {
        unifiedDiscounts$$0 = unifiedDiscounts$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        if (unifiedDiscounts$$0 == null) {
            parcel$$4.writeInt(-1);
        } else {
            parcel$$4.writeInt(1);
            writese_sj_android_api_objects_UnifiedDiscounts(unifiedDiscounts$$0, parcel$$4, flags);
        }
    }

    private se.sj.android.api.objects.UnifiedDiscounts readse_sj_android_api_objects_UnifiedDiscounts(android.os.Parcel parcel$$5) {
        java.util.List<se.sj.android.api.objects.UnifiedDiscount> list$$0;
        se.sj.android.api.objects.UnifiedDiscounts unifiedDiscounts$$1 = new se.sj.android.api.objects.UnifiedDiscounts();
        int int$$0 = parcel$$5.readInt();
        // A negative count restores a null list, while an empty list was written as 0 and comes
        // back as an empty ArrayList, so null and empty stay distinct.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<se.sj.android.api.objects.UnifiedDiscount>();
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                // Elements are read back one by one with this class's loader, in the order
                // writeParcelable wrote them.
                list$$0.add((se.sj.android.api.objects.UnifiedDiscount) parcel$$5.readParcelable(UnifiedDiscounts$$Parcelable.class.getClassLoader()));
            }
        }
        // The field is assigned directly on the object made by the package-private no-arg
        // constructor, so nothing else in it is set.
        unifiedDiscounts$$1.discounts = list$$0;
        return unifiedDiscounts$$1;
    }

    private void writese_sj_android_api_objects_UnifiedDiscounts(se.sj.android.api.objects.UnifiedDiscounts unifiedDiscounts$$2, android.os.Parcel parcel$$6, int flags) {
        if (unifiedDiscounts$$2.discounts == null) {
            parcel$$6.writeInt(-1);
        } else {
            // The size goes first so the reader knows how many elements to read back.
            parcel$$6.writeInt(unifiedDiscounts$$2.discounts.size());
            for (se.sj.android.api.objects.UnifiedDiscount unifiedDiscount : unifiedDiscounts$$2.discounts) {
                parcel$$6.writeParcelable(unifiedDiscount, flags);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public se.sj.android.api.objects.UnifiedDiscounts getParcel() {
        return unifiedDiscounts$$0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances.
     */
    public static final Creator$$110 CREATOR = new Creator$$110();
    public static final class Creator$$110 implements Parcelable.Creator<UnifiedDiscounts$$Parcelable> {


        @Override
        public UnifiedDiscounts$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new UnifiedDiscounts$$Parcelable(parcel$$0);
        }

        @Override
        public UnifiedDiscounts$$Parcelable[] newArray(int size) {
            return new UnifiedDiscounts$$Parcelable[size];
        }
    }
}
