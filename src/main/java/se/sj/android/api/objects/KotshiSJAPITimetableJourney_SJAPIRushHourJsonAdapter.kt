package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated
import se.sj.android.api.objects.SJAPITimetableJourney.SJAPIRushHour

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPITimetableJourney_SJAPIRushHourJsonAdapter :
        NamedJsonAdapter<SJAPIRushHour>("KotshiJsonAdapter(SJAPITimetableJourney.SJAPIRushHour)") {
    private val options: JsonReader.Options = JsonReader.Options.of("rushHourReference")

    override fun toJson(writer: JsonWriter, value: SJAPIRushHour?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("rushHourReference")
        writer.value(value.rushHourReference)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIRushHour? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<SJAPIRushHour?>()
        }
        reader.beginObject()
        var _rushHourReference: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _rushHourReference = reader.nextInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SJAPITimetableJourney.SJAPIRushHour(_rushHourReference)
    }
}
