/*
 * Defines eight rule warnings, each giving a string constant plus title, message and full-message
 * string resources for Warning. The enum body holds defaults that single constants override: no
 * video (0), no hint (0), dismissable, not limited to travel mode, and never reappearing once
 * seen. Parcelling stores only the ordinal and restores it by indexing values(), so the
 * declaration order is part of the parcel format. fromCommunicationConstant turns an incoming
 * constant string back into an entry by linear search.
 */
package se.sj.android.purchase.journey.options

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import se.sj.android.R

enum class RuleWarning : Warning, Parcelable {
    /**
     * This is the only constant that overrides getVideoRes and isUndismissable; every other
     * constant keeps the body's 0 and false.
     */
    STROLLER {
        override val communicationConstant: String
            get() = "STROLLER_RULE"

        @get:StringRes
        override val titleRes: Int get() {
            return R.string.notification_strollerRuleTitle_label
        }

        @get:StringRes
        override val messageRes: Int get() {
            return R.string.notification_strollerRuleMessage_text
        }

        @get:StringRes
        override val fullMessageRes: Int get() {
            return R.string.notification_strollerRuleFullMessage_text
        }

        @RawRes
        override fun getVideoRes(): Int {
            return R.raw.stroller_animation
        }

        override val isUndismissable: Boolean = true
    },

    HANDICAP {
        override val communicationConstant: String
            get() = "HANDICAP_RULE"

        @get:StringRes
        override val titleRes: Int get() {
            return R.string.notification_handicapRuleTitle_label
        }

        @get:StringRes
        override val messageRes: Int get() {
            return R.string.notification_handicapRuleMessage_text
        }

        @get:StringRes
        override val fullMessageRes: Int get() {
            return R.string.notification_handicapRuleMessage_text
        }
    },

    WHEELCHAIR {
        override val communicationConstant: String
            get() = "WHEELCHAIR_RULE"

        @get:StringRes
        override val titleRes: Int get() {
            return R.string.notification_wheelchairRuleTitle_label
        }

        @get:StringRes
        override val messageRes: Int get() {
            return R.string.notification_wheelchairRuleMessage_text
        }

        @get:StringRes
        override val fullMessageRes: Int get() {
            return R.string.notification_wheelchairRuleFullMessage_text
        }
    },

    ANIMAL {
        override val communicationConstant: String
            get() = "ANIMAL_RULE"

        @get:StringRes
        override val titleRes: Int get() {
            return R.string.notification_animalRuleTitle_label
        }

        @get:StringRes
        override val messageRes: Int get() {
            return R.string.notification_animalRuleMessage_text
        }

        @get:StringRes
        override val fullMessageRes: Int get() {
            return R.string.notification_animalRuleFullMessage_text
        }
    },

    QUIET_DEPARTMENT {
        override val communicationConstant: String
            get() = "QUIET_DEPARTMENT_RULE"

        @get:StringRes
        override val titleRes: Int get() {
            return R.string.notification_quietDepartmentRuleTitle_label
        }

        @get:StringRes
        override val messageRes: Int get() {
            return R.string.notification_quietDepartmentRuleMessage_text
        }

        @get:StringRes
        override val fullMessageRes: Int get() {
            return R.string.notification_quietDepartmentRuleFullMessage_text
        }
    },

    NO_WHEELCHAIR {
        override val communicationConstant: String
            get() = "NO_WHEELCHAIR_RULE"

        @get:StringRes
        override val titleRes: Int get() {
            return R.string.notification_noWheelchairRuleTitle_label
        }

        @get:StringRes
        override val messageRes: Int get() {
            return R.string.notification_noWheelchairRuleMessage_text
        }

        @get:StringRes
        override val fullMessageRes: Int get() {
            return R.string.notification_noWheelchairRuleMessage_text
        }

        // This is the only constant with a hint; every other constant returns 0 from the shared
        // hintRes.
        @get:StringRes
        override val hintRes: Int get() {
            return R.string.notification_noWheelchairRuleHint_text
        }
    },

    BAGAGE {
        override val communicationConstant: String
            get() = "BAGAGE_RULE"

        @get:StringRes
        override val titleRes: Int get() {
            return R.string.notification_bagageRuleTitle_label
        }

        @get:StringRes
        override val messageRes: Int get() {
            return R.string.notification_bagageRuleMessage_text
        }

        @get:StringRes
        override val fullMessageRes: Int get() {
            return R.string.notification_bagageRuleFullMessage_text
        }

        override val isInTravelModeOnly: Boolean = true
    },

    NO_BICYCLE {
        // The constant differs from the entry name, so
        // fromCommunicationConstant("NO_BICYCLE_RULE") finds nothing; callers must pass
        // "NO_BICYCLE_TRAIN_RULE".
        override val communicationConstant: String
            get() = "NO_BICYCLE_TRAIN_RULE"

        @get:StringRes
        override val titleRes: Int get() {
            return R.string.notification_noBicycleRuleMessage_text
        }

        @get:StringRes
        override val messageRes: Int get() {
            return R.string.notification_noBicycleRuleMessage_text
        }

        @get:StringRes
        override val fullMessageRes: Int get() {
            return R.string.notification_noBicycleRuleMessage_text
        }
    };

    /**
     * This is the key used to match rules by string; fromCommunicationConstant compares it with
     * ==, so a match must be exact and case-sensitive.
     */
    abstract val communicationConstant: String

    @RawRes
    open fun getVideoRes(): Int {
        return 0
    }

    @get:StringRes
    override val hintRes: Int get() {
        return 0
    }

    /**
     * Every constant returns false here, because no constant overrides it.
     */
    override val shouldReappearDespiteSeenBefore: Boolean get() {
        return false
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RuleWarning> {
            override fun newArray(size: Int): Array<RuleWarning?> {
                return arrayOfNulls(size)
            }

            // Reads back the ordinal written by writeToParcel, so WHEELCHAIR writes 2 and
            // values()[2] is WHEELCHAIR again; an index outside 0..7 throws
            // ArrayIndexOutOfBoundsException.
            override fun createFromParcel(parcel: Parcel) = RuleWarning.values()[parcel.readInt()]
        }

        // Returns null when no rule has the given constant.
        @JvmStatic
        fun fromCommunicationConstant(communicationConstant: String) =
            values().find { it.communicationConstant == communicationConstant }
    }

    /**
     * Writes only the ordinal, so inserting or reordering constants changes which entry an already
     * stored parcel restores to.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(ordinal)
    override fun describeContents() = 0
    /**
     * This is an initialized property rather than a getter; BAGAGE is the only constant that
     * replaces the value, with true.
     */
    open val isInTravelModeOnly: Boolean = false
    override val isUndismissable: Boolean = false
}
