/*
 * Converts an OptionsFragmentResult to and from an Android Parcel, with the same layout rules as
 * the parameter wrapper. writeOptionsFragmentResult and readOptionsFragmentResult must handle
 * analytics, addedPrice, segmentKey, traditionalPlacement, pickedOptions and seatmapState in the
 * same order. The placement is a plain object, written field by field after a -1/1 marker.
 * pickedOptions, a map of maps, is flattened into counts, markers and string pairs. Nulls at
 * either map level survive because -1 is written where a count or key would go.
 */
package se.sj.android.purchase.options;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.parceler.ParcelWrapper;

import se.sj.android.api.parameters.TraditionalPlacementParameter;

public class OptionsFragmentResult$$Parcelable implements Parcelable, ParcelWrapper<OptionsFragmentResult> {

    /**
     * Parcel uses this public static CREATOR to rebuild wrappers through the Parcel constructor.
     */
    public static final Creator$$146 CREATOR = new Creator$$146();

    private OptionsFragmentResult optionsFragmentResult;

    /**
     * A leading -1 restores a null result without reading further.
     */
    public OptionsFragmentResult$$Parcelable(Parcel parcel) {
        optionsFragmentResult = parcel.readInt() == -1
                ? null : readOptionsFragmentResult(parcel);
    }

    public OptionsFragmentResult$$Parcelable(OptionsFragmentResult optionsFragmentResult) {
        this.optionsFragmentResult = optionsFragmentResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (optionsFragmentResult == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOptionsFragmentResult(optionsFragmentResult, parcel, flags);
        }
    }

    /**
     * Reads fields in exactly the order writeOptionsFragmentResult writes them. A mismatch would
     * shift every later read.
     */
    private OptionsFragmentResult readOptionsFragmentResult(Parcel parcel) {
        OptionsFragmentResult result = new OptionsFragmentResult();
        result.analytics =
                parcel.readParcelable(
                        OptionsFragmentResult$$Parcelable.class.getClassLoader());
        result.addedPrice =
                parcel.readParcelable(
                        OptionsFragmentResult$$Parcelable.class.getClassLoader());
        result.segmentKey =
                parcel.
                        readParcelable(
                                OptionsFragmentResult$$Parcelable.class.getClassLoader());
        result.traditionalPlacement =
                parcel.readInt() == -1
                        ? null :
                        readTraditionalPlacementParameter(parcel);
        // pickedOptions always comes back as a HashMap, whatever Map type was written, so the
        // original iteration order is not kept.
        HashMap<Integer, Map<String, String>> stringMapHashMap;
        int size = parcel.readInt();
        if (size < 0) {
            stringMapHashMap = null;
        } else {
            stringMapHashMap = new HashMap<Integer, Map<String, String>>();
            for (int i = 0; i < size; i++) {
                Integer integer;
                // Each key carries a marker. Any negative marker gives a null key; otherwise the
                // int that follows is the key.
                if (parcel.readInt() < 0) {
                    integer = null;
                } else {
                    integer = parcel.readInt();
                }
                HashMap<String, String> stringHashMap;
                int innerSize = parcel.readInt();
                // A negative inner count stores a null value for this key, and 0 stores an empty
                // map.
                if (innerSize < 0) {
                    stringHashMap = null;
                } else {
                    stringHashMap = new HashMap<String, String>();
                    for (int j = 0; j < innerSize; j++) {
                        // Java evaluates arguments left to right, so the first string read is the
                        // key and the second its value, matching the write order.
                        stringHashMap.put(parcel.readString(), parcel.readString());
                    }
                }
                stringMapHashMap.put(integer, stringHashMap);
            }
        }
        result.pickedOptions = stringMapHashMap;
        result.seatmapState =
                parcel.readParcelable(
                        OptionsFragmentResult$$Parcelable.class.getClassLoader());
        return result;
    }

    /**
     * Reads the placement fields in the order writeTraditionalPlacementParameter writes them. Any
     * of the strings may come back null if null was written.
     */
    private TraditionalPlacementParameter readTraditionalPlacementParameter(Parcel parcel) {
        TraditionalPlacementParameter
                traditionalPlacementParameter =
                new TraditionalPlacementParameter();
        traditionalPlacementParameter.seat = parcel.readString();
        traditionalPlacementParameter.carriage = parcel.readString();
        traditionalPlacementParameter.orientationId = parcel.readString();
        traditionalPlacementParameter.placement = parcel.readString();
        traditionalPlacementParameter.segmentKey =
                parcel.
                        readParcelable(
                                OptionsFragmentResult$$Parcelable.class.getClassLoader());
        traditionalPlacementParameter.compartmentPropertyId = parcel.readString();
        traditionalPlacementParameter.characteristicId = parcel.readString();
        return traditionalPlacementParameter;
    }

    private void writeOptionsFragmentResult(OptionsFragmentResult optionsFragmentResult,
            Parcel parcel, int flags) {
        parcel.writeParcelable(optionsFragmentResult.analytics, flags);
        parcel.writeParcelable(optionsFragmentResult.addedPrice, flags);
        parcel.writeParcelable(optionsFragmentResult.segmentKey, flags);
        if (optionsFragmentResult.traditionalPlacement == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTraditionalPlacementParameter(optionsFragmentResult.traditionalPlacement, parcel,
                    flags);
        }
        // Example: {3: {"a": "b"}} is written as 1, 1, 3, 1, "a", "b". A null key writes -1 in
        // place of 1 and the int.
        if (optionsFragmentResult.pickedOptions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(optionsFragmentResult.pickedOptions.size());
            Iterator<Entry<Integer, Map<String, String>>> iterator =
                    optionsFragmentResult.pickedOptions.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<Integer, Map<String, String>> integerMapEntry = iterator.next();
                if (integerMapEntry.getKey() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(integerMapEntry.getKey());
                }
                // The inner count is written even when it is zero, so an empty map stays distinct
                // from a null one.
                if (integerMapEntry.getValue() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(integerMapEntry.getValue().size());
                    Iterator<Entry<String, String>> iterator1 =
                            integerMapEntry.getValue().entrySet().iterator();
                    while (iterator1.hasNext()) {
                        Entry<String, String> stringStringEntry;
                        parcel.writeString((stringStringEntry = iterator1.next()).getKey());
                        parcel.writeString(stringStringEntry.getValue());
                    }
                }
            }
        }
        parcel.writeParcelable(optionsFragmentResult.seatmapState, flags);
    }

    /**
     * Field order here is what readTraditionalPlacementParameter depends on, including segmentKey
     * between the string fields.
     */
    private void writeTraditionalPlacementParameter(
            TraditionalPlacementParameter traditionalPlacementParameter,
            Parcel parcel, int flags) {
        parcel.writeString(traditionalPlacementParameter.seat);
        parcel.writeString(traditionalPlacementParameter.carriage);
        parcel.writeString(traditionalPlacementParameter.orientationId);
        parcel.writeString(traditionalPlacementParameter.placement);
        parcel.writeParcelable(traditionalPlacementParameter.segmentKey, flags);
        parcel.writeString(traditionalPlacementParameter.compartmentPropertyId);
        parcel.writeString(traditionalPlacementParameter.characteristicId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OptionsFragmentResult getParcel() {
        return optionsFragmentResult;
    }

    public static final class Creator$$146 implements Parcelable.Creator<OptionsFragmentResult$$Parcelable> {
        @Override
        public OptionsFragmentResult$$Parcelable createFromParcel(Parcel parcel) {
            return new OptionsFragmentResult$$Parcelable(parcel);
        }

        @Override
        public OptionsFragmentResult$$Parcelable[] newArray(int size) {
            return new OptionsFragmentResult$$Parcelable[size];
        }
    }
}
