package se.sj.android.purchase.payment.nativeinvoice.api

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiPaynovaStringsJsonAdapter() : NamedJsonAdapter<PaynovaStrings>("KotshiJsonAdapter(PaynovaStrings)")
    {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pageTitle", 
        "sectionEmailHeader", 
        "sectionEmailInputPlaceholder", 
        "sectionTermsTitle", 
        "sectionTermsDescription", 
        "sectionTermsMobiltBankID", 
        "invoicePaymentDescription", 
        "invoiceMobileBankId", 
        "installmentMobileBankId", 
        "installmentTermsApproval", 
        "emailHeaderInstalmment", 
        "emailHeaderInvoiceLong", 
        "buttonPay", 
        "errorInvalidEmail", 
        "readMore", 
        "readLess", 
        "invoiceOptionsHeader"
    )

    override fun toJson(writer: JsonWriter, value: PaynovaStrings?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("pageTitle")
        writer.value(value.pageTitle)
        writer.name("sectionEmailHeader")
        writer.value(value.sectionEmailHeader)
        writer.name("sectionEmailInputPlaceholder")
        writer.value(value.sectionEmailInputPlaceholder)
        writer.name("sectionTermsTitle")
        writer.value(value.sectionTermsTitle)
        writer.name("sectionTermsDescription")
        writer.value(value.sectionTermsDescription)
        writer.name("sectionTermsMobiltBankID")
        writer.value(value.sectionTermsMobiltBankID)
        writer.name("invoicePaymentDescription")
        writer.value(value.invoicePaymentDescription)
        writer.name("invoiceMobileBankId")
        writer.value(value.invoiceMobileBankId)
        writer.name("installmentMobileBankId")
        writer.value(value.installmentMobileBankId)
        writer.name("installmentTermsApproval")
        writer.value(value.installmentTermsApproval)
        writer.name("emailHeaderInstalmment")
        writer.value(value.emailHeaderInstalmment)
        writer.name("emailHeaderInvoiceLong")
        writer.value(value.emailHeaderInvoiceLong)
        writer.name("buttonPay")
        writer.value(value.buttonPay)
        writer.name("errorInvalidEmail")
        writer.value(value.errorInvalidEmail)
        writer.name("readMore")
        writer.value(value.readMore)
        writer.name("readLess")
        writer.value(value.readLess)
        writer.name("invoiceOptionsHeader")
        writer.value(value.invoiceOptionsHeader)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaynovaStrings? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PaynovaStrings>()
        reader.beginObject()
        var pageTitle: String? = null
        var sectionEmailHeader: String? = null
        var sectionEmailInputPlaceholder: String? = null
        var sectionTermsTitle: String? = null
        var sectionTermsDescription: String? = null
        var sectionTermsMobiltBankID: String? = null
        var invoicePaymentDescription: String? = null
        var invoiceMobileBankIdIn: String? = null
        var installmentMobileBankIdIn: String? = null
        var installmentTermsApprovalIn: String? = null
        var emailHeaderInstalmmentIn: String? = null
        var emailHeaderInvoiceLongIn: String? = null
        var buttonPayIn: String? = null
        var errorInvalidEmailIn: String? = null
        var readMoreIn: String? = null
        var readLessIn: String? = null
        var invoiceOptionsHeaderIn: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    pageTitle = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    sectionEmailHeader = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    sectionEmailInputPlaceholder = reader.nextString()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    sectionTermsTitle = reader.nextString()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    sectionTermsDescription = reader.nextString()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    sectionTermsMobiltBankID = reader.nextString()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    invoicePaymentDescription = reader.nextString()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    invoiceMobileBankIdIn = reader.nextString()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    installmentMobileBankIdIn = reader.nextString()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    installmentTermsApprovalIn = reader.nextString()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    emailHeaderInstalmmentIn = reader.nextString()
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    emailHeaderInvoiceLongIn = reader.nextString()
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    buttonPayIn = reader.nextString()
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    errorInvalidEmailIn = reader.nextString()
                }
                14 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    readMoreIn = reader.nextString()
                }
                15 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    readLessIn = reader.nextString()
                }
                16 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    invoiceOptionsHeaderIn = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaynovaStrings(pageTitle, sectionEmailHeader, sectionEmailInputPlaceholder, sectionTermsTitle,
                sectionTermsDescription, sectionTermsMobiltBankID, invoicePaymentDescription,
                invoiceMobileBankIdIn, installmentMobileBankIdIn, installmentTermsApprovalIn,
                emailHeaderInstalmmentIn, emailHeaderInvoiceLongIn, buttonPayIn, errorInvalidEmailIn,
                readMoreIn, readLessIn, invoiceOptionsHeaderIn)
    }
}
