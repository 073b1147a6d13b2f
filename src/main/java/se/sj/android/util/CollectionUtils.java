package se.sj.android.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Adds app-specific helpers to the library CollectionUtils.
 */
public class CollectionUtils extends com.melsanor.apputils.common.util.CollectionUtils {

    /**
     * Adds the string to the collection only if the string is not empty.
     */
    public static <T extends CharSequence> void addUnlessEmpty(Collection<T> items, T item) {
        if (!TextUtils.isEmpty(item)) {
            items.add(item);
        }
    }

    public static <T> T first(Collection<T> collection) {
        // Lists go to the List overload. A null or empty collection returns null.
        if (collection instanceof List) {
            // It takes a List so fine to call this directly
            return first((List<T>) collection);
        } else if (collection != null) {
            Iterator<T> it = collection.iterator();
            if (it.hasNext()) {
                return it.next();
            }
        }

        return null;
    }

    /**
     * Returns the size of the collection. If it's null, 0 will be returned.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
