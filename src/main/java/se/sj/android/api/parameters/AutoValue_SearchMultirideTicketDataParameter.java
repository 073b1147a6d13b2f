/*
 * Moshi adapter for the multiride ticket search parameter, mapping the loyalty id, the departure
 * and arrival locations and the consumer between JSON and the value class. The two location
 * adapters are resolved through reflection on the value class's accessors, so any JSON qualifier
 * annotations on those accessors select the adapter; the other two use plain type lookups. Reading
 * skips unknown names and leaves absent fields null, and writing omits loyaltyId only when it is
 * null.
 */
package se.sj.android.api.parameters;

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

import se.sj.android.api.objects.BasicObject;

final class AutoValue_SearchMultirideTicketDataParameter extends $AutoValue_SearchMultirideTicketDataParameter {

	AutoValue_SearchMultirideTicketDataParameter(String loyaltyId, BasicObject departureLocation, BasicObject arrivalLocation, SearchMultirideTicketDataParameter.Consumer consumer) {
		super(loyaltyId, departureLocation, arrivalLocation, consumer);
	}

	public static final class MoshiJsonAdapter extends JsonAdapter<SearchMultirideTicketDataParameter> {

		/**
		 * The names that this adapter uses when serializing and deserializing.
		 */
		private static final String[] NAMES = new String[] {
			"loyaltyId",
			"departureLocation",
			"arrivalLocation",
			"consumer"
		};

		/**
		 * {@link JsonReader.Options} of {@link #NAMES}. Used when deserializing properties.
		 *
		 * @see JsonReader#selectName
		 */
		private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

		private final JsonAdapter<String> loyaltyIdAdapter;
		private final JsonAdapter<BasicObject> departureLocationAdapter;
		private final JsonAdapter<BasicObject> arrivalLocationAdapter;
		private final JsonAdapter<SearchMultirideTicketDataParameter.Consumer> consumerAdapter;

		public MoshiJsonAdapter(Moshi moshi) {
			// nullSafe lets a JSON null for loyaltyId read back as null; toJson separately leaves
			// the name out when the value is null.
			this.loyaltyIdAdapter = adapter(moshi, String.class).nullSafe();
			// A null type keeps the accessor's declared return type, so only its qualifier
			// annotations change the lookup.
			this.departureLocationAdapter = adapterWithQualifier(moshi, "departureLocation", null);
			this.arrivalLocationAdapter = adapterWithQualifier(moshi, "arrivalLocation", null);
			this.consumerAdapter = adapter(moshi, SearchMultirideTicketDataParameter.Consumer.class);
		}

		@Override
		public SearchMultirideTicketDataParameter fromJson(JsonReader reader) throws IOException {
			reader.beginObject();
			String loyaltyId = null;
			BasicObject departureLocation = null;
			BasicObject arrivalLocation = null;
			SearchMultirideTicketDataParameter.Consumer consumer = null;
			while (reader.hasNext()) {
				// The case numbers follow the order of NAMES; an unknown name gives -1 and goes to
				// default.
				switch (reader.selectName(OPTIONS)) {
				case 0:
					loyaltyId = loyaltyIdAdapter.fromJson(reader);
					break;

				case 1:
					departureLocation = departureLocationAdapter.fromJson(reader);
					break;

				case 2:
					arrivalLocation = arrivalLocationAdapter.fromJson(reader);
					break;

				case 3:
					consumer = consumerAdapter.fromJson(reader);
					break;

				default:
					// The unmatched name has not been consumed yet, so it is read before its value
					// is skipped.
					reader.nextName();
					reader.skipValue();
				}
			}
			reader.endObject();
			return new AutoValue_SearchMultirideTicketDataParameter(loyaltyId, departureLocation, arrivalLocation, consumer);
		}

		@Override
		public void toJson(JsonWriter writer, SearchMultirideTicketDataParameter value) throws IOException {
			writer.beginObject();
			String loyaltyId = value.loyaltyId();
			// A null loyaltyId is left out entirely instead of being written as null.
			if (loyaltyId != null) {
				writer.name("loyaltyId");
				loyaltyIdAdapter.toJson(writer, loyaltyId);
			}
			writer.name("departureLocation");
			departureLocationAdapter.toJson(writer, value.departureLocation());
			writer.name("arrivalLocation");
			arrivalLocationAdapter.toJson(writer, value.arrivalLocation());
			writer.name("consumer");
			consumerAdapter.toJson(writer, value.consumer());
			writer.endObject();
		}

		private JsonAdapter adapter(Moshi moshi, Type type) {
			return moshi.adapter(type);
		}

		private JsonAdapter adapterWithQualifier(Moshi moshi, String methodName, Type type) {
			try {
				Method method = SearchMultirideTicketDataParameter.class.getMethod(methodName);
				Set<Annotation> annotations = new LinkedHashSet<>();
				for (Annotation annotation : method.getAnnotations()) {
					if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
						annotations.add(annotation);
					}
				}
				Type returnType = method.getGenericReturnType();
				if (type != null) {
					if (returnType instanceof ParameterizedType) {
						returnType = Types.newParameterizedType(((ParameterizedType) returnType).getRawType(), type);
					} else if (returnType instanceof TypeVariable) {
						returnType = type;
					}
				}
				return moshi.adapter(returnType, annotations);
			}
			catch (NoSuchMethodException e) {
				// Raised while the adapter is being built, so renaming or removing an accessor
				// fails at construction rather than during parsing.
				throw new RuntimeException("No method named " + methodName, e);
			}
		}
	}

}
