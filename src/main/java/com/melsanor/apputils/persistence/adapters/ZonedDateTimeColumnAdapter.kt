package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A [DateStringColumnAdapter] converting and parsing time stamps using the specified [DateTimeFormatter].
 */
open class ZonedDateTimeColumnAdapter(formatter: DateTimeFormatter) : DateStringColumnAdapter<ZonedDateTime>(formatter, ZonedDateTime.FROM)
