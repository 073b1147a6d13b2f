package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated
import java.time.LocalDate

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class BotshinTrainTimetableJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TrainTimetable>("KotshiJsonAdapter(TrainTimetable)") {
    private val localDateAdapter: JsonAdapter<LocalDate> =
    moshi.adapter(LocalDate::class.java)

    private val latLngAdapter: JsonAdapter<LatLng> =
    moshi.adapter(LatLng::class.java)

    private val stopImmutableListAdapter: JsonAdapter<ImmutableList<Stop>> =
    moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Stop::class.java))

    private val options: JsonReader.Options =
    JsonReader.Options.of("trainNumber", "date", "otn", "trainPosition", "productDescription", "producerDescription", "stops", "sjti_updatedAt")

    override fun toJson(jsonwriter: JsonWriter, traintimetable: TrainTimetable?) {
        if(traintimetable == null) {
            jsonwriter.nullValue()
            return
        }
        jsonwriter.beginObject()
        jsonwriter.name("trainNumber")
        jsonwriter.value(traintimetable.trainNumber)
        jsonwriter.name("date")
        this.localDateAdapter.toJson(jsonwriter, traintimetable.date)
        jsonwriter.name("otn")
        jsonwriter.value(traintimetable.otn)
        jsonwriter.name("trainPosition")
        this.latLngAdapter.toJson(jsonwriter, traintimetable.trainPosition)
        jsonwriter.name("productDescription")
        jsonwriter.value(traintimetable.productDescription)
        jsonwriter.name("producerDescription")
        jsonwriter.value(traintimetable.producerDescription)
        jsonwriter.name("stops")
        this.stopImmutableListAdapter.toJson(jsonwriter, traintimetable.stops)
        jsonwriter.name("sjti_updatedAt")
        jsonwriter.value(traintimetable.firebaseUpdatedTimestamp)
        jsonwriter.endObject()
    }

    override fun fromJson(jsonreader: JsonReader): TrainTimetable? {
        if(jsonreader.peek() == JsonReader.Token.NULL) {
            return jsonreader.nextNull()
        }

        jsonreader.beginObject()
        var trainNumber: String? = null
        var date: LocalDate? = null
        var otn: String? = null
        var trainPosition: LatLng? = null
        var productDescription: String? = null
        var producerDescription: String? = null
        var stops: ImmutableList<Stop>? = null
        var sjti_updatedAt: String? = null
        while(jsonreader.hasNext()) {
            when (jsonreader.selectName(this.options)) {
                0 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    trainNumber = jsonreader.nextString()
                }

                1 -> date = this.localDateAdapter.fromJson(jsonreader)
                2 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    otn = jsonreader.nextString()
                }

                3 -> trainPosition = this.latLngAdapter.fromJson(jsonreader)
                4 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    productDescription = jsonreader.nextString()
                }

                5 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    producerDescription = jsonreader.nextString()
                }

                6 -> stops = this.stopImmutableListAdapter.fromJson(jsonreader)
                7 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    sjti_updatedAt = jsonreader.nextString()
                }

                -1 -> {
                    jsonreader.skipName()
                    jsonreader.skipValue()
                }
            }
        }

        jsonreader.endObject()
        var builder: StringBuilder? = null
        if(trainNumber == null) {
            builder = null.appendNullableError("trainNumber")
        }
        if(date == null) {
            builder = builder.appendNullableError("date")
        }
        if(stops == null) {
            builder = builder.appendNullableError("stops")
        }
        if(builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(jsonreader.path).append(')').toString())
        }
        return TrainTimetable(trainNumber!!, date!!, otn, trainPosition, productDescription, producerDescription, stops!!, sjti_updatedAt)
    }
}
