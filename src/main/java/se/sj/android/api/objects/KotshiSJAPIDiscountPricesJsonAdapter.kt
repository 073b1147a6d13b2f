package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiSJAPIDiscountPricesJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIDiscountPrices>("KotshiJsonAdapter(SJAPIDiscountPrices)") {
    private val sJAPIDiscountServiceGroupImmutableListAdapter:
            JsonAdapter<ImmutableList<SJAPIDiscountServiceGroup>> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java, SJAPIDiscountServiceGroup::class.java))

    private val sJAPIDiscountEventDetailsImmutableListAdapter:
        JsonAdapter<ImmutableList<SJAPIDiscountEventDetails>> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java, SJAPIDiscountEventDetails::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of(
        "discountServiceGroups",
        "eventDetails",
    )

    public override fun toJson(writer: JsonWriter, value: SJAPIDiscountPrices?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("discountServiceGroups")
        sJAPIDiscountServiceGroupImmutableListAdapter.toJson(writer, value.discountServiceGroups)
        writer.name("eventDetails")
        sJAPIDiscountEventDetailsImmutableListAdapter.toJson(writer, value.eventDetails)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): SJAPIDiscountPrices? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJAPIDiscountPrices>()

        reader.beginObject()
        var discountServiceGroups: ImmutableList<SJAPIDiscountServiceGroup>? = null
        var eventDetails: ImmutableList<SJAPIDiscountEventDetails>? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> discountServiceGroups =
                        sJAPIDiscountServiceGroupImmutableListAdapter.fromJson(reader)
                1 -> eventDetails =
                        sJAPIDiscountEventDetailsImmutableListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var message: StringBuilder? = null
        if (discountServiceGroups == null) {
            message = message.appendNullableError("discountServiceGroups")
        }
        if (message != null) {
            throw
            JsonDataException(message.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIDiscountPrices(discountServiceGroups!!, eventDetails)
    }
}
