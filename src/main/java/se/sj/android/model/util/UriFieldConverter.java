/*
 * Cupboard field converter for Uri members, used when such entities are read from cursors and
 * written to ContentValues.
 */
package se.sj.android.model.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;

/**
 * Stores Uri values as TEXT, in the form Uri.toString() gives and Uri.parse() reads back.
 */
public class UriFieldConverter implements FieldConverter<Uri> {
    @Override
    public Uri fromCursorValue(Cursor cursor, int columnIndex) {
        return Uri.parse(cursor.getString(columnIndex));
    }

    @Override
    public void toContentValue(Uri value, String key, ContentValues values) {
        values.put(key, value.toString());
    }

    @Override
    public EntityConverter.ColumnType getColumnType() {
        // The declared TEXT type matches the string that toContentValue writes.
        return EntityConverter.ColumnType.TEXT;
    }
}
