package se.sj.android.extensions

import android.os.Parcel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/** Writes a presence flag, 1 or 0, and the value through write when it is not null. */
inline fun <T : Any> Parcel.writeNullable(value: T?, write: Parcel.(T) -> Unit) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        write(value)
    }
}

/** Reads a value written by [writeNullable]. */
inline fun <T : Any> Parcel.readNullable(read: Parcel.() -> T): T? = if (readInt() == 0) null else read()

fun Parcel.writeLocalDate(value: LocalDate) = writeLong(value.toEpochDay())

fun Parcel.readLocalDate(): LocalDate = LocalDate.ofEpochDay(readLong())

fun Parcel.writeLocalTime(value: LocalTime) = writeLong(value.toNanoOfDay())

fun Parcel.readLocalTime(): LocalTime = LocalTime.ofNanoOfDay(readLong())

fun Parcel.writeLocalDateTime(value: LocalDateTime) {
    writeLocalDate(value.toLocalDate())
    writeLocalTime(value.toLocalTime())
}

fun Parcel.readLocalDateTime(): LocalDateTime {
    val date = readLocalDate()
    return LocalDateTime.of(date, readLocalTime())
}
