/*
 * Lists three segment states: departing, arriving, or already arrived.
 */
package se.sj.android.travelmode.model

enum class SegmentType { Departing, Arriving, Arrived }
