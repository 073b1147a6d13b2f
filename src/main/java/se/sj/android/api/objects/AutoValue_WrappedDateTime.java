/*
 * Holds a LocalDate and a LocalTime and converts them to and from a JSON object with keys date and
 * time through Moshi. Each field's adapter is found by reflecting on the matching accessor of
 * WrappedDateTime and passing its JsonQualifier annotations to Moshi. A qualifier placed on date()
 * or time() therefore decides how that value is read and written. Both fields are optional:
 * adapters are null-safe, absent keys read as null, and null fields are left out.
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

final class AutoValue_WrappedDateTime extends $AutoValue_WrappedDateTime {
    AutoValue_WrappedDateTime(LocalDate date, LocalTime time) {
        super(date, time);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<WrappedDateTime> {
        private static final String[] NAMES = {"date", "time"};

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<LocalDate> dateAdapter;
        private final JsonAdapter<LocalTime> timeAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            // The string must equal the accessor's name exactly, and getMethod finds only public
            // methods. A rename shows up as a RuntimeException when this adapter is built, not at
            // compile time.
            this.dateAdapter = adapterWithQualifier(moshi, "date", null).nullSafe();
            this.timeAdapter = adapterWithQualifier(moshi, "time", null).nullSafe();
        }

        @Override
        public WrappedDateTime fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            LocalDate date = null;
            LocalTime time = null;
            // Keys may arrive in either order; a body with only the time key yields a null date,
            // and any other key is skipped with its value.
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        date = dateAdapter.fromJson(reader);
                        break;
                    case 1:
                        time = timeAdapter.fromJson(reader);
                        break;

                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new AutoValue_WrappedDateTime(date, time);
        }

        @Override
        public void toJson(JsonWriter writer, WrappedDateTime value) throws IOException {
            writer.beginObject();
            // Only non-null parts are written, so a value with just a date gives an object with
            // the single key date.
            LocalDate date = value.date();
            if (date != null) {
                writer.name("date");
                dateAdapter.toJson(writer, date);
            }
            LocalTime time = value.time();
            if (time != null) {
                writer.name("time");
                timeAdapter.toJson(writer, time);
            }
            writer.endObject();
        }

        private JsonAdapter adapterWithQualifier(Moshi moshi, String methodName, Type type) {
            try {
                Method method = WrappedDateTime.class.getMethod(methodName);
                Set<Annotation> annotations = new LinkedHashSet<>();
                // Keeps only annotations whose own type carries @JsonQualifier, since those are
                // what select a qualified adapter from Moshi.
                for (Annotation annotation : method.getAnnotations()) {
                    if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                        annotations.add(annotation);
                    }
                }
                // The generic return type keeps type arguments, so a parameterized accessor type
                // reaches Moshi intact.
                Type returnType = method.getGenericReturnType();

                // When a type is given, it replaces the type argument of a parameterized return
                // type, or the whole type when the return type is a type variable.
                if (type != null) {
                    if (returnType instanceof ParameterizedType) {
                        returnType =
                            Types.newParameterizedType(((ParameterizedType) returnType).getRawType(),
                                type);
                    } else if (returnType instanceof TypeVariable) {
                        returnType = type;
                    }
                }

                return moshi.adapter(returnType, annotations);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("No method named " + methodName, e);
            }
        }
    }
}
