package se.sj.android.model.util;

import android.content.ContentValues;
import android.database.Cursor;

import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;

import org.joda.time.DateTime;

import se.sj.android.util.DateUtils;

/**
 * Stores DateTime values as TEXT using DateUtils serialization; both directions must use the
 * matching DateUtils format or stored rows will not read back.
 */
public class DateTimeConverter implements FieldConverter<DateTime> {
    @Override
    public DateTime fromCursorValue(Cursor cursor, int columnIndex) {
        return DateUtils.deserializeDateTime(cursor.getString(columnIndex));
    }

    @Override
    public void toContentValue(DateTime value, String key, ContentValues values) {
        values.put(key, DateUtils.serialize(value));
    }

    @Override
    public EntityConverter.ColumnType getColumnType() {
        return EntityConverter.ColumnType.TEXT;
    }
}
