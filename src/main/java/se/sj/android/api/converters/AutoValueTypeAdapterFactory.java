package se.sj.android.api.converters;

import com.google.gson.TypeAdapterFactory;

/**
 * Utility class that provides GsonTypeAdapters for autovalue objects
 */
public abstract class AutoValueTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * The only way to get the factory; it returns the hand-written subclass.
     */
    public static TypeAdapterFactory create() {
        return new AutoValueGson_AutoValueTypeAdapterFactory();
    }

}
