/*
 * Features that can be attached to a carriage in the seat map.
 */
package se.sj.android.seatmap2

enum class CarriageAttribute { BISTRO, COFFEE_BAR, SECOND_CLASS_CALM, FIRST_CLASS, ANIMAL }
