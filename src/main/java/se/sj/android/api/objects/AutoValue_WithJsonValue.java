/*
 * Immutable pair of a source string and a value of type T. Both parts are required, and equality,
 * hashing and text are all built from both.
 */
package se.sj.android.api.objects;

final class AutoValue_WithJsonValue<T> extends WithJsonValue<T> {
    private final String sourceData;

    private final T value;

    AutoValue_WithJsonValue(String sourceData, T value) {
        // The arguments are checked in order, so when both are null the message names sourceData.
        if (sourceData == null) {
            throw new NullPointerException("Null sourceData");
        }
        this.sourceData = sourceData;
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
    }

    @Override
    public String sourceData() {
        return sourceData;
    }

    @Override
    public T value() {
        return value;
    }

    @Override
    public String toString() {
        return "WithJsonValue{"
            + "sourceData=" + sourceData + ", "
            + "value=" + value
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any WithJsonValue whatever its T, since the type argument is erased at runtime.
        // Two pairs with equal strings and equal values are equal.
        if (o instanceof WithJsonValue) {
            WithJsonValue<?> that = (WithJsonValue<?>) o;
            return this.sourceData.equals(that.sourceData())
                && this.value.equals(that.value());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= sourceData.hashCode();
        h *= 1000003;
        h ^= value.hashCode();
        return h;
    }
}
