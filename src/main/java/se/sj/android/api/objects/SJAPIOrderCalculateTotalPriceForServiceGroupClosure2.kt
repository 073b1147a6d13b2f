package se.sj.android.api.objects

/**
 * Maps each service to its total price, for summing one group's services.
 */
internal object SJAPIOrderCalculateTotalPriceForServiceGroupClosure2 : (SJAPIOrderService) -> Price {
    override fun invoke(it: SJAPIOrderService): Price {
        return it.totalPrice
    }
}
