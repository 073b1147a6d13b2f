/*
 * Stateless function object converting each order service to a SimpleService through
 * asSimpleService.
 */
package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIOrderService

internal object SimpleJourneyClosure2 : (SJAPIOrderService) -> SimpleService {
    override fun invoke(service: SJAPIOrderService): SimpleService = service.asSimpleService()
}
