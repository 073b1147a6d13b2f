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

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class BotshinRouteSubscriptionParameterJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RouteSubscriptionParameter>("KotshiJsonAdapter(RouteSubscriptionParameter)"
            ) {
    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("id", "deviceID", "deviceType",
            "enabled", "fromStationID", "fromStationLocationCode", "fromTime", "toStationID",
            "toStationLocationCode", "toTime", "weekdays", "trainNumbers")

    public override fun toJson(writer: JsonWriter, `value`: RouteSubscriptionParameter?) {
        if (`value` == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(`value`.id)
        writer.name("deviceID")
        writer.value(`value`.deviceID)
        writer.name("deviceType")
        writer.value(`value`.deviceType)
        writer.name("enabled")
        writer.value(`value`.enabled)
        writer.name("fromStationID")
        writer.value(`value`.fromStationID)
        writer.name("fromStationLocationCode")
        writer.value(`value`.fromStationLocationCode)
        writer.name("fromTime")
        writer.value(`value`.fromTime)
        writer.name("toStationID")
        writer.value(`value`.toStationID)
        writer.name("toStationLocationCode")
        writer.value(`value`.toStationLocationCode)
        writer.name("toTime")
        writer.value(`value`.toTime)
        writer.name("weekdays")
        stringListAdapter.toJson(writer, `value`.weekdays)
        writer.name("trainNumbers")
        stringListAdapter.toJson(writer, `value`.trainNumbers)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): RouteSubscriptionParameter? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull<RouteSubscriptionParameter>()

        var id: String? = null
        var deviceID: String? = null
        var deviceType: String? = null
        var enabled: Boolean = false
        var enabledSet: Boolean = false
        var fromStationID: String? = null
        var fromStationLocationCode: String? = null
        var fromTime: String? = null
        var toStationID: String? = null
        var toStationLocationCode: String? = null
        var toTime: String? = null
        var weekdays: List<String>? = null
        var trainNumbers: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    id = reader.nextString()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    deviceID = reader.nextString()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    deviceType = reader.nextString()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    enabled = reader.nextBoolean()
                    enabledSet = true
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    fromStationID = reader.nextString()
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    fromStationLocationCode = reader.nextString()
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    fromTime = reader.nextString()
                }
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    toStationID = reader.nextString()
                }
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    toStationLocationCode = reader.nextString()
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    toTime = reader.nextString()
                }
                10 -> weekdays = stringListAdapter.fromJson(reader)
                11 -> trainNumbers = stringListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var __error: StringBuilder? = null
        if (deviceID == null) {
            __error = __error.appendNullableError("deviceID")
        }
        if (!enabledSet) {
            __error = __error.appendNullableError("enabled")
        }
        if (fromStationID == null) {
            __error = __error.appendNullableError("fromStationID")
        }
        if (fromStationLocationCode == null) {
            __error = __error.appendNullableError("fromStationLocationCode")
        }
        if (fromTime == null) {
            __error = __error.appendNullableError("fromTime")
        }
        if (toStationID == null) {
            __error = __error.appendNullableError("toStationID")
        }
        if (toStationLocationCode == null) {
            __error = __error.appendNullableError("toStationLocationCode")
        }
        if (toTime == null) {
            __error = __error.appendNullableError("toTime")
        }
        if (weekdays == null) {
            __error = __error.appendNullableError("weekdays")
        }
        if (trainNumbers == null) {
            __error = __error.appendNullableError("trainNumbers")
        }
        if (__error != null) __error.append(" (at path ").append(reader.path).append(')')
        if (__error != null) throw JsonDataException(__error.toString())
        return RouteSubscriptionParameter(id = id, deviceID = deviceID!!, deviceType = deviceType,
                enabled = enabled, fromStationID = fromStationID!!, fromStationLocationCode =
                fromStationLocationCode!!, fromTime = fromTime!!, toStationID = toStationID!!,
                toStationLocationCode = toStationLocationCode!!, toTime = toTime!!, weekdays =
                weekdays!!, trainNumbers = trainNumbers!!)
    }
}
