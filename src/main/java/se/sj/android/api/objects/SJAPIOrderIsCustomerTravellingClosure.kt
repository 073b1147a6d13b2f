/*
 * Predicate true only for travel services in the stored group; isTravel is checked first, so
 * groupIdEquals runs only for travel services.
 */
package se.sj.android.api.objects

internal class SJAPIOrderIsCustomerTravellingClosure(private val serviceGroupId: String) : (SJAPIOrderService) -> Boolean {
    override fun invoke(service: SJAPIOrderService): Boolean {
        return service.isTravel && ServiceGroupItemKey.groupIdEquals(serviceGroupId, service.serviceGroupItemKey.groupId)
    }
}
