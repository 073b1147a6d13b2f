/*
 * Turns a ResRobotTripList into LocalTrafficJourneys through its asLocalTrafficJourneys extension;
 * the singleton holds no state, so one instance serves all callers.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.ResRobotTripList
import se.sj.android.connectionguide.to.LocalTrafficJourneys
import se.sj.android.connectionguide.to.asLocalTrafficJourneys

internal object PublicTransportRepositoryImplObserveTripsClosure :
    (ResRobotTripList) -> LocalTrafficJourneys by ({ journeys -> journeys.asLocalTrafficJourneys() })
