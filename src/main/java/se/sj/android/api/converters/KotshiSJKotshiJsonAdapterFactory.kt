package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import javax.annotation.processing.Generated
import se.sj.android.account.registerforloyalty.KotshiRegisterForLoyaltyParameterJsonAdapter
import se.sj.android.account.registerforloyalty.RegisterForLoyaltyParameter
import se.sj.android.api.objects.KotshiRetrievedPublicKeyJsonAdapter
import se.sj.android.api.objects.RetrievedPublicKey
import se.sj.android.connectionguide.from.models.KotshiDestinationGroupsJsonAdapter
import se.sj.android.connectionguide.from.models.DestinationGroups
import se.sj.android.ctm.commute.data.KotshiCTMDataJsonAdapter
import se.sj.android.ctm.commute.data.KotshiCTMData_IntervalJsonAdapter
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.ctm.commute.model.KotshiCTMModel_ParameterJsonAdapter
import se.sj.android.ctm.commute.model.CTMModel
import se.sj.android.ctm.wizard.model.KotshiCTMSettingsModel_ParameterJsonAdapter
import se.sj.android.ctm.wizard.model.CTMSettingsModel
import se.sj.android.customerservice.KotshiExportedUserInfoJsonAdapter
import se.sj.android.customerservice.ExportedUserInfo
import se.sj.android.purchase.payment.nativeinvoice.api.KotshiPaynovaInvoiceOptionJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.KotshiPaynovaInvoiceOption_DocumentJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.KotshiPaynovaInvoiceOption_PaymentPlanJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.KotshiPaynovaInvoiceOption_PaymentPlanRowJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.KotshiPaynovaInvoiceOption_PriceJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.KotshiPaynovaStringsJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaInvoiceOption
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaStrings
import se.sj.android.ticket.modify.changedeparture.KotshiChangeDepartureParameterJsonAdapter
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureParameter

/**
 * Kotshi-generated JsonAdapterFactory for a set of types
 */
@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
object KotshiSJKotshiJsonAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
    if (annotations.isNotEmpty()) return null

    return when (Types.getRawType(type)) {
      RegisterForLoyaltyParameter::class.java -> KotshiRegisterForLoyaltyParameterJsonAdapter()
      RetrievedPublicKey::class.java -> KotshiRetrievedPublicKeyJsonAdapter()
      DestinationGroups::class.java -> KotshiDestinationGroupsJsonAdapter(moshi)
      CTMData::class.java -> KotshiCTMDataJsonAdapter(moshi)
      CTMData.Interval::class.java -> KotshiCTMData_IntervalJsonAdapter(moshi)
      CTMModel.Parameter::class.java -> KotshiCTMModel_ParameterJsonAdapter()
      CTMSettingsModel.Parameter::class.java -> KotshiCTMSettingsModel_ParameterJsonAdapter(moshi)
      ExportedUserInfo::class.java -> KotshiExportedUserInfoJsonAdapter(moshi)
      PaynovaInvoiceOption::class.java -> KotshiPaynovaInvoiceOptionJsonAdapter(moshi)
      PaynovaInvoiceOption.Document::class.java -> KotshiPaynovaInvoiceOption_DocumentJsonAdapter()
      PaynovaInvoiceOption.PaymentPlan::class.java -> KotshiPaynovaInvoiceOption_PaymentPlanJsonAdapter(moshi)
      PaynovaInvoiceOption.PaymentPlanRow::class.java -> KotshiPaynovaInvoiceOption_PaymentPlanRowJsonAdapter()
      PaynovaInvoiceOption.Price::class.java -> KotshiPaynovaInvoiceOption_PriceJsonAdapter()
      PaynovaStrings::class.java -> KotshiPaynovaStringsJsonAdapter()
      ChangeDepartureParameter::class.java -> KotshiChangeDepartureParameterJsonAdapter(moshi)
      else -> null
    }
  }
}
