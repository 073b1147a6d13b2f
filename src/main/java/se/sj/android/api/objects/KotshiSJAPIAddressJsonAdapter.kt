package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIAddressJsonAdapter() :
    NamedJsonAdapter<SJAPIAddress>("KotshiJsonAdapter(SJAPIAddress)") {
    private val options: JsonReader.Options = JsonReader.Options.of("streetName", "cityName",
            "zipCode", "countryCode", "streetNameExtra", "careOf")

    public override fun toJson(writer: JsonWriter, `value`: SJAPIAddress?) {
        if (`value` == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("streetName")
        writer.value(`value`.streetName)
        writer.name("cityName")
        writer.value(`value`.cityName)
        writer.name("zipCode")
        writer.value(`value`.zipCode)
        writer.name("countryCode")
        writer.value(`value`.countryCode)
        writer.name("streetNameExtra")
        writer.value(`value`.streetNameExtra)
        writer.name("careOf")
        writer.value(`value`.careOf)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): SJAPIAddress? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull<SJAPIAddress>()
        var streetName: String? = null
        var cityName: String? = null
        var zipCode: String? = null
        var countryCode: String? = null
        var streetNameExtra: String? = null
        var streetNameExtraSet: Boolean = false
        var careOfSet: Boolean = false
        var careOf: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    streetName = reader.nextString()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    cityName = reader.nextString()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    zipCode = reader.nextString()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    countryCode = reader.nextString()
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        streetNameExtra = reader.nextString()
                    }
                    streetNameExtraSet = true
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        careOf = reader.nextString()
                    }
                    careOfSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val address = SJAPIAddress(streetName = streetName, cityName = cityName, zipCode = zipCode,
                countryCode = countryCode)
        return address.copy(streetNameExtra = if (streetNameExtraSet) streetNameExtra else
                address.streetNameExtra, careOf = if (careOfSet) careOf else address.careOf)
    }
}
