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
class KotshiSJAPICompartmentJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SJAPICompartment>("KotshiJsonAdapter(SJAPICompartment)") {
    private val sJAPIClassPriceAdapter: JsonAdapter<SJAPIClassPrice>

    private val options: JsonReader.Options

    init {
        val adapter = moshi.adapter(SJAPIClassPrice::class.javaObjectType)
        this.sJAPIClassPriceAdapter = adapter
        val options = JsonReader.Options.of("compartmentType", "flexibility")
        this.options = options
    }

    override fun toJson(writer: JsonWriter, value: SJAPICompartment?) {
        if(value == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        writer.name("compartmentType")
        writer.value(value.compartmentType)
        writer.name("flexibility")
        this.sJAPIClassPriceAdapter.toJson(writer, value.flexibility)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPICompartment? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var compartmentType: String? = null
        var price: SJAPIClassPrice? = null

        while(reader.hasNext()) {
            when(reader.selectName(this.options)) {
                0 ->
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        compartmentType = reader.nextString()
                    }
                1 ->
                    price = this.sJAPIClassPriceAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val _errorBuilder = when {
            compartmentType == null -> (null as StringBuilder?).appendNullableError("compartmentType")
            else -> null
        }
        val _errorBuilder1 = when {
            price == null -> _errorBuilder.appendNullableError("flexibility")
            else -> _errorBuilder
        }
        if (_errorBuilder1 != null) {
            throw JsonDataException(_errorBuilder1.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPICompartment(compartmentType!!, price!!)
    }
}
