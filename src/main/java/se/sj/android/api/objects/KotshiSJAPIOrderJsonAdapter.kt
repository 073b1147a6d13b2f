package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiSJAPIOrderJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<SJAPIOrder>("KotshiJsonAdapter(SJAPIOrder)") {
    public override fun toJson(writer: JsonWriter, value: SJAPIOrder?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("orderId")
        writer.value(value.id)
        writer.name("options")
        sJAPIOrderOptionImmutableListAdapter.toJson(writer, value.options)
        writer.name("services")
        sJAPIOrderServiceImmutableListAdapter.toJson(writer, value.services)
        writer.name("distribution")
        basicObjectAdapter.toJson(writer, value.distribution)
        writer.name("contactInformation")
        sJAPIContactInformationAdapter.toJson(writer, value.contactInformation)
        writer.name("totalPrice")
        priceAdapter.toJson(writer, value.totalPrice)
        writer.name("paymentPrice")
        priceAdapter.toJson(writer, value.paymentPrice)
        writer.name("paymentPriceBookingFee")
        priceAdapter.toJson(writer, value.paymentPriceBookingFee)
        writer.name("voucherExchangeAmount")
        priceAdapter.toJson(writer, value.voucherExchangeAmount)
        writer.name("creditAmount")
        priceAdapter.toJson(writer, value.creditAmount)
        writer.name("usedVoucherExchangeAmount")
        priceAdapter.toJson(writer, value.usedVoucherExchangeAmount)
        writer.name("paymentChangeStatus")
        writer.value(value.paymentChangeStatus)
        writer.name("remainingVoucherAmount")
        stringPriceMapAdapter.toJson(writer, value.remainingVoucherAmount)
        writer.name("serviceGroups")
        sJAPIServiceGroupImmutableListAdapter.toJson(writer, value.serviceGroups)
        writer.name("consumers")
        sJAPIOrderConsumerImmutableListAdapter.toJson(writer, value.consumers)
        writer.name("placements")
        sJAPIOrderPlacementImmutableListAdapter.toJson(writer, value.placements)
        writer.name("payer")
        sJAPIPayerAdapter.toJson(writer, value.payer)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): SJAPIOrder? {
        if (reader.peek() == Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var id: String? = null
        var options: ImmutableList<SJAPIOrderOption>? = null
        var services: ImmutableList<SJAPIOrderService>? = null
        var distribution: BasicObject? = null
        var contactInformation: SJAPIContactInformation? = null
        var totalPrice: Price? = null
        var paymentPrice: Price? = null
        var paymentPriceBookingFee: Price? = null
        var voucherExchangeAmount: Price? = null
        var creditAmount: Price? = null
        var usedVoucherExchangeAmount: Price? = null
        var paymentChangeStatus: String? = null
        var remainingVoucherAmount: Map<String, Price?>? = null
        var serviceGroups: ImmutableList<SJAPIServiceGroup>? = null
        var consumers: ImmutableList<SJAPIOrderConsumer>? = null
        var placements: ImmutableList<SJAPIOrderPlacement>? = null
        var payer: SJAPIPayer? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextString()
                    }
                }
                1 -> options = sJAPIOrderOptionImmutableListAdapter.fromJson(reader)
                2 -> services = sJAPIOrderServiceImmutableListAdapter.fromJson(reader)
                3 -> distribution = basicObjectAdapter.fromJson(reader)
                4 -> contactInformation = sJAPIContactInformationAdapter.fromJson(reader)
                5 -> totalPrice = priceAdapter.fromJson(reader)
                6 -> paymentPrice = priceAdapter.fromJson(reader)
                7 -> paymentPriceBookingFee = priceAdapter.fromJson(reader)
                8 -> voucherExchangeAmount = priceAdapter.fromJson(reader)
                9 -> creditAmount = priceAdapter.fromJson(reader)
                10 -> usedVoucherExchangeAmount = priceAdapter.fromJson(reader)
                11 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        paymentChangeStatus = reader.nextString()
                    }
                }
                12 -> remainingVoucherAmount = stringPriceMapAdapter.fromJson(reader)
                13 -> serviceGroups = sJAPIServiceGroupImmutableListAdapter.fromJson(reader)
                14 -> consumers = sJAPIOrderConsumerImmutableListAdapter.fromJson(reader)
                15 -> placements = sJAPIOrderPlacementImmutableListAdapter.fromJson(reader)
                16 -> payer = sJAPIPayerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (id == null) {
            errors = errors.appendNullableError("id", "orderId")
        }
        if (options == null) {
            errors = errors.appendNullableError("options")
        }
        if (services == null) {
            errors = errors.appendNullableError("services")
        }
        if (distribution == null) {
            errors = errors.appendNullableError("distribution")
        }
        if (totalPrice == null) {
            errors = errors.appendNullableError("totalPrice")
        }
        if (serviceGroups == null) {
            errors = errors.appendNullableError("serviceGroups")
        }
        if (consumers == null) {
            errors = errors.appendNullableError("consumers")
        }
        if (placements == null) {
            errors = errors.appendNullableError("placements")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIOrder(
            id!!,
            options!!,
            services!!,
            distribution!!,
            contactInformation,
            totalPrice!!,
            paymentPrice,
            paymentPriceBookingFee,
            voucherExchangeAmount,
            creditAmount,
            usedVoucherExchangeAmount,
            paymentChangeStatus,
            remainingVoucherAmount,
            serviceGroups!!,
            consumers!!,
            placements!!,
            payer
        )
    }

    private val sJAPIOrderOptionImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIOrderOption>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,SJAPIOrderOption::class.javaObjectType))

    private val sJAPIOrderServiceImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIOrderService>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,SJAPIOrderService::class.javaObjectType))

    private val basicObjectAdapter: JsonAdapter<BasicObject> = moshi.adapter(BasicObject::class.javaObjectType)

    private val sJAPIContactInformationAdapter: JsonAdapter<SJAPIContactInformation> = moshi.adapter(SJAPIContactInformation::class.javaObjectType)

    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.javaObjectType)

    private val stringPriceMapAdapter: JsonAdapter<Map<String, Price?>> = moshi.adapter(Types.newParameterizedType(Map::class.java,String::class.javaObjectType,Price::class.javaObjectType))

    private val sJAPIServiceGroupImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIServiceGroup>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,SJAPIServiceGroup::class.javaObjectType))

    private val sJAPIOrderConsumerImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIOrderConsumer>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,SJAPIOrderConsumer::class.javaObjectType))

    private val sJAPIOrderPlacementImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIOrderPlacement>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,SJAPIOrderPlacement::class.javaObjectType))

    private val sJAPIPayerAdapter: JsonAdapter<SJAPIPayer> = moshi.adapter(SJAPIPayer::class.javaObjectType)

    private val options: Options = Options.of(
        "orderId",
        "options",
        "services",
        "distribution",
        "contactInformation",
        "totalPrice",
        "paymentPrice",
        "paymentPriceBookingFee",
        "voucherExchangeAmount",
        "creditAmount",
        "usedVoucherExchangeAmount",
        "paymentChangeStatus",
        "remainingVoucherAmount",
        "serviceGroups",
        "consumers",
        "placements",
        "payer",
    )
}
