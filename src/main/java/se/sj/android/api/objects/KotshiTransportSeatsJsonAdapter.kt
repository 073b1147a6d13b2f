package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiTransportSeatsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TransportSeats>("KotshiJsonAdapter(TransportSeats)") {
    private val transportSeatsSeatImmutableListAdapter: JsonAdapter<ImmutableList<TransportSeats.Seat>> =
    moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, TransportSeats.Seat::class.java))

    private val options: JsonReader.Options =
    JsonReader.Options.of("id", "seatModels")

    override fun toJson(jsonwriter: JsonWriter, transportseats: TransportSeats?) {
        if(transportseats == null) {
            jsonwriter.nullValue()
            return
        }
        jsonwriter.beginObject()
        jsonwriter.name("id")
        jsonwriter.value(transportseats.id)
        jsonwriter.name("seatModels")
        this.transportSeatsSeatImmutableListAdapter.toJson(jsonwriter, transportseats.seats)
        jsonwriter.endObject()
    }

    override fun fromJson(jsonreader: JsonReader): TransportSeats? {
        if(jsonreader.peek() == JsonReader.Token.NULL) {
            return jsonreader.nextNull()
        }

        jsonreader.beginObject()
        var id: String? = null
        var seats: ImmutableList<TransportSeats.Seat>? = null
        while(jsonreader.hasNext()) {
            when (jsonreader.selectName(this.options)) {
                0 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    id = jsonreader.nextString()
                }

                1 -> seats = this.transportSeatsSeatImmutableListAdapter.fromJson(jsonreader)
                -1 -> {
                    jsonreader.skipName()
                    jsonreader.skipValue()
                }
            }
        }

        jsonreader.endObject()
        var builder: StringBuilder? = null
        if(id == null) {
            builder = null.appendNullableError("id")
        }
        if(seats == null) {
            builder = builder.appendNullableError("seats", "seatModels")
        }
        if(builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(jsonreader.path).append(')').toString())
        }
        return TransportSeats(id!!, seats!!)
    }
}
