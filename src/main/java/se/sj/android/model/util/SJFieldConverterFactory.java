/*
 * Lets Cupboard store any SourcedObject subclass field through SourcedObjectFieldConverter,
 * passing the concrete class so the object can be rebuilt from JSON; returning null declines every
 * other type.
 */
package se.sj.android.model.util;

import java.lang.reflect.Type;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.FieldConverter;
import nl.qbusict.cupboard.convert.FieldConverterFactory;

import se.sj.android.api.objects.SourcedObject;

public class SJFieldConverterFactory implements FieldConverterFactory {
    @Override
    public FieldConverter<?> create(Cupboard cupboard, Type type) {
        if (type instanceof Class && SourcedObject.class.isAssignableFrom((Class<?>) type)) {
            return new SourcedObjectFieldConverter(type);
        }
        return null;
    }
}
