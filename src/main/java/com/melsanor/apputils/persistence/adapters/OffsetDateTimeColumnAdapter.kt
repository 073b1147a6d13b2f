package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A [DateStringColumnAdapter] converting and parsing time stamps using the specified [DateTimeFormatter].
 */
open class OffsetDateTimeColumnAdapter(formatter: DateTimeFormatter) : DateStringColumnAdapter<OffsetDateTime>(formatter, OffsetDateTime.FROM)
