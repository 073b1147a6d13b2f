/*
 * Function object that takes the service group element key out of an options placements result.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.ServiceGroupElementKey

internal object PurchaseRepositoryImplFetchPlacementsClosure2 : Function1<OptionsPlacementsResult, ServiceGroupElementKey> {
    override fun invoke(p: OptionsPlacementsResult): ServiceGroupElementKey = p.serviceGroupElementKey
}
