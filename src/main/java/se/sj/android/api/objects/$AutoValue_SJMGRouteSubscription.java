/*
 * Converts route subscriptions to and from JSON with Moshi, and gives the abstract base that the
 * concrete AutoValue_SJMGRouteSubscription extends. Each subscription pairs a device with from and
 * to stations and times, weekdays and train numbers. The nested adapter builds fourteen delegate
 * adapters from the supplied Moshi once. It reads by matching each key against a fixed name table
 * and writes properties in that same order. deviceType is the only property left out of the output
 * when null; every other property is always written. Absent keys leave object properties null and
 * leave enabled false.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.LocalTime;
import java.util.List;

abstract class $AutoValue_SJMGRouteSubscription extends $$AutoValue_SJMGRouteSubscription {

	/**
	 * Forwards all fourteen values unchanged, in order, to the superclass constructor.
	 */
	$AutoValue_SJMGRouteSubscription(
		String id,
		String deviceID,
		String deviceType,
		boolean enabled,
		String fromStationID,
		String fromStationLocationCode,
		String fromStationName,
		LocalTime fromTime,
		String toStationID,
		String toStationLocationCode,
		String toStationName,
		LocalTime toTime,
		List<String> weekdays,
		List<String> trainNumbers) {
		super(
			id,
			deviceID,
			deviceType,
			enabled,
			fromStationID,
			fromStationLocationCode,
			fromStationName,
			fromTime,
			toStationID,
			toStationLocationCode,
			toStationName,
			toTime,
			weekdays,
			trainNumbers);
	}

	public static final class MoshiJsonAdapter extends JsonAdapter<SJMGRouteSubscription> {

		/**
		 * selectName returns a position in this array, so the order must match the case labels in
		 * fromJson; "fromTime" is 7 and "trainNumbers" is 13, for example.
		 */
		private static final String[] NAMES = {
			"id",
			"deviceID",
			"deviceType",
			"enabled",
			"fromStationID",
			"fromStationLocationCode",
			"fromStationName",
			"fromTime",
			"toStationID",
			"toStationLocationCode",
			"toStationName",
			"toTime",
			"weekdays",
			"trainNumbers",
		};

		private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

		private final JsonAdapter<String> idAdapter;
		private final JsonAdapter<String> deviceIDAdapter;
		private final JsonAdapter<String> deviceTypeAdapter;
		private final JsonAdapter<Boolean> enabledAdapter;
		private final JsonAdapter<String> fromStationIDAdapter;
		private final JsonAdapter<String> fromStationLocationCodeAdapter;
		private final JsonAdapter<String> fromStationNameAdapter;
		private final JsonAdapter<LocalTime> fromTimeAdapter;
		private final JsonAdapter<String> toStationIDAdapter;
		private final JsonAdapter<String> toStationLocationCodeAdapter;
		private final JsonAdapter<String> toStationNameAdapter;
		private final JsonAdapter<LocalTime> toTimeAdapter;
		private final JsonAdapter<List<String>> weekdaysAdapter;
		private final JsonAdapter<List<String>> trainNumbersAdapter;

		public MoshiJsonAdapter(Moshi moshi) {
			idAdapter = adapter(moshi, String.class);
			deviceIDAdapter = adapter(moshi, String.class);
			// deviceType alone is wrapped in nullSafe, so a JSON null for it reads back as a Java
			// null.
			deviceTypeAdapter = adapter(moshi, String.class).nullSafe();
			// The primitive boolean type is requested, so this delegate handles JSON true and
			// false for enabled.
			enabledAdapter = adapter(moshi, boolean.class);
			fromStationIDAdapter = adapter(moshi, String.class);
			fromStationLocationCodeAdapter = adapter(moshi, String.class);
			fromStationNameAdapter = adapter(moshi, String.class);
			// Both time properties need a LocalTime adapter on the given Moshi. Resolving it here
			// makes a missing one fail when this adapter is constructed, not during a read.
			fromTimeAdapter = adapter(moshi, LocalTime.class);
			toStationIDAdapter = adapter(moshi, String.class);
			toStationLocationCodeAdapter = adapter(moshi, String.class);
			toStationNameAdapter = adapter(moshi, String.class);
			toTimeAdapter = adapter(moshi, LocalTime.class);
			weekdaysAdapter = adapter(moshi, Types.newParameterizedType(List.class, String.class));
			trainNumbersAdapter = adapter(moshi, Types.newParameterizedType(List.class, String.class));
		}

		@Override
		public SJMGRouteSubscription fromJson(JsonReader reader) throws IOException {
			// Object locals start null, so a missing key gives a null property; when a key
			// repeats, the later value replaces the earlier one.
			String id = null;
			String deviceID = null;
			String deviceType = null;
			// enabled is primitive, so when its key is absent the subscription is built with false
			// rather than null.
			boolean enabled = false;
			String fromStationID = null;
			String fromStationLocationCode = null;
			String fromStationName = null;
			LocalTime fromTime = null;
			String toStationID = null;
			String toStationLocationCode = null;
			String toStationName = null;
			LocalTime toTime = null;
			List<String> weekdays = null;
			List<String> trainNumbers = null;
			reader.beginObject();
			while (reader.hasNext()) {
				switch (reader.selectName(OPTIONS)) {
					case 0:
						id = idAdapter.fromJson(reader);
						break;
					case 1:
						deviceID = deviceIDAdapter.fromJson(reader);
						break;
					case 2:
						deviceType = deviceTypeAdapter.fromJson(reader);
						break;
					case 3:
						// The delegate's Boolean result is unboxed into the primitive local.
						enabled = enabledAdapter.fromJson(reader);
						break;
					case 4:
						fromStationID = fromStationIDAdapter.fromJson(reader);
						break;
					case 5:
						fromStationLocationCode = fromStationLocationCodeAdapter.fromJson(reader);
						break;
					case 6:
						fromStationName = fromStationNameAdapter.fromJson(reader);
						break;
					case 7:
						fromTime = fromTimeAdapter.fromJson(reader);
						break;
					case 8:
						toStationID = toStationIDAdapter.fromJson(reader);
						break;
					case 9:
						toStationLocationCode = toStationLocationCodeAdapter.fromJson(reader);
						break;
					case 10:
						toStationName = toStationNameAdapter.fromJson(reader);
						break;
					case 11:
						toTime = toTimeAdapter.fromJson(reader);
						break;
					case 12:
						weekdays = weekdaysAdapter.fromJson(reader);
						break;
					case 13:
						trainNumbers = trainNumbersAdapter.fromJson(reader);
						break;
					// selectName does not consume an unrecognized name, so skipName reads it and
					// skipValue drops its whole value, whether a scalar, an array or an object.
					case -1:
						reader.skipName();
						reader.skipValue();
				}
			}
			reader.endObject();
			return new AutoValue_SJMGRouteSubscription(
				id,
				deviceID,
				deviceType,
				enabled,
				fromStationID,
				fromStationLocationCode,
				fromStationName,
				fromTime,
				toStationID,
				toStationLocationCode,
				toStationName,
				toTime,
				weekdays,
				trainNumbers);
		}

		@Override
		public void toJson(JsonWriter writer, SJMGRouteSubscription routeSubscription) throws IOException {
			// Keys are written in the same order as NAMES, so output lists them in the order
			// fromJson's table does.
			writer.beginObject();
			writer.name("id");
			idAdapter.toJson(writer, routeSubscription.id());
			writer.name("deviceID");
			deviceIDAdapter.toJson(writer, routeSubscription.deviceID());
			// A null deviceType drops the key entirely instead of writing a JSON null.
			String deviceType = routeSubscription.deviceType();
			if (deviceType != null) {
				writer.name("deviceType");
				deviceTypeAdapter.toJson(writer, deviceType);
			}
			writer.name("enabled");
			enabledAdapter.toJson(writer, routeSubscription.enabled());
			writer.name("fromStationID");
			fromStationIDAdapter.toJson(writer, routeSubscription.fromStationID());
			writer.name("fromStationLocationCode");
			fromStationLocationCodeAdapter.toJson(writer, routeSubscription.fromStationLocationCode());
			writer.name("fromStationName");
			fromStationNameAdapter.toJson(writer, routeSubscription.fromStationName());
			writer.name("fromTime");
			fromTimeAdapter.toJson(writer, routeSubscription.fromTime());
			writer.name("toStationID");
			toStationIDAdapter.toJson(writer, routeSubscription.toStationID());
			writer.name("toStationLocationCode");
			toStationLocationCodeAdapter.toJson(writer, routeSubscription.toStationLocationCode());
			writer.name("toStationName");
			toStationNameAdapter.toJson(writer, routeSubscription.toStationName());
			writer.name("toTime");
			toTimeAdapter.toJson(writer, routeSubscription.toTime());
			writer.name("weekdays");
			weekdaysAdapter.toJson(writer, routeSubscription.weekdays());
			writer.name("trainNumbers");
			trainNumbersAdapter.toJson(writer, routeSubscription.trainNumbers());
			writer.endObject();
		}

		/**
		 * The raw return type allows assignment to each parameterized field without a cast, as an
		 * unchecked conversion.
		 */
		private JsonAdapter adapter(Moshi moshi, Type type) {
			return moshi.adapter(type);
		}

	}

}
