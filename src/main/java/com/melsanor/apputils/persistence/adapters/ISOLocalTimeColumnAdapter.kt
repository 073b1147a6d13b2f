package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.format.DateTimeFormatter

/**
 * A [LocalTimeColumnAdapter] converting and parsing times using the ISO-8601 local time format.
 */
object ISOLocalTimeColumnAdapter : LocalTimeColumnAdapter(DateTimeFormatter.ISO_LOCAL_TIME)
