package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated
import se.sj.android.api.objects.SJAPITimetableJourney.RuleTypes

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPITimetableJourney_RuleTypesJsonAdapter :
        NamedJsonAdapter<RuleTypes>("KotshiJsonAdapter(SJAPITimetableJourney.RuleTypes)") {
    private val options: JsonReader.Options = JsonReader.Options.of("constant")

    override fun toJson(writer: JsonWriter, value: RuleTypes?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("constant")
        writer.value(value.constant)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RuleTypes? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<RuleTypes?>()
        }
        reader.beginObject()
        var _constant: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _constant = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SJAPITimetableJourney.RuleTypes(_constant)
    }
}
