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

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiConsumerOptionsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConsumerOptions>("KotshiJsonAdapter(ConsumerOptions)") {
    private val optionConsumerOptionsListAdapter: JsonAdapter<List<ConsumerOptions.Option>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ConsumerOptions.Option::class.javaObjectType))

    private val serviceGroupElementKeyAdapter: JsonAdapter<ServiceGroupElementKey> = moshi.adapter(ServiceGroupElementKey::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("values", "serviceGroupKey", "consumerIndex")

    override fun toJson(writer: JsonWriter, value: ConsumerOptions?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("values")
        optionConsumerOptionsListAdapter.toJson(writer, value.options)
        writer.name("serviceGroupKey")
        serviceGroupElementKeyAdapter.toJson(writer, value.serviceGroupKey)
        writer.name("consumerIndex")
        writer.value(value.consumerIndex)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConsumerOptions? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var options: List<ConsumerOptions.Option>? = null
        var serviceGroupKey: ServiceGroupElementKey? = null
        var consumerIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> options = optionConsumerOptionsListAdapter.fromJson(reader)
                1 -> serviceGroupKey = serviceGroupElementKeyAdapter.fromJson(reader)
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        consumerIndex = reader.nextInt()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (options == null) {
            errorBuilder = errorBuilder.appendNullableError("options", "values")
        }
        if (serviceGroupKey == null) {
            errorBuilder = errorBuilder.appendNullableError("serviceGroupKey")
        }
        if (consumerIndex == null) {
            errorBuilder = errorBuilder.appendNullableError("consumerIndex")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ConsumerOptions(
            options = options!!,
            serviceGroupKey = serviceGroupKey!!,
            consumerIndex = consumerIndex!!
        )
    }
}
