package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A [DateStringColumnAdapter] converting and parsing time using the specified [DateTimeFormatter].
 */
open class LocalTimeColumnAdapter(formatter: DateTimeFormatter) : DateStringColumnAdapter<LocalTime>(formatter, LocalTime.FROM)
