package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.format.DateTimeFormatter

/**
 * An [OffsetDateTimeColumnAdapter] converting and parsing time stamps using the ISO-8601 offset date-time format.
 */
object ISOOffsetDateTimeColumnAdapter : OffsetDateTimeColumnAdapter(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
