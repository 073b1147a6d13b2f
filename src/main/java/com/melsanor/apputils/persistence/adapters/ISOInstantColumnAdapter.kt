package com.melsanor.apputils.persistence.adapters

import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter

/**
 * A [DateStringColumnAdapter] converting and parsing instants using the ISO-8601 Instant format.
 */
object ISOInstantColumnAdapter : DateStringColumnAdapter<Instant>(
    DateTimeFormatter.ISO_INSTANT,
    Instant.FROM
)
