/*
 * Parcelable holder of a map from string keys to lists of BasicObject. It is written as the map
 * size followed by the map itself, and read back in the same order. get is a plain lookup that
 * returns null for a key that is absent.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

public class CompartmentProperties implements Parcelable {

    public final Map<String, List<BasicObject>> compartmentPropertiesMap;

    protected CompartmentProperties(Parcel in) {
        // The size is read first because writeToParcel wrote it first; reading out of order would
        // misalign the map data. The size only sets the initial capacity of the ArrayMap.
        compartmentPropertiesMap = new ArrayMap<>(in.readInt());
        // BasicObject's class loader is passed so that readMap can recreate the Parcelable values
        // inside the lists.
        in.readMap(compartmentPropertiesMap, BasicObject.class.getClassLoader());
    }

    public static final Creator<CompartmentProperties> CREATOR = new Creator<CompartmentProperties>() {
        @Override
        public CompartmentProperties createFromParcel(Parcel in) {
            return new CompartmentProperties(in);
        }

        @Override
        public CompartmentProperties[] newArray(int size) {
            return new CompartmentProperties[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(compartmentPropertiesMap.size());
        dest.writeMap(compartmentPropertiesMap);
    }

    public List<BasicObject> get(String key) {
        return compartmentPropertiesMap.get(key);
    }
}
