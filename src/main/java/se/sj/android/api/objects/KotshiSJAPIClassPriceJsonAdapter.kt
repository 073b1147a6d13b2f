package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPIClassPriceJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SJAPIClassPrice>("KotshiJsonAdapter(SJAPIClassPrice)") {
    private val sJAPIPriceInformationAdapter: JsonAdapter<SJAPIPriceInformation>

    private val options: JsonReader.Options

    init {
        val adapter = moshi.adapter(SJAPIPriceInformation::class.javaObjectType)
        this.sJAPIPriceInformationAdapter = adapter
        val options = JsonReader.Options.of("FIX", "FLEX", "FULL")
        this.options = options
    }

    override fun toJson(writer: JsonWriter, value: SJAPIClassPrice?) {
        if(value == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        writer.name("FIX")
        this.sJAPIPriceInformationAdapter.toJson(writer, value.fix)
        writer.name("FLEX")
        this.sJAPIPriceInformationAdapter.toJson(writer, value.flex)
        writer.name("FULL")
        this.sJAPIPriceInformationAdapter.toJson(writer, value.full)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIClassPrice? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var fix: SJAPIPriceInformation? = null
        var flex: SJAPIPriceInformation? = null
        var full: SJAPIPriceInformation? = null

        while(reader.hasNext()) {
            when(reader.selectName(this.options)) {
                0 ->
                    fix = this.sJAPIPriceInformationAdapter.fromJson(reader)
                1 ->
                    flex = this.sJAPIPriceInformationAdapter.fromJson(reader)
                2 ->
                    full = this.sJAPIPriceInformationAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return SJAPIClassPrice(fix, flex, full)
    }
}
