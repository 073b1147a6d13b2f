package se.sj.android.account.registerforloyalty

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiRegisterForLoyaltyParameterJsonAdapter : NamedJsonAdapter<RegisterForLoyaltyParameter>("KotshiJsonAdapter(RegisterForLoyaltyParameter)") {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "campaignCode",
            "receivePhysicalCard")

    override fun toJson(writer: JsonWriter, value: RegisterForLoyaltyParameter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("campaignCode")
        writer.value(value.campaignCode)
        writer.name("receivePhysicalCard")
        writer.value(value.receivePhysicalCard)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RegisterForLoyaltyParameter? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var `campaignCode`: String? = null
        var `receivePhysicalCard`: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    `campaignCode` = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    `receivePhysicalCard` = reader.nextBoolean()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields missing from the JSON keep the constructor defaults
        val default = RegisterForLoyaltyParameter()
        return default.copy(
                campaignCode = `campaignCode` ?: default.campaignCode,
                receivePhysicalCard = `receivePhysicalCard` ?: default.receivePhysicalCard)
    }
}
