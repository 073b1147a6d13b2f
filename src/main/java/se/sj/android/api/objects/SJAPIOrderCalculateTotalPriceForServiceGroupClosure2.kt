/*
 * Function that maps an order service to its totalPrice value.
 */
package se.sj.android.api.objects

internal object SJAPIOrderCalculateTotalPriceForServiceGroupClosure2 : (SJAPIOrderService) -> Price {
    override fun invoke(service: SJAPIOrderService): Price {
        return service.totalPrice
    }
}
