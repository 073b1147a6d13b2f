package se.sj.android.ctm.commute.data

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.annotation.processing.Generated
import org.threeten.bp.DayOfWeek
import se.sj.android.api.objects.Station

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiCTMDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CTMData>("KotshiJsonAdapter(CTMData)") {
    private val nullableStationAdapter: JsonAdapter<Station>
    private val dayOfWeekSetAdapter: JsonAdapter<Set<DayOfWeek>>
    private val intervalAdapter: JsonAdapter<CTMData.Interval>
    private val options: JsonReader.Options = JsonReader.Options.of("key", "homeStation", "workStation",
            "activeDays", "fromHomeInterval", "fromWorkInterval")

    init {
        this.nullableStationAdapter = moshi.adapter(Station::class.java)
        this.dayOfWeekSetAdapter = moshi.adapter(Types.newParameterizedType(Set::class.java,
                DayOfWeek::class.java))
        this.intervalAdapter = moshi.adapter(CTMData.Interval::class.java)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CTMData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("key")
        writer.value(value.key)
        writer.name("homeStation")
        nullableStationAdapter.toJson(writer, value.homeStation)
        writer.name("workStation")
        nullableStationAdapter.toJson(writer, value.workStation)
        writer.name("activeDays")
        dayOfWeekSetAdapter.toJson(writer, value.activeDays)
        writer.name("fromHomeInterval")
        intervalAdapter.toJson(writer, value.fromHomeInterval)
        writer.name("fromWorkInterval")
        intervalAdapter.toJson(writer, value.fromWorkInterval)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CTMData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<CTMData>()
        }
        var keyValue: String? = null
        var homeStationValue: Station? = null
        var workStationValue: Station? = null
        var activeDaysValue: Set<DayOfWeek>? = null
        var fromHomeIntervalValue: CTMData.Interval? = null
        var fromWorkIntervalValue: CTMData.Interval? = null
        var keySet = 0
        var workStationSet = 0
        var homeStationSet = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        keyValue = reader.nextString()
                    }
                    keySet = 1
                }
                1 -> {
                    homeStationValue = nullableStationAdapter.fromJson(reader)
                    homeStationSet = 1
                }
                2 -> {
                    workStationValue = nullableStationAdapter.fromJson(reader)
                    workStationSet = 1
                }
                3 -> activeDaysValue = dayOfWeekSetAdapter.fromJson(reader)
                4 -> fromHomeIntervalValue = intervalAdapter.fromJson(reader)
                5 -> fromWorkIntervalValue = intervalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val defaultInstance = CTMData()
        val key = if (keySet == 0) defaultInstance.key else keyValue
        val homeStation = if (homeStationSet != 0) homeStationValue else defaultInstance.homeStation
        val workStation = if (workStationSet != 0) workStationValue else defaultInstance.workStation
        val activeDays = activeDaysValue ?: defaultInstance.activeDays
        val fromHomeInterval = fromHomeIntervalValue ?: defaultInstance.fromHomeInterval
        val fromWorkInterval = fromWorkIntervalValue ?: defaultInstance.fromWorkInterval
        return defaultInstance.copy(
                key = key,
                homeStation = homeStation,
                workStation = workStation,
                activeDays = activeDays,
                fromHomeInterval = fromHomeInterval,
                fromWorkInterval = fromWorkInterval
        )
    }
}
