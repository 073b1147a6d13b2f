package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiCreateCustomerParameterJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CreateCustomerParameter>("KotshiJsonAdapter(CreateCustomerParameter)") {

  private val accountInformationAdapter: JsonAdapter<AccountInformation>

  private val requestOptionAdapter: JsonAdapter<RequestOption>

  private val customerInformationAdapter: JsonAdapter<CustomerInformation>

  private val callbackAdapter: JsonAdapter<Callback>

  private val options: JsonReader.Options

  init {
    accountInformationAdapter = moshi.adapter(AccountInformation::class.java)
    requestOptionAdapter = moshi.adapter(RequestOption::class.java)
    customerInformationAdapter = moshi.adapter(CustomerInformation::class.java)
    callbackAdapter = moshi.adapter(Callback::class.java)
    options = JsonReader.Options.of(
            "accountInformation",
            "requestOption",
            "customerInformation",
            "callback"
    )
  }

  override fun toJson(writer: JsonWriter, `value`: CreateCustomerParameter?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("accountInformation")
    accountInformationAdapter.toJson(writer, `value`.accountInformation)
    writer.name("requestOption")
    requestOptionAdapter.toJson(writer, `value`.requestOption)
    writer.name("customerInformation")
    customerInformationAdapter.toJson(writer, `value`.customerInformation)
    writer.name("callback")
    callbackAdapter.toJson(writer, `value`.callback)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CreateCustomerParameter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CreateCustomerParameter>()
    }
    reader.beginObject()
    var accountInformation: AccountInformation? = null

    var requestOption: RequestOption? = null

    var customerInformation: CustomerInformation? = null

    var callback: Callback? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountInformation = accountInformationAdapter.fromJson(reader)
        1 -> requestOption = requestOptionAdapter.fromJson(reader)
        2 -> customerInformation = customerInformationAdapter.fromJson(reader)
        3 -> callback = callbackAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var __missingProperty: StringBuilder? = null
    if (accountInformation == null) {
      __missingProperty = null.appendNullableError("accountInformation")
    }
    if (requestOption == null) {
      __missingProperty = __missingProperty.appendNullableError("requestOption")
    }
    if (customerInformation == null) {
      __missingProperty = __missingProperty.appendNullableError("customerInformation")
    }
    if (callback == null) {
      __missingProperty = __missingProperty.appendNullableError("callback")
    }
    if (__missingProperty != null) {
      throw JsonDataException("${__missingProperty.toString()} (at path ${reader.path})")
    }
    return CreateCustomerParameter(
      accountInformation = accountInformation!!,
      requestOption = requestOption!!,
      customerInformation = customerInformation!!,
      callback = callback!!
    )
  }
}
