/*
 * Gson TypeAdapterFactory that maps four API types to the adapters their static typeAdapter(gson)
 * methods return, and returns null for any other type so that Gson falls back to other factories.
 * The checks use isAssignableFrom, so a subclass of a listed type gets its parent's adapter. The
 * checks run in order and the first match wins.
 */
package se.sj.android.api.converters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import se.sj.android.api.ApiError;
import se.sj.android.api.ApiException;
import se.sj.android.api.objects.PaymentConfirmation;
import se.sj.android.api.parameters.PaymentConfirmationParameter;

/**
 * The hand written variant of @AutoValue.GsonTypeAdapterFactory annotation, mapping each
 * supported type to its type adapter manually.
 */
public final class AutoValueGson_AutoValueTypeAdapterFactory extends AutoValueTypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The raw type drops generic arguments, so matching is by class only.
        Class<T> rawType = (Class<T>) type.getRawType();
        if (ApiError.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ApiError.typeAdapter(gson);
        }
        if (ApiException.ErrorResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ApiException.ErrorResponse.typeAdapter(gson);
        }
        if (PaymentConfirmation.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PaymentConfirmation.typeAdapter(gson);
        }
        if (PaymentConfirmationParameter.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PaymentConfirmationParameter.typeAdapter(gson);
        }
        // Null signals to Gson that this factory does not handle the requested type.
        return null;
    }
}
