package se.sj.android.parcels.adapters

/**
 * A dummy interface that helps with adding type adapters to generatePaperParcel{} calls.
 */
@Suppress("unused")
internal interface PaperParcelConfig
