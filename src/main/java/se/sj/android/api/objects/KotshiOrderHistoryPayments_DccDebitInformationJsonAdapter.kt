package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
public class KotshiOrderHistoryPayments_DccDebitInformationJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<OrderHistoryPayments.DccDebitInformation>("KotshiJsonAdapter(OrderHistoryPayments.DccDebitInformation)") {
  private val priceAdapter: JsonAdapter<Price>

  private val wrappedDateTimeAdapter: JsonAdapter<WrappedDateTime>

  private val options: JsonReader.Options = JsonReader.Options.of("amount", "exchangeRate",
      "exchangeRateSource", "exchangeRateTime", "commissionPercentage")

  init {
    priceAdapter = moshi.adapter(Price::class.java)
    wrappedDateTimeAdapter = moshi.adapter(WrappedDateTime::class.java)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: OrderHistoryPayments.DccDebitInformation?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("amount")
    priceAdapter.toJson(writer, value.amount)
    writer.name("exchangeRate")
    writer.value(value.exchangeRate)
    writer.name("exchangeRateSource")
    writer.value(value.exchangeRateSource)
    writer.name("exchangeRateTime")
    wrappedDateTimeAdapter.toJson(writer, value.exchangeRateTime)
    writer.name("commissionPercentage")
    writer.value(value.commissionPercentage)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OrderHistoryPayments.DccDebitInformation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    
    reader.beginObject()
    var amount_: Price? = null
    var exchangeRate_: Float = 0.toFloat()
    var exchangeRate__isSet: Boolean = false
    var exchangeRateSource_: String? = null
    var exchangeRateTime_: WrappedDateTime? = null
    var commissionPercentage_: Float = 0.toFloat()
    var commissionPercentage__isSet: Boolean = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount_ = priceAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            exchangeRate_ = reader.nextFloat()
            exchangeRate__isSet = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            exchangeRateSource_ = reader.nextString()
          }
        }
        3 -> exchangeRateTime_ = wrappedDateTimeAdapter.fromJson(reader)
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            commissionPercentage_ = reader.nextFloat()
            commissionPercentage__isSet = true
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    var error: StringBuilder? = null
    if (amount_ == null) {
      error = error.appendNullableError("amount")
    }
    if (!exchangeRate__isSet) {
      error = error.appendNullableError("exchangeRate")
    }
    if (exchangeRateSource_ == null) {
      error = error.appendNullableError("exchangeRateSource")
    }
    if (exchangeRateTime_ == null) {
      error = error.appendNullableError("exchangeRateTime")
    }
    if (!commissionPercentage__isSet) {
      error = error.appendNullableError("commissionPercentage")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    }
    return OrderHistoryPayments.DccDebitInformation(amount_!!, exchangeRate_,
        exchangeRateSource_!!, exchangeRateTime_!!,
        commissionPercentage_)
  }
}
