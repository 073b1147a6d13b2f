package se.sj.android.ui

/**
 * Base class of the state a [StatefulBaseFragment] keeps across configuration changes and process
 * death. A subclass is either Parcelable itself or a Parceler `@Parcel` class (with its generated
 * `$$Parcelable` wrapper); [StatefulBaseFragment] saves it in the instance state either way.
 */
open class FragmentState
