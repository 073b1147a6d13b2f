package se.sj.android.model.util;

import android.content.ContentValues;
import android.database.Cursor;

import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;

import java.time.ZonedDateTime;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import se.sj.android.util.DateUtils;

/**
 * Stores DateTime values as TEXT in ISO 8601 form with the offset, which the DateUtils parser reads
 * back in the SJ zone.
 */
public class DateTimeConverter implements FieldConverter<DateTime> {
    @Override
    public DateTime fromCursorValue(Cursor cursor, int columnIndex) {
        ZonedDateTime dateTime = DateUtils.deserializeDateTime(cursor.getString(columnIndex));
        return new DateTime(dateTime.toInstant().toEpochMilli(), DateTimeZone.forID(dateTime.getZone().getId()));
    }

    @Override
    public void toContentValue(DateTime value, String key, ContentValues values) {
        values.put(key, value.toString());
    }

    @Override
    public EntityConverter.ColumnType getColumnType() {
        return EntityConverter.ColumnType.TEXT;
    }
}
