/*
 * Lets callers ask an implementation for its ProductFlavor.
 */
package se.sj.android.core

interface ApplicationProductFlavor {
	fun getProductFlavor(): ProductFlavor
}
