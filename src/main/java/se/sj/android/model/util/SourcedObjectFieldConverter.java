/*
 * Stores a SourcedObject column as TEXT holding its retained source JSON, and reads it back by
 * Gson deserialization into the type given at construction.
 */
package se.sj.android.model.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;

import se.sj.android.SJApplication;
import se.sj.android.api.objects.SourcedObject;

public class SourcedObjectFieldConverter implements FieldConverter<SourcedObject> {
    private final Gson mGson;
    private final Type mType;

    public SourcedObjectFieldConverter(Type type) {
        mGson = SJApplication.getGson();
        mType = type;
    }

    @Override
    public SourcedObject fromCursorValue(Cursor cursor, int index) {
        // mType is the concrete field class passed by SJFieldConverterFactory, so Gson builds that
        // subclass.
        return mGson.fromJson(cursor.getString(index), mType);
    }

    @Override
    public void toContentValue(SourcedObject value, String key, ContentValues values) {
        JsonElement data = value.getSourceData();
        // Writing needs the source JSON; when getSourceData() returns null, the write fails
        // instead of storing a column without data.
        if (data == null) {
            throw new IllegalArgumentException("Object has already been written");
        }
        values.put(key, data.toString());
    }

    @Override
    public EntityConverter.ColumnType getColumnType() {
        return EntityConverter.ColumnType.TEXT;
    }
}
