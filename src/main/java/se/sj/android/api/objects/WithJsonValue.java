/*
 * Pairs a parsed value with the JSON text it came from, so the raw source stays available beside
 * the parsed object.
 */
package se.sj.android.api.objects;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class WithJsonValue<T> {

    // The original json
    public abstract String sourceData();

    public abstract T value();

    public static <T> WithJsonValue<T> create(String sourceData, T value) {
        return new AutoValue_WithJsonValue<>(sourceData, value);
    }
}
