package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

/**
 * Discount ticket option for a [SJAPIDiscountService].
 */
data class SJAPIDiscountOption(
    val variant: SJAPIVariant,
    val component: SJAPIComponent,
    val price: Price,
    /**
     * Type of option, e.g. [TYPE_MANDATORY] or [TYPE_OPTIONAL].
     */
    val type: String,
    /**
     * Specifies if the option is for a certain location.
     */
    val location: OptionLocation?,
    /**
     * ID that identifies this option.
     */
    val producerId: String,
    /**
     * A list of external ticket numbers; such as barcodes or ticket numbers.
     */
    val externalTicketNumbers: ImmutableList<String>?,
) {
    /**
     * These strings are compared against the type field as received, so they must match the server
     * values exactly, including case.
     */
    companion object {
        const val TYPE_MANDATORY = "MANDATORY"
        const val TYPE_OPTIONAL = "OPTIONAL"
    }
}
