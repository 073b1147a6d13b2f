/*
 * Multiride ticket search data: an ImmutableMap from String to String of discount search tokens
 * and the latest discount start date, with a Moshi adapter to and from JSON. The constructor
 * resolves both delegate adapters once. The date adapter is looked up through the @JsonQualifier
 * annotations on the latestDiscountStartDate accessor, so whichever qualified LocalDate adapter
 * Moshi holds decides the date format. toJson writes both keys every time, even when a value is
 * null.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableMap;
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
import java.util.LinkedHashSet;
import java.util.Set;

import org.threeten.bp.LocalDate;

final class AutoValue_SearchMultirideTicketData extends $AutoValue_SearchMultirideTicketData {

    AutoValue_SearchMultirideTicketData(
        ImmutableMap<String, String> discountSearchTokens,
        LocalDate latestDiscountStartDate
    ) {
        super(discountSearchTokens, latestDiscountStartDate);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<SearchMultirideTicketData> {

        private static final String[] NAMES = new String[] {"discountSearchTokens", "latestDiscountStartDate"};
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<ImmutableMap<String, String>> discountSearchTokensAdapter;
        private final JsonAdapter<LocalDate> latestDiscountStartDateAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            // A class literal cannot carry type arguments, so Types.newParameterizedType builds
            // ImmutableMap<String, String> for Moshi to choose a map adapter.
            discountSearchTokensAdapter = adapter(moshi, Types.newParameterizedType(ImmutableMap.class, String.class, String.class));
            // Passing null as the type makes adapterWithQualifier use the accessor's own generic
            // return type, here LocalDate.
            latestDiscountStartDateAdapter = adapterWithQualifier(moshi, "latestDiscountStartDate", null);
        }

        @Override public SearchMultirideTicketData fromJson(JsonReader reader) throws IOException {
            ImmutableMap<String, String> discountSearchTokens = null;
            LocalDate latestDiscountStartDate = null;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        discountSearchTokens = discountSearchTokensAdapter.fromJson(reader);
                        break;
                    case 1:
                        latestDiscountStartDate = latestDiscountStartDateAdapter.fromJson(reader);
                        break;
                    default:
                        reader.nextName();
                        reader.skipValue();
                }
            }
            reader.endObject();

            return new AutoValue_SearchMultirideTicketData(
                discountSearchTokens,
                latestDiscountStartDate);
        }

        @Override public void toJson(JsonWriter writer, SearchMultirideTicketData value) throws IOException {
            writer.beginObject();
            writer.name("discountSearchTokens");
            discountSearchTokensAdapter.toJson(writer, value.discountSearchTokens());
            // There is no null check here: a null date goes to the date adapter, and what it
            // writes depends on that adapter.
            writer.name("latestDiscountStartDate");
            latestDiscountStartDateAdapter.toJson(writer, value.latestDiscountStartDate());
            writer.endObject();
        }

        private JsonAdapter adapter(Moshi moshi, Type adapterType) {
            return moshi.adapter(adapterType);
        }

        // Builds an adapter that honours the JSON qualifier annotations on the named accessor
        private JsonAdapter adapterWithQualifier(Moshi moshi, String methodName, Type adapterType) {
            // getMethod finds only public methods, inherited ones included, by exact name; any
            // other name ends in the RuntimeException below.
            try {
                Method method = SearchMultirideTicketData.class.getMethod(methodName);
                // LinkedHashSet keeps the qualifiers in annotation order and drops duplicates.
                Set<Annotation> qualifiers = new LinkedHashSet<>();
                for (Annotation annotation : method.getAnnotations()) {
                    // Only annotations whose own type carries @JsonQualifier are collected; all
                    // other annotations on the accessor are ignored.
                    if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                        qualifiers.add(annotation);
                    }
                }
                Type returnType = method.getGenericReturnType();
                // With a given type, a parameterized return type keeps its raw class and takes the
                // given type as its argument, so a List<X> accessor and String give List<String>;
                // a type-variable return keeps the given type, and any other return type replaces
                // it.
                if (adapterType != null) {
                    if (returnType instanceof ParameterizedType) {
                        adapterType = Types.newParameterizedType(((ParameterizedType) returnType).getRawType(), adapterType);
                    } else if (!(returnType instanceof TypeVariable)) {
                        adapterType = returnType;
                    }
                } else {
                    adapterType = returnType;
                }
                // Moshi picks the adapter by the type together with this qualifier set, so an
                // empty set selects the unqualified adapter for the type.
                return moshi.adapter(adapterType, qualifiers);
            } catch (NoSuchMethodException e) {
                // Wrapping the checked exception lets a bad name surface from the MoshiJsonAdapter
                // constructor as an unchecked error.
                throw new RuntimeException("No method named " + methodName, e);
            }
        }
    }
}
