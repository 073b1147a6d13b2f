package se.sj.android.purchase2.compartment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Container for information about a train compartment.
 */
@Parcelize
data class CompartmentInformation(

    /**
     * Unique identifier of the compartment.
     */
    val identifier: String,

    /**
     * Short description of the compartment.
     */
    val shortDescription: String,

    /**
     * Long description of the compartment.
     */
    val longDescription: String,

    /**
     * Name of this compartment.
     */
    val name: String
) : Parcelable
