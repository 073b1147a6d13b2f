/*
 * Picks the JSON adapter for six station and where-to-stand types from each type's static
 * jsonAdapter(moshi) method. It returns the first match in order for a raw type that equals or
 * extends a listed class. It checks the same types in the same order as
 * AutoValueMoshi_SJAutoValueJsonAdapterFactory, so both return the same adapters for the same
 * request. Annotated or unlisted requests get null.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import se.sj.android.api.objects.Station;
import se.sj.android.api.objects.WhereToStandApiResponse;
import se.sj.android.api.objects.WhereToStandCarriage;
import se.sj.android.api.objects.WhereToStandSign;

public final class AutoValueMoshi_WhereToStandAdapterFactory extends WhereToStandAdapterFactory {
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // Qualified requests are declined so that annotation-specific adapters can take them.
    if (!annotations.isEmpty()) {
      return null;
    }
    Class<?> rawType = Types.getRawType(type);
    if (Station.class.isAssignableFrom(rawType)) {
      return Station.jsonAdapter(moshi);
    }
    if (Station.SJAPI.class.isAssignableFrom(rawType)) {
      return Station.SJAPI.jsonAdapter(moshi);
    }
    if (Station.SJMG.class.isAssignableFrom(rawType)) {
      return Station.SJMG.jsonAdapter(moshi);
    }
    if (WhereToStandApiResponse.class.isAssignableFrom(rawType)) {
      return WhereToStandApiResponse.jsonAdapter(moshi);
    }
    if (WhereToStandCarriage.class.isAssignableFrom(rawType)) {
      return WhereToStandCarriage.jsonAdapter(moshi);
    }
    if (WhereToStandSign.class.isAssignableFrom(rawType)) {
      return WhereToStandSign.jsonAdapter(moshi);
    }
    return null;
  }
}
