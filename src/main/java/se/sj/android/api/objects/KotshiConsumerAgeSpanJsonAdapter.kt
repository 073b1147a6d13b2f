package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import kotlin.ranges.IntRange

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiConsumerAgeSpanJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConsumerAgeSpan>("KotshiJsonAdapter(ConsumerAgeSpan)") {
    private val intRangeAdapter: JsonAdapter<IntRange?> = moshi.adapter(IntRange::class.java)

    private val clientAgeSpanAdapter: JsonAdapter<ClientAgeSpan> = moshi.adapter(ClientAgeSpan::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("ageSpan", "clientAgeSpan")

    override fun toJson(writer: JsonWriter, value: ConsumerAgeSpan?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("ageSpan")
        intRangeAdapter.toJson(writer, value.ageSpan)
        writer.name("clientAgeSpan")
        clientAgeSpanAdapter.toJson(writer, value.clientAgeSpan)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConsumerAgeSpan? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var ageSpan: IntRange? = null
        var clientAgeSpan: ClientAgeSpan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ageSpan = intRangeAdapter.fromJson(reader) 
                }
                1 -> {
                    clientAgeSpan = clientAgeSpanAdapter.fromJson(reader) 
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConsumerAgeSpan(ageSpan, clientAgeSpan)
    }
}
