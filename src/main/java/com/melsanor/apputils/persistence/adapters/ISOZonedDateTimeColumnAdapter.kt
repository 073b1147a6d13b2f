package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.format.DateTimeFormatter

/**
 * A [ZonedDateTimeColumnAdapter] converting and parsing time stamps using the ISO-8601 zoned date-time format.
 */
object ISOZonedDateTimeColumnAdapter : ZonedDateTimeColumnAdapter(DateTimeFormatter.ISO_ZONED_DATE_TIME)
