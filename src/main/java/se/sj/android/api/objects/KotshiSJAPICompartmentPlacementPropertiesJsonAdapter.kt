package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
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
class KotshiSJAPICompartmentPlacementPropertiesJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SJAPICompartmentPlacementProperties>("KotshiJsonAdapter(SJAPICompartmentPlacementProperties)")
        {
    private val serviceGroupElementKeyAdapter: JsonAdapter<ServiceGroupElementKey>

    private val options: JsonReader.Options

    init {
        val adapter = moshi.adapter(ServiceGroupElementKey::class.javaObjectType)
        this.serviceGroupElementKeyAdapter = adapter
        val options = JsonReader.Options.of("serviceGroupKey", "compartmentPropertyKey")
        this.options = options
    }

    override fun toJson(writer: JsonWriter, value: SJAPICompartmentPlacementProperties?) {
        if(value == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        writer.name("serviceGroupKey")
        this.serviceGroupElementKeyAdapter.toJson(writer, value.serviceGroupKey)
        writer.name("compartmentPropertyKey")
        writer.value(value.compartmentPropertyKey)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPICompartmentPlacementProperties? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var serviceGroupKey: ServiceGroupElementKey? = null
        var compartmentPropertyKey: String? = null

        while(reader.hasNext()) {
            when(reader.selectName(this.options)) {
                0 ->
                    serviceGroupKey = this.serviceGroupElementKeyAdapter.fromJson(reader)
                1 ->
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        compartmentPropertyKey = reader.nextString()
                    }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val _errorBuilder = when {
            serviceGroupKey == null -> (null as StringBuilder?).appendNullableError("serviceGroupKey")
            else -> null
        }
        val _errorBuilder1 = when {
            compartmentPropertyKey == null -> _errorBuilder.appendNullableError(
                    "compartmentPropertyKey")
            else -> _errorBuilder
        }
        if (_errorBuilder1 != null) {
            throw JsonDataException(_errorBuilder1.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPICompartmentPlacementProperties(serviceGroupKey!!, compartmentPropertyKey!!)
    }
}
