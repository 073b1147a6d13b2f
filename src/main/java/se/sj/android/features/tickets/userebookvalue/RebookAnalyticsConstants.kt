/*
 * Groups compile-time string constants for rebook-value analytics in a companion object, so
 * callers reach them through the class name without an instance. The first three are longer
 * phrases covering all, banner details and order; the rest are short keys such as result, count
 * and error_code.
 */
package se.sj.android.features.tickets.userebookvalue

class RebookAnalyticsConstants {

    companion object {
        const val USE_REBOOK_VALUE_ALL = "use rebook value - all"
        const val USE_REBOOK_VALUE_INFO_BANNER_DETAILS = "use rebook value - banner details - rebookValueInfoBanner"
        const val USE_REBOOK_VALUE_ORDER = "use rebook value - order"

        const val USE_REBOOK_VALUE_RESULT = "result"

        const val USE_REBOOK_VALUE_COUNT = "count"
        const val USE_REBOOK_VALUE_REBOOK_TICKET = "use_rebook_value_rebook_ticket"
        const val USE_REBOOK_VALUE_TICKET_COUNT = "use_rebook_value_ticket_count"

        const val USE_REBOOK_VALUE_TICKET_COPY_BOOKING_NUMBER = "ticket_copy_booking_number"
        const val USE_REBOOK_VALUE_DOWNLOAD_TICKET_RESULT = "download_ticket_result"

        const val USE_REBOOK_VALUE_ERROR = "error"
        const val USE_REBOOK_VALUE_ERROR_CODE = "error_code"
        const val USE_REBOOK_VALUE_NO_REBOOK_VALUE = "no_rebook_value"
    }
}
