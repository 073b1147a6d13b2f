/*
 * Value for an interval given as separate start and stop dates and times, plus a Moshi adapter
 * that maps it to a JSON object keyed startDate, startTime, stopDate and stopTime. The adapter's
 * constructor finds each property's getter on WrappedInterval by reflection. It then asks Moshi
 * for an adapter of that getter's return type, together with any JsonQualifier annotations on the
 * getter, so each field's format follows those annotations. Every field adapter is null-safe, and
 * reading tolerates missing or unknown keys, while writing leaves out null fields entirely.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.LinkedHashSet;
import java.util.Set;

abstract class $AutoValue_WrappedInterval extends $$AutoValue_WrappedInterval {

  $AutoValue_WrappedInterval(
      LocalDate startDate,
      LocalTime startTime,
      LocalDate stopDate,
      LocalTime stopTime) {
    super(
        startDate,
        startTime,
        stopDate,
        stopTime);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<WrappedInterval> {

    private static final String[] NAMES = {
      "startDate",
      "startTime",
      "stopDate",
      "stopTime",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<LocalDate> startDateAdapter;
    private final JsonAdapter<LocalTime> startTimeAdapter;
    private final JsonAdapter<LocalDate> stopDateAdapter;
    private final JsonAdapter<LocalTime> stopTimeAdapter;

    /**
     * Each name must match a public no-argument method on WrappedInterval, or construction fails
     * with a RuntimeException. Because of nullSafe, a JSON null reads as null and a null value
     * writes as JSON null without reaching the inner adapter.
     */
    public MoshiJsonAdapter(Moshi moshi) {
      this.startDateAdapter = adapterWithQualifier(moshi, "startDate", null).nullSafe();
      this.startTimeAdapter = adapterWithQualifier(moshi, "startTime", null).nullSafe();
      this.stopDateAdapter = adapterWithQualifier(moshi, "stopDate", null).nullSafe();
      this.stopTimeAdapter = adapterWithQualifier(moshi, "stopTime", null).nullSafe();
    }

    @Override
    public WrappedInterval fromJson(JsonReader reader) throws IOException {
      // Each local stays null unless its key appears, so a JSON object without stopDate yields an
      // interval whose stopDate is null. The constructor receives these values as they are.
      LocalDate startDate = null;
      LocalTime startTime = null;
      LocalDate stopDate = null;
      LocalTime stopTime = null;
      reader.beginObject();
      while (reader.hasNext()) {
        int index = reader.selectName(OPTIONS);
        // selectName returns -1 for any key outside NAMES, and skipName plus skipValue consume
        // that pair so the loop carries on at the next key.
        if (index == -1) {
          reader.skipName();
          reader.skipValue();
          continue;
        }
        switch (index) {
          case 0:
            startDate = startDateAdapter.fromJson(reader);
            break;
          case 1:
            startTime = startTimeAdapter.fromJson(reader);
            break;
          case 2:
            stopDate = stopDateAdapter.fromJson(reader);
            break;
          case 3:
            stopTime = stopTimeAdapter.fromJson(reader);
            break;
          default:
            break;
        }
      }
      reader.endObject();
      return new AutoValue_WrappedInterval(
          startDate,
          startTime,
          stopDate,
          stopTime);
    }

    @Override
    public void toJson(JsonWriter writer, WrappedInterval object) throws IOException {
      writer.beginObject();
      // A null field is skipped, name and all. An interval with only startDate set therefore
      // writes a single startDate entry, and reading that back gives null for the other three,
      // which matches the source.
      LocalDate startDate = object.startDate();
      if (startDate != null) {
        writer.name("startDate");
        startDateAdapter.toJson(writer, startDate);
      }
      LocalTime startTime = object.startTime();
      if (startTime != null) {
        writer.name("startTime");
        startTimeAdapter.toJson(writer, startTime);
      }
      LocalDate stopDate = object.stopDate();
      if (stopDate != null) {
        writer.name("stopDate");
        stopDateAdapter.toJson(writer, stopDate);
      }
      LocalTime stopTime = object.stopTime();
      if (stopTime != null) {
        writer.name("stopTime");
        stopTimeAdapter.toJson(writer, stopTime);
      }
      writer.endObject();
    }

    /**
     * Builds the field's Type and qualifier set from the getter with the given name. getMethod
     * finds public methods only, including inherited ones.
     */
    private JsonAdapter adapterWithQualifier(Moshi moshi, String name, Type outerPropertyType) {
      try {
        Method getter = WrappedInterval.class.getMethod(name);
        Set<Annotation> qualifiers = new LinkedHashSet<>();
        for (Annotation annotation : getter.getAnnotations()) {
          // Only annotations whose own type is marked with JsonQualifier count, and every other
          // annotation on the getter is ignored. LinkedHashSet keeps them in the order found and
          // drops duplicates.
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            qualifiers.add(annotation);
          }
        }
        Type returnType = getter.getGenericReturnType();
        Type type;
        // All four callers pass null, so the getter's generic return type is used directly. A
        // non-null outer type would rebuild a parameterized return type with its raw type and the
        // outer type as the sole argument, or replace a type-variable return type outright. Any
        // other return type is kept.
        if (outerPropertyType == null) {
          type = returnType;
        } else if (returnType instanceof ParameterizedType) {
          type = Types.newParameterizedType(((ParameterizedType) returnType).getRawType(), outerPropertyType);
        } else if (returnType instanceof TypeVariable) {
          type = outerPropertyType;
        } else {
          type = returnType;
        }
        return moshi.adapter(type, qualifiers);
      } catch (NoSuchMethodException e) {
        // Wraps the checked exception so the adapter constructor fails unchecked, with the name
        // that was not found in the message.
        throw new RuntimeException("No method named " + name, e);
      }
    }
  }

}
