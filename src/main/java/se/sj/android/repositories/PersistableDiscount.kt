/*
 * Closed root type for discounts that can be persisted. It declares no members itself.
 */
package se.sj.android.repositories

internal sealed class PersistableDiscount
