package se.sj.android.util;

import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

/**
 * The app's parcel helpers: the value types of {@link se.sj.android.util.legacy.SerializationUtils}
 * plus the java.time types. Each time value starts with a presence flag, 0 for null and 1 for a
 * value, and the readers return null for a 0.
 */
public class SerializationUtils extends se.sj.android.util.legacy.SerializationUtils {

    private static final SerializationUtils INSTANCE = new SerializationUtils();

    public static SerializationUtils get() {
        return INSTANCE;
    }

    /**
     * Seconds and nanoseconds are both written, so the instant is read back exactly.
     */
    public void writeInstant(@NonNull Parcel dest, @Nullable Instant instant) {
        if (instant == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(1);
        dest.writeLong(instant.getEpochSecond());
        dest.writeInt(instant.getNano());
    }

    public Instant readInstant(@NonNull Parcel source) {
        if (source.readInt() == 0) {
            return null;
        }
        long epochSecond = source.readLong();
        return Instant.ofEpochSecond(epochSecond, source.readInt());
    }

    public void writeLocalDate(@NonNull Parcel dest, @Nullable LocalDate date) {
        if (date == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(1);
        dest.writeLong(date.toEpochDay());
    }

    public LocalDate readLocalDate(@NonNull Parcel source) {
        return source.readInt() == 0 ? null : LocalDate.ofEpochDay(source.readLong());
    }

    /**
     * The instant and the zone id are written, so the date time comes back in its own zone.
     */
    public void writeDateTime(@NonNull Parcel dest, @Nullable ZonedDateTime dateTime) {
        if (dateTime == null) {
            dest.writeInt(0);
            return;
        }
        writeInstant(dest, dateTime.toInstant());
        dest.writeString(dateTime.getZone().getId());
    }

    public ZonedDateTime readDateTime(@NonNull Parcel source) {
        Instant instant = readInstant(source);
        if (instant == null) {
            return null;
        }
        return ZonedDateTime.ofInstant(instant, ZoneId.of(source.readString()));
    }

    /**
     * The date is kept as its epoch day; a missing key or a null bundle gives null.
     */
    public static LocalDate getLocalDate(@Nullable Bundle bundle, @NonNull String key) {
        if (bundle == null || !bundle.containsKey(key)) {
            return null;
        }
        return LocalDate.ofEpochDay(bundle.getLong(key));
    }

    /**
     * A null date removes the key.
     */
    public static void putLocalDate(@NonNull Bundle bundle, @NonNull String key, @Nullable LocalDate date) {
        if (date == null) {
            bundle.remove(key);
        } else {
            bundle.putLong(key, date.toEpochDay());
        }
    }
}
