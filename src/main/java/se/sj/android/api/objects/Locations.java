/*
 * Holds a list of ApiLocation entries as a storable object.
 */
package se.sj.android.api.objects;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Locations extends StorableObject {

    public List<ApiLocation> locations;

    public Locations() {
        // Collections.emptyList is immutable, so callers must assign a new list rather than add
        // entries to this one.
        this(Collections.emptyList());
    }

    public Locations(List<ApiLocation> locations) {
        this.locations = locations;
    }

    @Override
    public String toString() {
        return locations.toString();
    }
}
