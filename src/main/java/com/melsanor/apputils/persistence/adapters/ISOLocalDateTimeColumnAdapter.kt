package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.format.DateTimeFormatter

/**
 * A [LocalDateTimeColumnAdapter] converting and parsing time stamps using the ISO-8601 local date-time format.
 */
object ISOLocalDateTimeColumnAdapter : LocalDateTimeColumnAdapter(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
