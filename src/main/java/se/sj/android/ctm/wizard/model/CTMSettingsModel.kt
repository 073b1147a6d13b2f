/*
 * ViewModel that holds the commute settings being edited: from and to stations, active weekdays,
 * home and work time intervals, and a set of valid station ids, each exposed as read-only LiveData
 * backed by a private MutableLiveData. The constructor's Parameter is turned into a ModelState by
 * createFromParameter, and setState pushes that snapshot into the LiveData fields. The UI then
 * changes single fields through the setters and asks the is* checks. Intervals are stored as start
 * and end strings and rebuilt into CTMData.Interval on every check. getCTMData returns a CTMData
 * only when every check passes, and onSaveInstanceState/onRestoreInstanceState round-trip the
 * current ModelState and the Parameter through a Bundle.
 */
package se.sj.android.ctm.wizard.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.MainThread
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import kotlinx.parcelize.parcelableCreator
import org.threeten.bp.DayOfWeek
import se.sj.android.api.objects.Station
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.models.SimpleKeyValue

class CTMSettingsModel(parameter: Parameter?) : ViewModel() {

    /**
     * Input handed to the model, parcelled by hand. Each nullable field except consumerCategory is
     * preceded by an int flag (0 = null, 1 = present), so createFromParcel must read the fields in
     * exactly this order.
     */
    data class Parameter(
            val settings: CTMData?,
            val consumerCategory: SimpleKeyValue? = null,
            val validStations: Set<String>? = null) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            if (settings == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                settings.writeToParcel(dest, flags)
            }

            // writeParcelable records a null itself, so no flag is written here, and
            // readParcelable on the other side returns null for it.
            dest.writeParcelable(consumerCategory, flags)

            if (validStations == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The size is written before the elements so the reader knows how many strings to
                // consume; for example {"A","B"} is written as 1, 2, "A", "B".
                dest.writeInt(validStations.size)
                for (str in validStations) {
                    dest.writeString(str)
                }
            }
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<Parameter> {
                override fun createFromParcel(parcel: Parcel): Parameter {
                    // Reads mirror writeToParcel field by field; reading in any other order would
                    // misalign every later value.
                    val data = if (parcel.readInt() == 0) null else parcelableCreator<CTMData>().createFromParcel(parcel)
                    val category: SimpleKeyValue? = parcel.readParcelable(Parameter::class.java.classLoader)
                    val validStations = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // LinkedHashSet keeps the strings in the order they were written.
                        val set = LinkedHashSet<String>(size)
                        for (i in 0 until size) {
                            // The !! throws if a null string was read, for example when the parcel
                            // is out of step with the writer.
                            set.add(parcel.readString()!!)
                        }
                        set
                    }

                    return Parameter(data, category, validStations)
                }

                override fun newArray(size: Int): Array<Parameter?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Snapshot of all editable fields, used both to seed the LiveData and to save and restore it
     * across instance state. The intervals default to the CTMData.Interval defaults when not
     * passed.
     */
    private data class ModelState(
            val fromStation: Station?,
            val toStation: Station?,
            val days: Set<DayOfWeek>?,
            val fromHomeInterval: CTMData.Interval? = CTMData.Interval.defaultHomeInterval,
            val fromWorkInterval: CTMData.Interval? = CTMData.Interval.defaultWorkInterval,
            val validStations: Set<String>?) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeParcelable(fromStation, flags)
            dest.writeParcelable(toStation, flags)

            if (days == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(days.size)
                for (day in days) {
                    // Days are written by enum name, and DayOfWeek.valueOf on read throws for any
                    // name it does not know.
                    dest.writeString(day.name)
                }
            }

            if (fromHomeInterval == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                fromHomeInterval.writeToParcel(dest, flags)
            }

            if (fromWorkInterval == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                fromWorkInterval.writeToParcel(dest, flags)
            }

            if (validStations == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(validStations.size)
                for (str in validStations) {
                    dest.writeString(str)
                }
            }
        }

        /**
         * Returns null when either passed interval is null. The key comes from the initial
         * parameter's settings, so editing existing settings keeps their key, while new settings
         * get a null key. Null days become an empty set. The intervals come from the arguments,
         * not from this snapshot's own interval fields.
         */
        internal fun toCTMData(initialParameter: Parameter?, fromHomeInterval: CTMData.Interval?, fromWorkInterval: CTMData.Interval?): CTMData? {
            val settings = initialParameter?.settings
            return if (fromHomeInterval == null || fromWorkInterval == null) null else
                CTMData(
                        settings?.key,
                        fromStation,
                        toStation,
                        days ?: emptySet(),
                        fromHomeInterval,
                        fromWorkInterval)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<ModelState> {
                override fun createFromParcel(parcel: Parcel): ModelState {
                    val fromStation = parcel.readParcelable<Station>(ModelState::class.java.classLoader)
                    val toStation = parcel.readParcelable<Station>(ModelState::class.java.classLoader)
                    val days = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val set = LinkedHashSet<DayOfWeek>(size)
                        for (i in 0 until size) {
                            set.add(DayOfWeek.valueOf(parcel.readString()!!))
                        }
                        set
                    }

                    // Each interval has its own presence flag, so home and work can be null
                    // independently.
                    val fromHomeInterval = if (parcel.readInt() == 0) null else parcelableCreator<CTMData.Interval>().createFromParcel(parcel)
                    val fromWorkInterval = if (parcel.readInt() == 0) null else parcelableCreator<CTMData.Interval>().createFromParcel(parcel)
                    val validLocations = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val set = LinkedHashSet<String>(size)
                        for (i in 0 until size) {
                            set.add(parcel.readString()!!)
                        }
                        set
                    }

                    return ModelState(fromStation, toStation, days, fromHomeInterval, fromWorkInterval, validLocations)
                }

                override fun newArray(size: Int): Array<ModelState?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * A null parameter or null settings falls back to CTMData.createDefaultInstance(), and
             * null validStations become an empty set, so the initial state never has null valid
             * stations.
             */
            fun createFromParameter(parameter: Parameter?): ModelState {
                val ctmData = parameter?.settings ?: CTMData.createDefaultInstance()
                val validStations = parameter?.validStations ?: emptySet()

                return ModelState(
                        ctmData.homeStation,
                        ctmData.workStation,
                        ctmData.activeDays,
                        ctmData.fromHomeInterval,
                        ctmData.fromWorkInterval,
                        validStations)
            }
        }
    }

    /**
     * Result of isStationSelectionValid. INVALID_BOTH_NULL is checked before the single-null
     * cases, so it wins when both stations are missing.
     */
    enum class StationSelectionValidity {
        VALID,
        INVALID_FROM_NULL,
        INVALID_TO_NULL,
        INVALID_FROM_EQUALS_TO,
        INVALID_BOTH_NULL
    }

    /**
     * Replaced by onRestoreInstanceState when a saved Parameter exists; consumerCategory and
     * getCTMData read whichever value is current.
     */
    var parameter: Parameter? = parameter

    val consumerCategory: SimpleKeyValue?
        @UiThread
        @MainThread
        get() = parameter?.consumerCategory

    private val internalToStation = MutableLiveData<Station>()
    private val internalFromStation = MutableLiveData<Station>()
    private val internalSelectedDays = MutableLiveData<Set<DayOfWeek>>()
    /**
     * Interval ends are kept as strings and turned into Interval objects only when needed, by
     * getHomeInterval and getWorkInterval.
     */
    private val internalHomeIntervalStart = MutableLiveData<String>()
    private val internalHomeIntervalEnd = MutableLiveData<String>()
    private val internalWorkIntervalStart = MutableLiveData<String>()
    private val internalWorkIntervalEnd = MutableLiveData<String>()
    private val internalValidStationsList = MutableLiveData<Set<String>>()

    val toStation: LiveData<Station> = internalToStation
    val fromStation: LiveData<Station> = internalFromStation
    val selectedDays: LiveData<Set<DayOfWeek>> = internalSelectedDays
    val homeIntervalStart: LiveData<String> = internalHomeIntervalStart
    val homeIntervalEnd: LiveData<String> = internalHomeIntervalEnd
    val workIntervalStart: LiveData<String> = internalWorkIntervalStart
    val workIntervalEnd: LiveData<String> = internalWorkIntervalEnd
    val validStationsList: LiveData<Set<String>> = internalValidStationsList

    init {
        // setState uses LiveData.setValue, which must run on the main thread, so the model has to
        // be created there.
        setState(ModelState.createFromParameter(this.parameter))
    }

    @UiThread
    @MainThread
    fun isStationSelectionValid(): StationSelectionValidity {

        val fromStation = internalFromStation.value
        val toStation = internalToStation.value

        // Checked in order: both null, from null, to null, same station, otherwise VALID. For
        // example, from = X and to = null gives INVALID_TO_NULL.
        return if (fromStation == null && toStation == null) {
            StationSelectionValidity.INVALID_BOTH_NULL
        } else if (fromStation == null) {
            StationSelectionValidity.INVALID_FROM_NULL
        } else if (toStation == null) {
            StationSelectionValidity.INVALID_TO_NULL
        } else if (fromStation.sjApiId() == toStation.sjApiId())
            StationSelectionValidity.INVALID_FROM_EQUALS_TO
        else StationSelectionValidity.VALID
    }

    @UiThread
    @MainThread
    fun isDaySelectionValid(): Boolean {
        // No days set (null) and an empty set both count as invalid.
        return internalSelectedDays.value?.isNotEmpty() ?: false
    }

    @UiThread
    @MainThread
    fun isHomeStartEndUnique(): Boolean {
        // A missing start or end string makes the interval null, and this check then returns
        // false.
        return getHomeInterval()?.isStartEndDiff ?: false
    }

    @UiThread
    @MainThread
    fun isWorkStartEndUnique(): Boolean {
        return getWorkInterval()?.isStartEndDiff ?: false
    }

    @UiThread
    @MainThread
    fun isHomeStartBeforeEnd(): Boolean {
        return getHomeInterval()?.startIsBeforeEnd ?: false
    }

    @UiThread
    @MainThread
    fun isWorkStartBeforeEnd(): Boolean {
        return getWorkInterval()?.startIsBeforeEnd ?: false
    }

    @UiThread
    @MainThread
    fun isWorkHomeOverlapping(): Boolean {
        // Without both intervals this returns false ("not overlapping"). isMutableStateValid still
        // rejects that case through its own non-null checks.
        val workInterval = getWorkInterval()
        return (if (workInterval != null) {
            getHomeInterval()?.isIntervalOverlapping(workInterval)
        } else null)
                ?: false
    }

    @MainThread
    @UiThread
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // The state is restored before the parameter, and each is applied only if it is present in
        // the bundle, so a missing key leaves the current value in place.
        savedInstanceState?.getParcelable<ModelState>(STATE)?.let {
            setState(it)
        }

        savedInstanceState?.getParcelable<Parameter>(PARAMETER)?.let {
            this.parameter = it
        }
    }

    @MainThread
    @UiThread
    fun onSaveInstanceState(outState: Bundle?) {
        outState?.putParcelable(STATE, getCurrentState())
        // A null parameter is simply not stored, so a restore keeps whatever parameter the model
        // already has.
        parameter?.let {
            outState?.putParcelable(PARAMETER, it)
        }
    }

    /**
     * Intervals are rebuilt from the current strings, so a snapshot holds null for an interval
     * whose start or end is unset.
     */
    private fun getCurrentState(): ModelState {
        return ModelState(
                internalFromStation.value,
                internalToStation.value,
                internalSelectedDays.value,
                getHomeInterval(),
                getWorkInterval(),
                internalValidStationsList.value)
    }

    private fun setState(modelState: ModelState) {
        internalFromStation.value = modelState.fromStation
        internalToStation.value = modelState.toStation
        internalSelectedDays.value = modelState.days

        // A null interval leaves the previous start and end strings in place instead of clearing
        // them.
        modelState.fromHomeInterval?.let {
            internalHomeIntervalStart.value = it.startString
            internalHomeIntervalEnd.value = it.endString
        }

        modelState.fromWorkInterval?.let {
            internalWorkIntervalStart.value = it.startString
            internalWorkIntervalEnd.value = it.endString
        }

        // Unlike the interval fields, this assignment can set the value to null.
        internalValidStationsList.value = modelState.validStations
    }

    @UiThread
    @MainThread
    private fun isMutableStateValid(): Boolean {
        val fromStation = internalFromStation.value
        val toStation = internalToStation.value
        val selectedDays = internalSelectedDays.value
        val isStationSelectionValid = isStationSelectionValid() == StationSelectionValidity.VALID
        val daySelectionValid = isDaySelectionValid()
        val homeInterval = getHomeInterval()
        val workInterval = getWorkInterval()

        // Passes only if every check holds and all stations, days and intervals are non-null,
        // which is the condition under which getCTMData builds a result.
        return isStationSelectionValid &&
                daySelectionValid &&
                isHomeStartEndUnique() &&
                isWorkStartEndUnique() &&
                isHomeStartBeforeEnd() &&
                isWorkStartBeforeEnd() &&
                !isWorkHomeOverlapping() &&
                fromStation != null &&
                toStation != null &&
                selectedDays != null &&
                workInterval != null &&
                homeInterval != null
    }

    @UiThread
    @MainThread
    fun getCTMData(): CTMData? {
        return if (isMutableStateValid()) {
            // The intervals are parsed again from the strings and passed in, because toCTMData
            // takes them as arguments.
            getCurrentState().toCTMData(parameter, getHomeInterval(), getWorkInterval())
        } else null
    }

    private fun getHomeInterval(): CTMData.Interval? {

        val startString = internalHomeIntervalStart.value
        val endString = internalHomeIntervalEnd.value

        // If either string is unset, there is no interval at all.
        return if (startString != null && endString != null) {
            CTMData.Interval.newInstance(startString, endString)
        } else null
    }

    private fun getWorkInterval(): CTMData.Interval? {

        val startString = internalWorkIntervalStart.value
        val endString = internalWorkIntervalEnd.value

        return if (startString != null && endString != null) {
            CTMData.Interval.newInstance(startString, endString)
        } else null
    }

    @UiThread
    @MainThread
    fun setFromStation(station: Station?) {
        internalFromStation.value = station
    }

    @UiThread
    @MainThread
    fun setToStation(station: Station?) {
        internalToStation.value = station
    }

    @UiThread
    @MainThread
    fun setSelectedDays(selection: Set<DayOfWeek>) {
        internalSelectedDays.value = selection
    }

    @UiThread
    @MainThread
    fun setHomeStartInterval(start: String?) {
        // A null argument is ignored, so the interval setters can never clear a value once it has
        // been set.
        start?.let { internalHomeIntervalStart.value = it }
    }

    @UiThread
    @MainThread
    fun setHomeEndInterval(end: String?) {
        end?.let { internalHomeIntervalEnd.value = it }
    }

    @UiThread
    @MainThread
    fun setWorkStartInterval(start: String?) {
        start?.let { internalWorkIntervalStart.value = it }
    }

    @UiThread
    @MainThread
    fun setWorkEndInterval(end: String?) {
        end?.let { internalWorkIntervalEnd.value = it }
    }

    @UiThread
    @MainThread
    fun setValidLocations(validLocations: Set<String>) {
        // An empty set is ignored and keeps the previous list, so this setter cannot clear the
        // list.
        if (validLocations.isNotEmpty()) {
            internalValidStationsList.value = validLocations
        }
    }

    companion object {

        /**
         * The factory receives the parameter. ViewModelProviders calls it only when no model
         * exists yet in that scope, so later calls return the existing model and their parameter
         * is not used.
         */
        private fun createFactory(parameter: Parameter?) = CTMSettingsModelFactory(parameter)

        /**
         * Bundle keys for the ModelState and Parameter saved by onSaveInstanceState.
         */
        private const val STATE = "STATE"
        private const val PARAMETER = "PARAMETER"

        @UiThread
        @MainThread
        fun getModelByActivityScope(fragmentActivity: FragmentActivity, parameter: Parameter?): CTMSettingsModel {
            // Activity scope lets all fragments of the activity share one model.
            return ViewModelProviders.of(fragmentActivity, createFactory(parameter)).get(CTMSettingsModel::class.java)
        }

        @UiThread
        @MainThread
        fun getModelByFragmentScope(fragment: Fragment, parameter: Parameter?): CTMSettingsModel {
            // Fragment scope gives each fragment its own model, which lives as long as that
            // fragment.
            return ViewModelProviders.of(fragment, createFactory(parameter)).get(CTMSettingsModel::class.java)
        }
    }
}
