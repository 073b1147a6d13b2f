package se.sj.android.stationpicker

import android.os.Parcelable

/**
 * What the station picker is opened for; each picker configuration has its own parameter, which
 * the picker reads to choose that configuration.
 */
interface PickerParameter : Parcelable
