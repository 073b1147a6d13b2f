/*
 * Holds a track string, a carriage list, a sign list, two LatLng positions named for the train's
 * stop and back, and a screen direction, and converts them to and from JSON with Moshi. Every
 * field is optional: each adapter is null-safe and fromJson leaves absent keys null. toJson writes
 * only non-null fields, so which keys appear in the output follows which fields are set. The six
 * field adapters are resolved once, in the constructor, from the Moshi instance passed in.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_WhereToStandApiResponse extends $AutoValue_WhereToStandApiResponse {
    AutoValue_WhereToStandApiResponse(
        String track,
        ImmutableList<WhereToStandCarriage> carriages,
        ImmutableList<WhereToStandSign> standSigns,
        LatLng trainStopPosition,
        LatLng trainBackPosition,
        String screenDirection
    ) {
        super(track, carriages, standSigns, trainStopPosition, trainBackPosition, screenDirection);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<WhereToStandApiResponse> {
        /**
         * Positions must match the switch in fromJson: 0 track, 1 carriages, 2 standSigns, 3
         * trainStopPosition, 4 trainBackPosition, 5 screenDirection.
         */
        private static final String[] NAMES = {"track", "carriages", "standSigns", "trainStopPosition", "trainBackPosition", "screenDirection"};

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> trackAdapter;
        private final JsonAdapter<
            ImmutableList<se.sj.android.api.objects.WhereToStandCarriage>
            > carriagesAdapter;
        private final JsonAdapter<
            ImmutableList<se.sj.android.api.objects.WhereToStandSign>
            > standSignsAdapter;
        /**
         * Both positions go through the adapter Moshi supplies for LatLng, so how a position looks
         * in JSON depends on that Moshi instance.
         */
        private final JsonAdapter<LatLng> trainStopPositionAdapter;
        private final JsonAdapter<LatLng> trainBackPositionAdapter;
        private final JsonAdapter<String> screenDirectionAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.trackAdapter = adapter(moshi, String.class).nullSafe();
            // The list type is built with Types.newParameterizedType since a generic type cannot
            // be written as a class literal; nullSafe lets a JSON null list read as a Java null.
            this.carriagesAdapter = adapter(
                moshi,
                Types.newParameterizedType(
                    ImmutableList.class,
                    se.sj.android.api.objects.WhereToStandCarriage.class
                )
            ).nullSafe();
            this.standSignsAdapter = adapter(
                moshi,
                Types.newParameterizedType(
                    ImmutableList.class,
                    se.sj.android.api.objects.WhereToStandSign.class
                )
            ).nullSafe();
            this.trainStopPositionAdapter = adapter(moshi, LatLng.class).nullSafe();
            this.trainBackPositionAdapter = adapter(moshi, LatLng.class).nullSafe();
            this.screenDirectionAdapter = adapter(moshi, String.class).nullSafe();
        }

        @Override
        public WhereToStandApiResponse fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            String track = null;
            ImmutableList<se.sj.android.api.objects.WhereToStandCarriage> carriages = null;
            ImmutableList<se.sj.android.api.objects.WhereToStandSign> standSigns = null;
            LatLng trainStopPosition = null;
            LatLng trainBackPosition = null;
            String screenDirection = null;
            // Keys may come in any order, and a repeated key keeps its last value. Unknown keys
            // (selectName gives -1) are skipped along with their value. For example,
            // {"track":"4","foo":[1]} yields track "4" and five null fields.
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        track = trackAdapter.fromJson(reader);
                        break;
                    case 1:
                        carriages = carriagesAdapter.fromJson(reader);
                        break;
                    case 2:
                        standSigns = standSignsAdapter.fromJson(reader);
                        break;
                    case 3:
                        trainStopPosition = trainStopPositionAdapter.fromJson(reader);
                        break;
                    case 4:
                        trainBackPosition = trainBackPositionAdapter.fromJson(reader);
                        break;
                    case 5:
                        screenDirection = screenDirectionAdapter.fromJson(reader);
                        break;

                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            // Nulls reach the constructor as they are; nothing in this method requires any field
            // to be present.
            return new AutoValue_WhereToStandApiResponse(
                track,
                carriages,
                standSigns,
                trainStopPosition,
                trainBackPosition,
                screenDirection
            );
        }

        @Override
        public void toJson(JsonWriter writer, WhereToStandApiResponse value) throws IOException {
            writer.beginObject();
            // Each field is read once into a local and tested before its name is written, so a
            // null field produces neither key nor value. A response with only screenDirection set
            // writes a one-key object.
            String track = value.track();
            if (track != null) {
                writer.name("track");
                trackAdapter.toJson(writer, track);
            }
            ImmutableList<se.sj.android.api.objects.WhereToStandCarriage> carriages = value.carriages();
            if (carriages != null) {
                writer.name("carriages");
                carriagesAdapter.toJson(writer, carriages);
            }
            ImmutableList<se.sj.android.api.objects.WhereToStandSign> standSigns = value.standSigns();
            if (standSigns != null) {
                writer.name("standSigns");
                standSignsAdapter.toJson(writer, standSigns);
            }
            LatLng trainStopPosition = value.trainStopPosition();
            if (trainStopPosition != null) {
                writer.name("trainStopPosition");
                trainStopPositionAdapter.toJson(writer, trainStopPosition);
            }
            LatLng trainBackPosition = value.trainBackPosition();
            if (trainBackPosition != null) {
                writer.name("trainBackPosition");
                trainBackPositionAdapter.toJson(writer, trainBackPosition);
            }
            String screenDirection = value.screenDirection();
            if (screenDirection != null) {
                writer.name("screenDirection");
                screenDirectionAdapter.toJson(writer, screenDirection);
            }
            writer.endObject();
        }

        /**
         * Returns a raw JsonAdapter so one helper can serve string, list and LatLng fields; the
         * constructor's assignments are unchecked as a result.
         */
        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }
    }
}
