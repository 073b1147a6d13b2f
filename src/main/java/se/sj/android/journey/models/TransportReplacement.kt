/*
 * Kinds of replacement transport, with NONE meaning no replacement.
 */
package se.sj.android.journey.models

public enum class TransportReplacement {
	NONE,
	BUS,
	TAXI,
	;
}
