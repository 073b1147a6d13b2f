/*
 * Holds a station's timetable and converts it to and from JSON with Moshi. The timetable has an
 * int id, name and code strings, departure and arrival train lists, and an update stamp.
 * MoshiJsonAdapter resolves one adapter per field from the Moshi it is built with. fromJson reads
 * keys in any order into locals and builds the value only after the object closes. toJson writes
 * the fields back in a fixed order. The update stamp travels under the JSON key sjti_updatedAt
 * rather than under its field name.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_StationTimetable extends $AutoValue_StationTimetable {
    AutoValue_StationTimetable(
        int id,
        String stationName,
        String locationCode,
        String countryCode,
        ImmutableList<SJMGTrain> departures,
        ImmutableList<SJMGTrain> arrivals,
        String firebaseUpdatedTimestamp
    ) {
        super(id, stationName, locationCode, countryCode, departures, arrivals, firebaseUpdatedTimestamp);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<StationTimetable> {
        /**
         * Positions here must match the case numbers in fromJson: position 6 is the key
         * sjti_updatedAt, which fills firebaseUpdatedTimestamp. Reordering this array without the
         * switch would put values into the wrong fields.
         */
        private static final String[] NAMES = {"id", "stationName", "locationCode", "countryCode", "departures", "arrivals", "sjti_updatedAt"};

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<Integer> idAdapter;
        private final JsonAdapter<String> stationNameAdapter;
        private final JsonAdapter<String> locationCodeAdapter;
        private final JsonAdapter<String> countryCodeAdapter;
        private final JsonAdapter<
            ImmutableList<se.sj.android.api.objects.SJMGTrain>
            > departuresAdapter;
        private final JsonAdapter<
            ImmutableList<se.sj.android.api.objects.SJMGTrain>
            > arrivalsAdapter;
        private final JsonAdapter<String> firebaseUpdatedTimestampAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            // Integer.TYPE selects Moshi's primitive int adapter, which fails on a JSON null
            // instead of yielding null; unlike the stamp adapter it is not wrapped with nullSafe.
            this.idAdapter = adapter(moshi, Integer.TYPE);
            this.stationNameAdapter = adapter(moshi, String.class);
            this.locationCodeAdapter = adapter(moshi, String.class);
            this.countryCodeAdapter = adapter(moshi, String.class);
            // The list type is built at runtime with Types.newParameterizedType because
            // ImmutableList<SJMGTrain> cannot be written as a class literal.
            this.departuresAdapter = adapter(
                moshi, Types.newParameterizedType(
                    ImmutableList.class, se.sj.android.api.objects.SJMGTrain.class
                )
            );
            this.arrivalsAdapter = adapter(
                moshi, Types.newParameterizedType(
                    ImmutableList.class, se.sj.android.api.objects.SJMGTrain.class
                )
            );
            // Only the stamp adapter is null-safe, matching toJson, which leaves the key out when
            // the stamp is null.
            this.firebaseUpdatedTimestampAdapter = adapter(moshi, String.class).nullSafe();
        }

        @Override
        public StationTimetable fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            // Defaults for keys that never appear: id stays 0 and every other field stays null,
            // and these reach the constructor without any check here.
            int id = 0;
            String stationName = null;
            String locationCode = null;
            String countryCode = null;
            ImmutableList<se.sj.android.api.objects.SJMGTrain> departures = null;
            ImmutableList<se.sj.android.api.objects.SJMGTrain> arrivals = null;
            String firebaseUpdatedTimestamp = null;
            while (reader.hasNext()) {
                // selectName returns the index into NAMES for a known key and -1 otherwise. On -1
                // the name is not consumed, so default must skip both the name and its value. A
                // key seen twice keeps its last value.
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        id = idAdapter.fromJson(reader);
                        break;
                    case 1:
                        stationName = stationNameAdapter.fromJson(reader);
                        break;
                    case 2:
                        locationCode = locationCodeAdapter.fromJson(reader);
                        break;
                    case 3:
                        countryCode = countryCodeAdapter.fromJson(reader);
                        break;
                    case 4:
                        departures = departuresAdapter.fromJson(reader);
                        break;
                    case 5:
                        arrivals = arrivalsAdapter.fromJson(reader);
                        break;
                    case 6:
                        firebaseUpdatedTimestamp = firebaseUpdatedTimestampAdapter.fromJson(reader);
                        break;

                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new AutoValue_StationTimetable(
                id,
                stationName,
                locationCode,
                countryCode,
                departures,
                arrivals,
                firebaseUpdatedTimestamp
            );
        }

        @Override
        public void toJson(JsonWriter writer, StationTimetable value) throws IOException {
            writer.beginObject();
            writer.name("id");
            // id, the names, the codes and both lists are written unconditionally, so a null one
            // goes through its adapter rather than being left out.
            idAdapter.toJson(writer, value.id());
            writer.name("stationName");
            stationNameAdapter.toJson(writer, value.stationName());
            writer.name("locationCode");
            locationCodeAdapter.toJson(writer, value.locationCode());
            writer.name("countryCode");
            countryCodeAdapter.toJson(writer, value.countryCode());
            writer.name("departures");
            departuresAdapter.toJson(writer, value.departures());
            writer.name("arrivals");
            arrivalsAdapter.toJson(writer, value.arrivals());
            // The stamp is the only optional key: it is written as sjti_updatedAt when present and
            // omitted when null, so input lacking the key round-trips without it.
            String firebaseUpdatedTimestamp = value.firebaseUpdatedTimestamp();
            if (firebaseUpdatedTimestamp != null) {
                writer.name("sjti_updatedAt");
                firebaseUpdatedTimestampAdapter.toJson(writer, firebaseUpdatedTimestamp);
            }
            writer.endObject();
        }

        /**
         * Returns a raw JsonAdapter so one helper can fill fields of different generic types; the
         * assignments in the constructor are therefore unchecked.
         */
        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }
    }
}
