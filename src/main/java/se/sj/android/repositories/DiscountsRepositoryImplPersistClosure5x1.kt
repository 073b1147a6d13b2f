package se.sj.android.repositories

import se.sj.android.api.objects.SJAPIOrderOption

/**
 * Returns true if [SJAPIOrderOption.Value] contains a producerId.
 */
internal object DiscountsRepositoryImplPersistClosure5x1 : (SJAPIOrderOption.Value) -> Boolean {
    /**
     * Keeps only option values that carry a producer id; those without one are dropped.
     */
    override fun invoke(value: SJAPIOrderOption.Value): Boolean {
        return value.producerId != null
    }
}
