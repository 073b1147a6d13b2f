package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * A [DateStringColumnAdapter] converting and parsing dates using the specified [DateTimeFormatter].
 */
open class LocalDateColumnAdapter(formatter: DateTimeFormatter) : DateStringColumnAdapter<LocalDate>(formatter, LocalDate.FROM)
