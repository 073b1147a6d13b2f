package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiTransportSeats_SeatJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TransportSeats.Seat>("KotshiJsonAdapter(TransportSeats.Seat)") {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
    moshi.adapter(RequiredBasicObject::class.java)

    private val basicObjectAdapter: JsonAdapter<BasicObject> =
    moshi.adapter(BasicObject::class.java)

    private val options: JsonReader.Options =
    JsonReader.Options.of("selected", "placementNumber", "characteristic", "direction", "orientation")

    override fun toJson(jsonwriter: JsonWriter, transportseats_seat: TransportSeats.Seat?) {
        if(transportseats_seat == null) {
            jsonwriter.nullValue()
            return
        }
        jsonwriter.beginObject()
        jsonwriter.name("selected")
        jsonwriter.value(transportseats_seat.isSelected)
        jsonwriter.name("placementNumber")
        jsonwriter.value(transportseats_seat.placementNumber)
        jsonwriter.name("characteristic")
        this.requiredBasicObjectAdapter.toJson(jsonwriter, transportseats_seat.characteristic)
        jsonwriter.name("direction")
        this.basicObjectAdapter.toJson(jsonwriter, transportseats_seat.direction)
        jsonwriter.name("orientation")
        this.requiredBasicObjectAdapter.toJson(jsonwriter, transportseats_seat.orientation)
        jsonwriter.endObject()
    }

    override fun fromJson(jsonreader: JsonReader): TransportSeats.Seat? {
        if(jsonreader.peek() == JsonReader.Token.NULL) {
            return jsonreader.nextNull()
        }

        jsonreader.beginObject()
        var isSelected: Boolean = false
        var isSelected_set: Boolean = false
        var placementNumber: String? = null
        var characteristic: RequiredBasicObject? = null
        var direction: BasicObject? = null
        var orientation: RequiredBasicObject? = null
        while(jsonreader.hasNext()) {
            when (jsonreader.selectName(this.options)) {
                0 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    isSelected = jsonreader.nextBoolean()
                    isSelected_set = true
                }

                1 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    placementNumber = jsonreader.nextString()
                }

                2 -> characteristic = this.requiredBasicObjectAdapter.fromJson(jsonreader)
                3 -> direction = this.basicObjectAdapter.fromJson(jsonreader)
                4 -> orientation = this.requiredBasicObjectAdapter.fromJson(jsonreader)
                -1 -> {
                    jsonreader.skipName()
                    jsonreader.skipValue()
                }
            }
        }

        jsonreader.endObject()
        var builder: StringBuilder? = null
        if(!isSelected_set) {
            builder = null.appendNullableError("isSelected", "selected")
        }
        if(placementNumber == null) {
            builder = builder.appendNullableError("placementNumber")
        }
        if(characteristic == null) {
            builder = builder.appendNullableError("characteristic")
        }
        if(direction == null) {
            builder = builder.appendNullableError("direction")
        }
        if(orientation == null) {
            builder = builder.appendNullableError("orientation")
        }
        if(builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(jsonreader.path).append(')').toString())
        }
        val creator = TransportSeats.Seat.CREATOR
        return TransportSeats.Seat(isSelected, placementNumber!!, characteristic!!, direction!!, orientation!!)
    }
}
