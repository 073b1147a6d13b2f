package se.sj.android.purchase.discounts

/**
 * Used for choosing between SJ and Movingo themes.
 */
enum class PurchaseTheme
{
    // Returned by getTheme on each discount parameter, taken from the wrapped parameter.
    SJ,
    MOVINGO
}
