/*
 * Describes one end of a segment and turns its service details into two strings: a visible label
 * and a screen-reader description. Both methods return null unless a service name and type are
 * present. They share the same branching and differ only in how the service name is written. Both
 * are composable because presentableName is resolved inside a composition.
 */
package se.sj.android.ticket.shared.ui.ticket.segment

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedStop
import se.sj.android.ui.compose.components.trains.presentableName

/**
 * State model is used when displaying a stop i.e segment departure or arrival.
 */
internal data class StopState(
    val stop: TrafficInfoAdjustedStop,
    val isDepartureStop: Boolean = false,
    val serviceType: ServiceType? = null,
    val serviceName: String? = null, // “1593”
    val transportMethod: TransportMethod? = null, // Train/Bus/Boat
) {

    /**
     * With serviceName "1593" and a transport method set, the result is the service type's name, a
     * comma, then the method's presentable name and "1593".
     */
    @Composable
    public fun serviceInfo(): String? {
        return if (serviceName == null || serviceType == null) {
            null
        } else {
            buildString {
                val presentableTransportMethodName = transportMethod?.presentableName()
                append(serviceType.name)
                // A blank name leaves out the number entirely, and only the transport method's
                // name follows the type.
                if (serviceName.isNotBlank()) {
                    if (presentableTransportMethodName != null) {
                        append(", $presentableTransportMethodName $serviceName")
                    } else {
                        append(", $serviceName")
                    }
                } else {
                    append(", $presentableTransportMethodName")
                }
            }
        }
    }

    /**
     * Mirrors serviceInfo step for step, so a change to one label format must be repeated here to
     * keep the spoken text in line with the visible text.
     */
    @Composable
    public fun serviceInfoContentDescription(): String? {
        return if (serviceName == null || serviceType == null) {
            null
        } else {
            buildString {
                val presentableTransportMethodName = transportMethod?.presentableName()
                append(serviceType.name)
                if (serviceName.isNotBlank()) {
                    // Splits the name into single characters joined by spaces, so "1593" becomes
                    // "1 5 9 3". A screen reader then gets each digit as its own token instead of
                    // one number.
                    val readableName = serviceName.chunked(1).joinToString(separator = " ")
                    if (presentableTransportMethodName != null) {
                        append(", $presentableTransportMethodName $readableName")
                    } else {
                        append(", $readableName")
                    }
                } else {
                    append(", $presentableTransportMethodName")
                }
            }
        }
    }
}
