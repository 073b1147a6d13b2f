// Stand-in: opens the build's purchase screen (purchase.main.PurchaseActivity) for the purchase parameters of the in-travel mode and connection guide.
package se.sj.android.connectionguide

import android.content.Context
import android.content.Intent
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.container.asJavaTimeLocalDate

fun PurchaseActivity.Companion.createIntent(context: Context, parameter: PurchaseJourneyParameter): Intent =
    createIntent(context, parameter.searchDate?.asJavaTimeLocalDate(), parameter.yearCardId, parameter.fromStationId, parameter.toStationId, parameter.promotionCode)

fun PurchaseActivity.Companion.createIntent(context: Context, parameter: PurchaseParameter): Intent =
    createIntent(context, null, null, parameter.startLocation?.id, parameter.endLocation?.id, parameter.promotionCode)
