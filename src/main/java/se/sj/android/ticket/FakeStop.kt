/*
 * Holds a location and zoned time for one journey endpoint.
 */
package se.sj.android.ticket

import org.threeten.bp.ZonedDateTime
import se.sj.android.api.objects.RequiredBasicObject

data class FakeStop(
    val location: RequiredBasicObject,
    val time: ZonedDateTime,
)
