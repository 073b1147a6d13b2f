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
class KotshiSJAPIOrderServiceJsonAdapter(
        moshi: Moshi,
) : NamedJsonAdapter<SJAPIOrderService>("KotshiJsonAdapter(SJAPIOrderService)") {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
            moshi.adapter(RequiredBasicObject::class.java)

    private val sJAPIOrderServiceUsedDiscountImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIOrderService.UsedDiscount>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
            SJAPIOrderService.UsedDiscount::class.java))

    private val serviceGroupItemKeyAdapter: JsonAdapter<ServiceGroupItemKey> =
            moshi.adapter(ServiceGroupItemKey::class.java)

    private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java))

    private val priceAdapter: JsonAdapter<Price> =
            moshi.adapter(Price::class.java)

    private val changesInformationModelAdapter: JsonAdapter<ChangesInformationModel> =
            moshi.adapter(ChangesInformationModel::class.java)

    private val sJAPIChangeDepartureInformationAdapter: JsonAdapter<SJAPIChangeDepartureInformation> =
            moshi.adapter(SJAPIChangeDepartureInformation::class.java)

    private val loyaltyCardAdapter: JsonAdapter<LoyaltyCard> =
            moshi.adapter(LoyaltyCard::class.java)

    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("service", "status",
        "discounts", "serviceGroupItemKey", "consumerId", "additionalConsumers", "totalPrice",
        "totalPriceBookingFee", "price", "ticketNumber", "serviceType", "changesInformationModel",
        "changeDepartureInformation", "multirideTicketNumber", "loyaltyCard", "ticketTeard",
        "rebuyTypes", "orderItemId", "customerId")

    override fun toJson(writer: JsonWriter, value: SJAPIOrderService?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("service")
        this.requiredBasicObjectAdapter.toJson(writer, value.service)
        writer.name("status")
        writer.value(value.status)
        writer.name("discounts")
        this.sJAPIOrderServiceUsedDiscountImmutableListAdapter.toJson(writer, value.discounts)
        writer.name("serviceGroupItemKey")
        this.serviceGroupItemKeyAdapter.toJson(writer, value.serviceGroupItemKey)
        writer.name("consumerId")
        writer.value(value.consumerId)
        writer.name("additionalConsumers")
        this.stringImmutableListAdapter.toJson(writer, value.additionalConsumers)
        writer.name("totalPrice")
        this.priceAdapter.toJson(writer, value.totalPrice)
        writer.name("totalPriceBookingFee")
        this.priceAdapter.toJson(writer, value.totalPriceBookingFee)
        writer.name("price")
        this.priceAdapter.toJson(writer, value.price)
        writer.name("ticketNumber")
        writer.value(value.ticketNumber)
        writer.name("serviceType")
        writer.value(value.serviceType)
        writer.name("changesInformationModel")
        this.changesInformationModelAdapter.toJson(writer, value.changesInformationModel)
        writer.name("changeDepartureInformation")
        this.sJAPIChangeDepartureInformationAdapter.toJson(writer,
                value.changeDepartureInformation)
        writer.name("multirideTicketNumber")
        writer.value(value.multirideTicketNumber)
        writer.name("loyaltyCard")
        this.loyaltyCardAdapter.toJson(writer, value.loyaltyCard)
        writer.name("ticketTeard")
        writer.value(value.ticketTeard)
        writer.name("rebuyTypes")
        this.stringListAdapter.toJson(writer, value.rebuyTypes)
        writer.name("orderItemId")
        writer.value(value.orderItemId)
        writer.name("customerId")
        writer.value(value.customerId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIOrderService? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var service: RequiredBasicObject? = null
        var status: String? = null
        var discounts: ImmutableList<SJAPIOrderService.UsedDiscount>? = null
        var serviceGroupItemKey: ServiceGroupItemKey? = null
        var consumerId: String? = null
        var additionalConsumers: ImmutableList<String>? = null
        var totalPrice: Price? = null
        var totalPriceBookingFee: Price? = null
        var price: Price? = null
        var ticketNumber: String? = null
        var serviceType: String? = null
        var changesInformationModel: ChangesInformationModel? = null
        var changeDepartureInformation: SJAPIChangeDepartureInformation? = null
        var multirideTicketNumber: String? = null
        var loyaltyCard: LoyaltyCard? = null
        var ticketTeard: Boolean? = null
        var rebuyTypes: List<String>? = null
        var orderItemId: String? = null
        var orderItemIdSet = false
        var customerId: String? = null
        var customerIdSet = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    service = this.requiredBasicObjectAdapter.fromJson(reader)
                }

                1 -> {
                    // Unwrap nullable string and enum types.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        status = reader.nextString()
                    }
                }

                2 -> {
                    discounts = this.sJAPIOrderServiceUsedDiscountImmutableListAdapter.fromJson(
                            reader)
                }

                3 -> {
                    serviceGroupItemKey = this.serviceGroupItemKeyAdapter.fromJson(reader)
                }

                4 -> {
                    // Unwrap nullable string and enum types.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        consumerId = reader.nextString()
                    }
                }

                5 -> {
                    additionalConsumers = this.stringImmutableListAdapter.fromJson(reader)
                }

                6 -> {
                    totalPrice = this.priceAdapter.fromJson(reader)
                }

                7 -> {
                    totalPriceBookingFee = this.priceAdapter.fromJson(reader)
                }

                8 -> {
                    price = this.priceAdapter.fromJson(reader)
                }

                9 -> {
                    // Unwrap nullable string and enum types.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        ticketNumber = reader.nextString()
                    }
                }

                10 -> {
                    // Unwrap nullable string and enum types.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        serviceType = reader.nextString()
                    }
                }

                11 -> {
                    changesInformationModel = this.changesInformationModelAdapter.fromJson(reader)
                }

                12 -> {
                    changeDepartureInformation =
                            this.sJAPIChangeDepartureInformationAdapter.fromJson(reader)
                }

                13 -> {
                    // Unwrap nullable string and enum types.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        multirideTicketNumber = reader.nextString()
                    }
                }

                14 -> {
                    loyaltyCard = this.loyaltyCardAdapter.fromJson(reader)
                }

                15 -> {
                    // Unwrap nullable boolean.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        ticketTeard = reader.nextBoolean()
                    }
                }

                16 -> {
                    rebuyTypes = this.stringListAdapter.fromJson(reader)
                }

                17 -> {
                    // An explicit null still counts as present.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        orderItemId = reader.nextString()
                    }
                    orderItemIdSet = true
                }

                18 -> {
                    // An explicit null still counts as present.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        customerId = reader.nextString()
                    }
                    customerIdSet = true
                }

                -1 -> {
                    // Unknown name, skip to next.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect every missing required attribute before failing.
        var errors: StringBuilder? = null
        if (service == null) {
            errors = errors.appendNullableError("service")
        }
        if (status == null) {
            errors = errors.appendNullableError("status")
        }
        if (serviceGroupItemKey == null) {
            errors = errors.appendNullableError("serviceGroupItemKey")
        }
        if (consumerId == null) {
            errors = errors.appendNullableError("consumerId")
        }
        if (additionalConsumers == null) {
            errors = errors.appendNullableError("additionalConsumers")
        }
        if (totalPrice == null) {
            errors = errors.appendNullableError("totalPrice")
        }
        if (totalPriceBookingFee == null) {
            errors = errors.appendNullableError("totalPriceBookingFee")
        }
        if (price == null) {
            errors = errors.appendNullableError("price")
        }
        if (ticketNumber == null) {
            errors = errors.appendNullableError("ticketNumber")
        }
        if (serviceType == null) {
            errors = errors.appendNullableError("serviceType")
        }
        if (rebuyTypes == null) {
            errors = errors.appendNullableError("rebuyTypes")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')')
                    .toString())
        }
        return SJAPIOrderService(
                service = service!!,
                status = status!!,
                discounts = discounts,
                serviceGroupItemKey = serviceGroupItemKey!!,
                consumerId = consumerId!!,
                additionalConsumers = additionalConsumers!!,
                totalPrice = totalPrice!!,
                totalPriceBookingFee = totalPriceBookingFee!!,
                price = price!!,
                ticketNumber = ticketNumber!!,
                serviceType = serviceType!!,
                changesInformationModel = changesInformationModel,
                changeDepartureInformation = changeDepartureInformation,
                multirideTicketNumber = multirideTicketNumber,
                loyaltyCard = loyaltyCard,
                ticketTeard = ticketTeard,
                rebuyTypes = rebuyTypes!!,
        ).let {
            // Apply the optional attributes that were present, keeping defaults otherwise.
            it.copy(
                    orderItemId = if (orderItemIdSet) {
                        orderItemId
                    } else {
                        it.orderItemId
                    },
                    customerId = if (customerIdSet) {
                        customerId
                    } else {
                        it.customerId
                    }
            )
        }
    }
}
