/*
 * Two roles a customer can hold: traveller or company booker.
 */
package se.sj.android.repositories

enum class CustomerRole {
	TRAVELLER,
	COMPANY_BOOKER,
}
