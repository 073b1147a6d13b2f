package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A [DateStringColumnAdapter] converting and parsing time stamps using the specified [DateTimeFormatter].
 */
open class LocalDateTimeColumnAdapter(formatter: DateTimeFormatter) : DateStringColumnAdapter<LocalDateTime>(formatter, LocalDateTime.FROM)
