/*
 * Ways a ticket can be distributed, chosen from the journey's distribution id.
 */
package se.sj.android.ticket.details

enum class DistributionMethod {
    SMS,
    PDF,
}
