package se.sj.android.util;

import android.os.Parcelable;

import java.util.Locale;

import org.parceler.ParcelWrapper;

import se.sj.android.api.ErrorUtils;

import timber.log.Timber;

public class Parcels {

    /**
     * Wrap a non-parcelable object using {@link org.parceler.Parcels}.
     * Objects that already are parcelable are logged and returned as they are.
     *
     * @param input The non-parcelable object
     * @return A {@link Parcelable} holding the given object
     */
    static public Parcelable wrap(Object input) {
        // A Parcelable input is logged as a misuse but still returned as it is, so callers keep
        // working.
        Parcelable wrapper;
        if (input instanceof Parcelable) {
            String msg = String.format(Locale.ENGLISH, "Tried to wrap a parcelable: %s", input.getClass());
            Exception ex = new Exception(msg);
            // The bare Exception only gives a stack trace for the log. The message-carrying ex is
            // the one reported.
            Timber.w(new Exception(), msg);
            ErrorUtils.logException(ex);
            wrapper = (Parcelable) input;
        } else {
            // Parceler requires a generated wrapper for the object's class.
            wrapper = org.parceler.Parcels.wrap(input);
        }
        return wrapper;
    }

    /**
     * Unwrap an object wrapped in a {@link ParcelWrapper}.
     * Parcelables that aren't wrapped are logged and returned as they are.
     *
     * @param wrapper  The parcelable holding the wrapped object
     * @param <T>      The type of the wrapped object.
     * @return The unwrapped object
     */
    static public <T> T unwrap(Parcelable wrapper) {
        // Null passes through as null.
        Object unwrap;
        if (wrapper == null) {
            unwrap = null;
        } else if (wrapper instanceof ParcelWrapper) {
            unwrap = ((ParcelWrapper)wrapper).getParcel();
        } else {
            String msg = String.format(Locale.ENGLISH, "Tried to unwrap a non wrapped parcel: %s", wrapper.getClass());
            Exception ex = new Exception(msg);
            Timber.w(new Exception(), msg);
            ErrorUtils.logException(ex);
            // An unwrapped Parcelable is returned itself. The unchecked cast to T can then fail at
            // the caller.
            unwrap = wrapper;
        }
        return (T) unwrap;
    }
}
