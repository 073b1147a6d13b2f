package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSearchDataParameterJsonAdapter() :
    NamedJsonAdapter<SearchDataParameter>("KotshiJsonAdapter(SearchDataParameter)") {
  private val options: JsonReader.Options = JsonReader.Options.of("socialSecurityNumber",
        "customerCardNumber", "discountInstance")

  public override fun toJson(writer: JsonWriter, value: SearchDataParameter?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("socialSecurityNumber")
    writer.value(value.socialSecurityNumber)
    writer.name("customerCardNumber")
    writer.value(value.customerCardNumber)
    writer.name("discountInstance")
    writer.value(value.discountInstance)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SearchDataParameter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    var socialSecurityNumber: String? = null
    var customerCardNumber: String? = null
    var discountInstance: String? = null
    var socialSecurityNumberSet: Boolean = false
    var customerCardNumberSet: Boolean = false
    var discountInstanceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            socialSecurityNumber = reader.nextString()
          }
          socialSecurityNumberSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            customerCardNumber = reader.nextString()
          }
          customerCardNumberSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            discountInstance = reader.nextString()
          }
          discountInstanceSet = true
        }
      }
    }
    reader.endObject()
    val _default: SearchDataParameter = SearchDataParameter()
    return SearchDataParameter(
        socialSecurityNumber = if (!socialSecurityNumberSet) {
          _default.socialSecurityNumber
        } else {
          socialSecurityNumber
        },
        customerCardNumber = if (!customerCardNumberSet) {
          _default.customerCardNumber
        } else {
          customerCardNumber
        },
        discountInstance = if (!discountInstanceSet) {
          _default.discountInstance
        } else {
          discountInstance
        }
    )
  }
}
