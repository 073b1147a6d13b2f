package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.format.DateTimeFormatter

/**
 * A [LocalDateColumnAdapter] converting and parsing dates using the ISO-8601 local date format.
 */
object ISOLocalDateColumnAdapter : LocalDateColumnAdapter(DateTimeFormatter.ISO_LOCAL_DATE)
