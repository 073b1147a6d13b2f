/*
 * Reads a Long pair as hours (first) and minutes (second).
 */
@file:JvmName("OldTravelPassRepositoryKt")

package se.sj.android.ticket.shared.repository

import kotlin.Pair

val Pair<Long, Long>.hours get() = first
val Pair<Long, Long>.minutes get() = second
