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
import se.sj.android.api.annotations.Wrapped
import se.sj.android.util.Interval
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
internal class KotshiSJAPIDiscountJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIDiscount>("KotshiJsonAdapter(SJAPIDiscount)") {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
            moshi.adapter<RequiredBasicObject>(RequiredBasicObject::class.java)

    private val wrappedIntervalImmutableListAdapter: JsonAdapter<ImmutableList<Interval>> =
            moshi.adapter<ImmutableList<Interval>>(Types.newParameterizedType(ImmutableList::class.java,
                Interval::class.java), setOf(Wrapped()))

    private val sJAPIDiscountDiscountCardAdapter: JsonAdapter<SJAPIDiscount.DiscountCard> =
            moshi.adapter<SJAPIDiscount.DiscountCard>(SJAPIDiscount.DiscountCard::class.java)

    private val routeRestrictionImmutableListAdapter: JsonAdapter<ImmutableList<RouteRestriction>> =
            moshi.adapter<ImmutableList<RouteRestriction>>(Types.newParameterizedType(ImmutableList::class.java,
                RouteRestriction::class.java))

    private val consumerCategoryRestrictionImmutableListAdapter: JsonAdapter<ImmutableList<ConsumerCategoryRestriction>> =
            moshi.adapter<ImmutableList<ConsumerCategoryRestriction>>(Types.newParameterizedType(ImmutableList::class.java,
                ConsumerCategoryRestriction::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("type", "discountCode", "ticketNumber", "validityPeriods", "discountCard", "routeRestrictions", "consumerCategoryRestrictions", "cartToken")

    override fun toJson(writer: JsonWriter, value: SJAPIDiscount?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        writer.name("discountCode")
        requiredBasicObjectAdapter.toJson(writer, value.discountCode)
        writer.name("ticketNumber")
        writer.value(value.ticketNumber)
        writer.name("validityPeriods")
        wrappedIntervalImmutableListAdapter.toJson(writer, value.validityPeriods)
        writer.name("discountCard")
        sJAPIDiscountDiscountCardAdapter.toJson(writer, value.discountCard)
        writer.name("routeRestrictions")
        routeRestrictionImmutableListAdapter.toJson(writer, value.routeRestrictions)
        writer.name("consumerCategoryRestrictions")
        consumerCategoryRestrictionImmutableListAdapter.toJson(writer, value.consumerCategoryRestrictions)
        writer.name("cartToken")
        writer.value(value.cartToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIDiscount? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SJAPIDiscount>()
        }
        reader.beginObject()
        var errors: StringBuilder? = null
        var type: String? = null
        var discountCode: RequiredBasicObject? = null
        var ticketNumber: String? = null
        var validityPeriods: ImmutableList<Interval>? = null
        var discountCard: SJAPIDiscount.DiscountCard? = null
        var routeRestrictions: ImmutableList<RouteRestriction>? = null
        var consumerCategoryRestrictions: ImmutableList<ConsumerCategoryRestriction>? = null
        var cartToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
                1 -> discountCode = requiredBasicObjectAdapter.fromJson(reader)
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else ticketNumber = reader.nextString()
                3 -> validityPeriods = wrappedIntervalImmutableListAdapter.fromJson(reader)
                4 -> discountCard = sJAPIDiscountDiscountCardAdapter.fromJson(reader)
                5 -> routeRestrictions = routeRestrictionImmutableListAdapter.fromJson(reader)
                6 -> consumerCategoryRestrictions = consumerCategoryRestrictionImmutableListAdapter.fromJson(reader)
                7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else cartToken = reader.nextString()
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (type == null) {
            errors = errors.appendNullableError("type")
        }
        if (discountCode == null) {
            errors = errors.appendNullableError("discountCode")
        }
        if (validityPeriods == null) {
            errors = errors.appendNullableError("validityPeriods")
        }
        if (routeRestrictions == null) {
            errors = errors.appendNullableError("routeRestrictions")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIDiscount(
                type = type!!,
                discountCode = discountCode!!,
                cartToken = cartToken,
                validityPeriods = validityPeriods!!,
                discountCard = discountCard,
                routeRestrictions = routeRestrictions!!,
                consumerCategoryRestrictions = consumerCategoryRestrictions,
                ticketNumber = ticketNumber
        )
    }

}
