/*
 * Wraps the asLocalTrafficJourneys extension as a stateless function object, turning one
 * ResRobotDepartures response into LocalTrafficJourneys.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.ResRobotDepartures
import se.sj.android.connectionguide.to.LocalTrafficJourneys
import se.sj.android.publictransport.models.asLocalTrafficJourneys

internal object PublicTransportRepositoryImplObserveSimpleDeparturesClosure2 :
    (ResRobotDepartures) -> LocalTrafficJourneys by ({ it.asLocalTrafficJourneys() })
