package se.sj.android.api.objects

internal class SJAPIOrderIsCustomerTravellingClosure(private val serviceGroupId: String) : (SJAPIOrderService) -> Boolean {
    override fun invoke(it: SJAPIOrderService): Boolean {
        // Both conditions must hold: the service is travel and belongs to the group.
        return it.isTravel && ServiceGroupItemKey.groupIdEquals(serviceGroupId, it.serviceGroupItemKey.groupId)
    }
}
