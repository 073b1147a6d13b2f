/*
 * Maps an order option to a lazy Sequence over its values, so a flat map over options yields every
 * value.
 */
package se.sj.android.api.objects

class SJAPIOrderGetOptionsForServiceGroupItemElementInlinedFlatMapIterableClosure : (SJAPIOrderOption) -> Sequence<Any> {
    override fun invoke(option: SJAPIOrderOption): Sequence<Any> {
        return option.values.asSequence()
    }
}
