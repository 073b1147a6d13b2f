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
 * JSON adapter for [ResRobotLeg].
 */
@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiResRobotLegJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResRobotLeg>("KotshiJsonAdapter(ResRobotLeg)") {
    private val resRobotLocationAdapter: JsonAdapter<ResRobotLocation> = moshi.adapter(ResRobotLocation::class.java)

    private val resRobotProductListAdapter: JsonAdapter<List<ResRobotProduct?>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResRobotProduct::class.java))

    private val resRobotStopsAdapter: JsonAdapter<ResRobotStops> = moshi.adapter(ResRobotStops::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("Origin",
            "Destination",
            "Product",
            "idx",
            "name",
            "type",
            "duration",
            "dist",
            "number",
            "direction",
            "Stops")

    override fun toJson(writer: JsonWriter, value: ResRobotLeg?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("Origin")
        resRobotLocationAdapter.toJson(writer, value.origin)
        writer.name("Destination")
        resRobotLocationAdapter.toJson(writer, value.destination)
        writer.name("Product")
        resRobotProductListAdapter.toJson(writer, value.product)
        writer.name("idx")
        writer.value(value.idx)
        writer.name("name")
        writer.value(value.name)
        writer.name("type")
        writer.value(value.type)
        writer.name("duration")
        writer.value(value.duration)
        writer.name("dist")
        writer.value(value.dist)
        writer.name("number")
        writer.value(value.transportNumber)
        writer.name("direction")
        writer.value(value.direction)
        writer.name("Stops")
        resRobotStopsAdapter.toJson(writer, value.stops)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ResRobotLeg? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ResRobotLeg>()
        }
        var product_set = false
        var idx_set = false
        var errorBuilder: StringBuilder? = null
        var origin: ResRobotLocation? = null
        var destination: ResRobotLocation? = null
        var product: List<ResRobotProduct?>? = null
        var idx: Int = 0
        var name: String? = null
        var type: String? = null
        var duration: String? = null
        var dist: Int? = null
        var transportNumber: String? = null
        var direction: String? = null
        var stops: ResRobotStops? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    origin = resRobotLocationAdapter.fromJson(reader)
                }
                1 -> {
                    destination = resRobotLocationAdapter.fromJson(reader)
                }
                2 -> {
                    product = resRobotProductListAdapter.fromJson(reader)
                    product_set = true
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        idx = reader.nextInt()
                        idx_set = true
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        name = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        type = reader.nextString()
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        duration = reader.nextString()
                    }
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        dist = reader.nextInt()
                    }
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        transportNumber = reader.nextString()
                    }
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        direction = reader.nextString()
                    }
                }
                10 -> {
                    stops = resRobotStopsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (origin == null) {
            errorBuilder = errorBuilder.appendNullableError("origin", "Origin")
        }
        if (destination == null) {
            errorBuilder = errorBuilder.appendNullableError("destination", "Destination")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        val result = ResRobotLeg(
                origin = origin!!,
                destination = destination!!,
                type = type,
                duration = duration,
                dist = dist,
                transportNumber = transportNumber,
                direction = direction,
                stops = stops
        )
        return result.copy(
                product = if (product_set) product!! else result.product,
                idx = if (idx_set) idx else result.idx,
                name = name ?: result.name
        )
    }
}
