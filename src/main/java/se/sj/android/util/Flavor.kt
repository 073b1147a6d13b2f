/*
 * Holds a statically assignable ProductFlavor and offers checks that compare its name with three
 * fixed flavor names.
 */
package se.sj.android.util

import se.sj.android.core.ProductFlavor

@Deprecated("Prefer to inject ProductFlavor over static access to this")
object Flavor {
    private const val SJ_FLAVOR = "sjapp"
    private const val MVK_FLAVOR = "kvapp"
    private const val LABS_FLAVOR = "labsapp"

    /**
     * Stays null until assigned, and while it is null every isX check returns false.
     */
    var productFlavor: ProductFlavor? = null

    @JvmStatic
    val isSj: Boolean
        get() = productFlavor?.name == SJ_FLAVOR

    @JvmStatic
    val isMvk: Boolean
        get() = productFlavor?.name == MVK_FLAVOR

    @JvmStatic
    val isLabs: Boolean
        get() = productFlavor?.name == LABS_FLAVOR
}
