package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

/**
 * JSON adapter for [ResRobotDeparture].
 */
@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiResRobotDepartureJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResRobotDeparture>("KotshiJsonAdapter(ResRobotDeparture)") {
    private val resRobotProductListAdapter: JsonAdapter<List<ResRobotProduct>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResRobotProduct::class.java))

    private val resRobotProductAdapter: JsonAdapter<ResRobotProduct> = moshi.adapter(ResRobotProduct::class.java)

    private val resRobotStopsAdapter: JsonAdapter<ResRobotStops> = moshi.adapter(ResRobotStops::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "type",
            "stop",
            "stopid",
            "stopExtId",
            "time",
            "date",
            "rtTime",
            "rtDate",
            "rtTrack",
            "direction",
            "Product",
            "ProductAtStop",
            "Stops")

    override fun toJson(writer: JsonWriter, value: ResRobotDeparture?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("name")
        writer.value(value.name)
        writer.name("type")
        writer.value(value.type)
        writer.name("stop")
        writer.value(value.stop)
        writer.name("stopid")
        writer.value(value.stopid)
        writer.name("stopExtId")
        writer.value(value.stopExtId)
        writer.name("time")
        writer.value(value.time)
        writer.name("date")
        writer.value(value.date)
        writer.name("rtTime")
        writer.value(value.rtTime)
        writer.name("rtDate")
        writer.value(value.rtDate)
        writer.name("rtTrack")
        writer.value(value.rtTrack)
        writer.name("direction")
        writer.value(value.direction)
        writer.name("Product")
        resRobotProductListAdapter.toJson(writer, value.product)
        writer.name("ProductAtStop")
        resRobotProductAdapter.toJson(writer, value.productAtStop)
        writer.name("Stops")
        resRobotStopsAdapter.toJson(writer, value.stops)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ResRobotDeparture? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ResRobotDeparture>()
        }
        var stopid_set = false
        var stopExtId_set = false
        var time_set = false
        var date_set = false
        var rtTime_set = false
        var rtDate_set = false
        var rtTrack_set = false
        var product_set = false
        var productAtStop_set = false
        var stops_set = false
        var errorBuilder: StringBuilder? = null
        var name: String? = null
        var type: String? = null
        var stop: String? = null
        var stopid: String? = null
        var stopExtId: String? = null
        var time: String? = null
        var date: String? = null
        var rtTime: String? = null
        var rtDate: String? = null
        var rtTrack: String? = null
        var direction: String? = null
        var product: List<ResRobotProduct>? = null
        var productAtStop: ResRobotProduct? = null
        var stops: ResRobotStops? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        name = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        type = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        stop = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        stopid = reader.nextString()
                    }
                    stopid_set = true
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        stopExtId = reader.nextString()
                    }
                    stopExtId_set = true
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        time = reader.nextString()
                    }
                    time_set = true
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        date = reader.nextString()
                    }
                    date_set = true
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        rtTime = reader.nextString()
                    }
                    rtTime_set = true
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        rtDate = reader.nextString()
                    }
                    rtDate_set = true
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        rtTrack = reader.nextString()
                    }
                    rtTrack_set = true
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        direction = reader.nextString()
                    }
                }
                11 -> {
                    product = resRobotProductListAdapter.fromJson(reader)
                    product_set = true
                }
                12 -> {
                    productAtStop = resRobotProductAdapter.fromJson(reader)
                    productAtStop_set = true
                }
                13 -> {
                    stops = resRobotStopsAdapter.fromJson(reader)
                    stops_set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (stop == null) {
            errorBuilder = errorBuilder.appendNullableError("stop")
        }
        if (direction == null) {
            errorBuilder = errorBuilder.appendNullableError("direction")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        val result = ResRobotDeparture(
                stop = stop!!,
                direction = direction!!
        )
        return result.copy(
                name = name ?: result.name,
                type = type ?: result.type,
                stopid = if (stopid_set) stopid else result.stopid,
                stopExtId = if (stopExtId_set) stopExtId else result.stopExtId,
                time = if (time_set) time else result.time,
                date = if (date_set) date else result.date,
                rtTime = if (rtTime_set) rtTime else result.rtTime,
                rtDate = if (rtDate_set) rtDate else result.rtDate,
                rtTrack = if (rtTrack_set) rtTrack else result.rtTrack,
                product = if (product_set) product!! else result.product,
                productAtStop = if (productAtStop_set) productAtStop else result.productAtStop,
                stops = if (stops_set) stops else result.stops
        )
    }
}
