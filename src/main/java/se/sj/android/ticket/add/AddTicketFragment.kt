package se.sj.android.ticket.add

import java.util.regex.Pattern

private const val TAG_PROGRESS_FRAGMENT = "tag_progress"

private const val ANALYTICS_SUCCESS = "success"
private const val ANALYTICS_ERROR = "error"
private const val ANALYTICS_UNKNOWN = "unknown"
private const val ANALYTICS_DOWNLOAD_TICKET_RESULT = "download_ticket_result"
private const val ANALYTICS_RESULT = "result"
private const val ANALYTICS_ERROR_CODE = "error_code"

/**
 * Request code used with the progress fragment.
 */
private const val REQUEST_PROGRESS = 1

/**
 * Ticket number: three word characters, four digits and one word character
 * (captured as a group), followed by four digits.
 * <p>
 * Regular expression: "^(\w{3}\d{4}\w)\d{4}$"
 */
internal val TICKET_NUMBER_FORMAT = Pattern.compile("^(\\w{3}\\d{4}\\w)\\d{4}$")
