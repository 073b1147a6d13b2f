package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import javax.annotation.processing.Generated
import se.sj.android.account.registerforloyalty.BotshinRegisterForLoyaltyParameterJsonAdapter
import se.sj.android.account.registerforloyalty.RegisterForLoyaltyParameter
import se.sj.android.api.objects.BotshinRetrievedPublicKeyJsonAdapter
import se.sj.android.api.objects.RetrievedPublicKey
import se.sj.android.connectionguide.from.models.BotshinDestinationGroupsJsonAdapter
import se.sj.android.connectionguide.from.models.DestinationGroups
import se.sj.android.ctm.commute.data.BotshinCTMDataJsonAdapter
import se.sj.android.ctm.commute.data.BotshinCTMData_IntervalJsonAdapter
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.ctm.commute.model.BotshinCTMModel_ParameterJsonAdapter
import se.sj.android.ctm.commute.model.CTMModel
import se.sj.android.ctm.wizard.model.BotshinCTMSettingsModel_ParameterJsonAdapter
import se.sj.android.ctm.wizard.model.CTMSettingsModel
import se.sj.android.customerservice.BotshinExportedUserInfoJsonAdapter
import se.sj.android.customerservice.ExportedUserInfo
import se.sj.android.purchase.payment.nativeinvoice.api.BotshinPaynovaInvoiceOptionJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.BotshinPaynovaInvoiceOption_DocumentJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.BotshinPaynovaInvoiceOption_PaymentPlanJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.BotshinPaynovaInvoiceOption_PaymentPlanRowJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.BotshinPaynovaInvoiceOption_PriceJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.BotshinPaynovaStringsJsonAdapter
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaInvoiceOption
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaStrings
import se.sj.android.ticket.modify.changedeparture.BotshinChangeDepartureParameterJsonAdapter
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureParameter

/**
 * Kotshi-generated JsonAdapterFactory for a set of types
 */
@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
object BotshinSJBotshinJsonAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
    if (annotations.isNotEmpty()) return null

    return when (Types.getRawType(type)) {
      RegisterForLoyaltyParameter::class.java -> BotshinRegisterForLoyaltyParameterJsonAdapter()
      RetrievedPublicKey::class.java -> BotshinRetrievedPublicKeyJsonAdapter()
      DestinationGroups::class.java -> BotshinDestinationGroupsJsonAdapter(moshi)
      CTMData::class.java -> BotshinCTMDataJsonAdapter(moshi)
      CTMData.Interval::class.java -> BotshinCTMData_IntervalJsonAdapter(moshi)
      CTMModel.Parameter::class.java -> BotshinCTMModel_ParameterJsonAdapter()
      CTMSettingsModel.Parameter::class.java -> BotshinCTMSettingsModel_ParameterJsonAdapter(moshi)
      ExportedUserInfo::class.java -> BotshinExportedUserInfoJsonAdapter(moshi)
      PaynovaInvoiceOption::class.java -> BotshinPaynovaInvoiceOptionJsonAdapter(moshi)
      PaynovaInvoiceOption.Document::class.java -> BotshinPaynovaInvoiceOption_DocumentJsonAdapter()
      PaynovaInvoiceOption.PaymentPlan::class.java -> BotshinPaynovaInvoiceOption_PaymentPlanJsonAdapter(moshi)
      PaynovaInvoiceOption.PaymentPlanRow::class.java -> BotshinPaynovaInvoiceOption_PaymentPlanRowJsonAdapter()
      PaynovaInvoiceOption.Price::class.java -> BotshinPaynovaInvoiceOption_PriceJsonAdapter()
      PaynovaStrings::class.java -> BotshinPaynovaStringsJsonAdapter()
      ChangeDepartureParameter::class.java -> BotshinChangeDepartureParameterJsonAdapter(moshi)
      else -> null
    }
  }
}
