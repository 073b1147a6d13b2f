/*
 * Subclass of GenericTypeIndicator that fixes the type argument to
 * LocalizedOperatorTravelInfoPurchase, so Firebase can deserialize that node.
 */
package se.sj.androidfagus.rtdb.operator_travelinfo

import com.google.firebase.database.GenericTypeIndicator
import se.sj.android.persistence.realtime.nodes.LocalizedOperatorTravelInfoPurchase

class OperatorTravelInfoRepositoryGetPurchaseTextsInlinedGetValueClosure2x1 :
    GenericTypeIndicator<LocalizedOperatorTravelInfoPurchase>()
