package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import se.sj.android.api.objects.ServiceGroupItemKey

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIImmediateDistributionParameterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIImmediateDistributionParameter>("KotshiJsonAdapter(SJAPIImmediateDistributionParameter)") {
    private val serviceGroupItemKeyAdapter: JsonAdapter<ServiceGroupItemKey> = moshi.adapter(ServiceGroupItemKey::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("consumerId", "serviceGroupItemKey", "distribute")

    override fun toJson(writer: JsonWriter, value: SJAPIImmediateDistributionParameter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("consumerId")
        writer.value(value.consumerId)
        writer.name("serviceGroupItemKey")
        serviceGroupItemKeyAdapter.toJson(writer, value.serviceGroupItemKey)
        writer.name("distribute")
        writer.value(value.distribute)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIImmediateDistributionParameter? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var consumerId: String? = null
        var serviceGroupItemKey: ServiceGroupItemKey? = null
        var distribute: Boolean = false
        var distributeSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() == JsonReader.Token.NULL)
                    reader.skipValue()
                else
                    consumerId = reader.nextString()
                1 -> serviceGroupItemKey = serviceGroupItemKeyAdapter.fromJson(reader)
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        distribute = reader.nextBoolean()
                        distributeSet = true
                    }
                }
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        if (consumerId == null) {
            error = error.appendNullableError("consumerId")
        }
        if (serviceGroupItemKey == null) {
            error = error.appendNullableError("serviceGroupItemKey")
        }
        if (!distributeSet) {
            error = error.appendNullableError("distribute")
        }
        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }
        return SJAPIImmediateDistributionParameter(
            consumerId = consumerId!!,
            serviceGroupItemKey = serviceGroupItemKey!!,
            distribute = distribute
        )
    }
}
