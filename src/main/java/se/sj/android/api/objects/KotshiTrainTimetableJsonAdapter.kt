/*
 * Maps TrainTimetable to and from a JSON object with eight keys. Strings are read directly, while
 * date, trainPosition and stops go to Moshi adapters for LocalDate, LatLng and ImmutableList of
 * Stop, resolved once per adapter instance. fromJson gathers every field into a nullable local,
 * then checks the three required ones together, so one exception lists all that are missing; the
 * other five may be absent. toJson writes the same keys in the same order, storing
 * firebaseUpdatedTimestamp under sjti_updatedAt.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.time.LocalDate

class KotshiTrainTimetableJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TrainTimetable>("KotshiJsonAdapter(TrainTimetable)") {
  /**
   * Resolved in the constructor, so a missing adapter for any of these three types surfaces when
   * this class is created, not on the first parse.
   */
  private val dateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(), "date")
  private val trainPositionAdapter: JsonAdapter<LatLng> = moshi.adapter(LatLng::class.java, emptySet(), "trainPosition")
  private val stopsAdapter: JsonAdapter<ImmutableList<Stop>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Stop::class.java), emptySet(), "stops")

    /**
     * Index order here must match the when branches in fromJson: for example, 7 is sjti_updatedAt,
     * which is read into firebaseUpdatedTimestamp, so inserting a name in the middle shifts every
     * later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trainNumber", "date", "otn", "trainPosition", "productDescription", "producerDescription", "stops", "sjti_updatedAt")
    override fun toJson(writer: JsonWriter, value: TrainTimetable?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("trainNumber")
    writer.value(value.trainNumber)
writer.name("date")
    dateAdapter.toJson(writer, value.date)
writer.name("otn")
    // Optional strings go straight to writer.value; when one is null, the writer's serializeNulls
    // setting decides whether the key is written as null or dropped.
    writer.value(value.otn)
writer.name("trainPosition")
    trainPositionAdapter.toJson(writer, value.trainPosition)
writer.name("productDescription")
    writer.value(value.productDescription)
writer.name("producerDescription")
    writer.value(value.producerDescription)
writer.name("stops")
    stopsAdapter.toJson(writer, value.stops)
writer.name("sjti_updatedAt")
    writer.value(value.firebaseUpdatedTimestamp)
writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TrainTimetable? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var error: StringBuilder? = null
        var trainNumber: String? = null
        var date: LocalDate? = null
        var otn: String? = null
        var trainPosition: LatLng? = null
        var productDescription: String? = null
        var producerDescription: String? = null
        var stops: ImmutableList<Stop>? = null
        var firebaseUpdatedTimestamp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is skipped rather than stored, so it counts as absent,
                    // and a duplicate key that carries a value still wins; nextString also accepts
                    // a number token and returns its text, so 5012 becomes "5012".
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else trainNumber = reader.nextString()
                }
                1 -> {
                    date = dateAdapter.fromJson(reader)
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else otn = reader.nextString()
                }
                3 -> {
                    trainPosition = trainPositionAdapter.fromJson(reader)
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else productDescription = reader.nextString()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else producerDescription = reader.nextString()
                }
                6 -> {
                    stops = stopsAdapter.fromJson(reader)
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else firebaseUpdatedTimestamp = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All three required checks run before anything is thrown, so a payload missing both
        // trainNumber and stops produces one exception that names each of them.
        if (trainNumber == null) {
            error = error.appendNullableError("trainNumber")
        }
        if (date == null) {
            error = error.appendNullableError("date")
        }
        if (stops == null) {
            error = error.appendNullableError("stops")
        }

        if (error != null) {
            // reader.path is read after endObject, so it points at this object's place in the
            // document, such as an element inside an enclosing stops or timetable list.
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }

        // The !! assertions cannot fail here because each required local was checked above; the
        // optional fields pass through as null when absent.
        return TrainTimetable(
            trainNumber = trainNumber!!,
            date = date!!,
            otn = otn,
            trainPosition = trainPosition,
            productDescription = productDescription,
            producerDescription = producerDescription,
            stops = stops!!,
            firebaseUpdatedTimestamp = firebaseUpdatedTimestamp
        )
    }
}
