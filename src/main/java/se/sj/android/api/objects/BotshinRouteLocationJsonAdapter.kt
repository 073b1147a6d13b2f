package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class BotshinRouteLocationJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RouteLocation>("KotshiJsonAdapter(RouteLocation)") {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
            moshi.adapter(RequiredBasicObject::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("location", "type")

    public override fun toJson(writer: JsonWriter, `value`: RouteLocation?) {
        if (`value` == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("location")
        requiredBasicObjectAdapter.toJson(writer, `value`.location)
        writer.name("type")
        writer.value(`value`.type)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): RouteLocation? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull<RouteLocation>()
        var location: RequiredBasicObject? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = requiredBasicObjectAdapter.fromJson(reader)
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    type = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var __error: StringBuilder? = null
        if (location == null) {
            __error = __error.appendNullableError("location")
        }
        if (__error != null) __error.append(" (at path ").append(reader.path).append(')')
        if (__error != null) throw JsonDataException(__error.toString())
        val routeLocation = RouteLocation(location!!)
        return routeLocation.copy(type = type ?: routeLocation.type)
    }
}
