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
public class BotshinRouteRestrictionJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RouteRestriction>("KotshiJsonAdapter(RouteRestriction)") {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
            moshi.adapter(RequiredBasicObject::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("startLocation", "endLocation")

    public override fun toJson(writer: JsonWriter, `value`: RouteRestriction?) {
        if (`value` == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("startLocation")
        requiredBasicObjectAdapter.toJson(writer, `value`.startLocation)
        writer.name("endLocation")
        requiredBasicObjectAdapter.toJson(writer, `value`.endLocation)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): RouteRestriction? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull<RouteRestriction>()
        var startLocation: RequiredBasicObject? = null
        var endLocation: RequiredBasicObject? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startLocation = requiredBasicObjectAdapter.fromJson(reader)
                1 -> endLocation = requiredBasicObjectAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var __error: StringBuilder? = null
        if (startLocation == null) {
            __error = __error.appendNullableError("startLocation")
        }
        if (endLocation == null) {
            __error = __error.appendNullableError("endLocation")
        }
        if (__error != null) __error.append(" (at path ").append(reader.path).append(')')
        if (__error != null) throw JsonDataException(__error.toString())
        return RouteRestriction(startLocation!!, endLocation!!)
    }
}
