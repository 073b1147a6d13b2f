/*
 * Predicate that keeps an order option whose serviceGroupKey matches the stored
 * ServiceGroupElementKey, using that key's matches method.
 */
package se.sj.android.api.objects

internal class SJAPIOrderGetOptionsForServiceGroupItemElementClosure(private val serviceGroupElementKey: ServiceGroupElementKey) : (SJAPIOrderOption) -> Boolean {
    override fun invoke(option: SJAPIOrderOption): Boolean {
        return option.serviceGroupKey.matches(serviceGroupElementKey)
    }
}
