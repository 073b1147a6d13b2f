/*
 * Type test true only for SJAPIServiceGroup.Journey instances; null gives false.
 */
package se.sj.android.api.objects

object SJAPIOrderJourneysInvokeInlinedFilterIsInstanceClosure2x1 : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is SJAPIServiceGroup.Journey
    }
}
