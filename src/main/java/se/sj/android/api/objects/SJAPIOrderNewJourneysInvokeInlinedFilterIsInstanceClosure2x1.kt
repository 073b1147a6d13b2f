package se.sj.android.api.objects

/**
 * Type test used to keep only Journey service groups in the new-journeys result.
 */
object SJAPIOrderNewJourneysInvokeInlinedFilterIsInstanceClosure2x1 : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return p1 is SJAPIServiceGroup.Journey
    }
}
