/*
 * Defines every carriage type the seat map can show as an enum constant. Each constant binds a raw
 * JSON seat layout, several drawable ids for different views, left or right end flags, an
 * attribute list, a train type and a littera string. The abstract properties after the constant
 * list must be overridden by every constant. The open ones (isLeftEnd, isRightEnd, attributes)
 * fall back to false, false and an empty list when a constant does not set them. The companion's
 * fromLittera maps a littera string back to its constant by scanning all constants. The two X2000
 * engine constants have no seat layout: reading their jsonRes throws IllegalArgumentException.
 */
package se.sj.android.seatmap2

/**
 * Each constant has its own body that overrides the properties declared below the constant list.
 * Each body's initializers run when that constant is created, so a stored override must not throw.
 * The engine constants therefore use throwing getters instead.
 */
enum class CarriageType {

    /**
     * The littera "UA2" is the exact, case-sensitive key that fromLittera compares against. The
     * enum name CARRIAGE_UA2 is never used for that lookup.
     */
    CARRIAGE_UA2() {
        override val jsonRes = R.raw.carriage_ua2
        override val carriageDrawableSVGRes = R.drawable.ua2
        override val carriageDrawableRes = R.drawable.carriage_ua2
        // For the middle X2000 carriages, the carriage overview and the seat map overview point to
        // the same drawable. End and bistro carriages use separate seat map variants.
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        // All middle X2000 coach constants share this X-ray drawable. Bistro and end carriages use
        // their own X-ray drawables.
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        // The attributes are stored as a list in this order, so consumers that iterate it see
        // FIRST_CLASS before COFFEE_BAR.
        override val attributes = listOf(
                CarriageAttribute.FIRST_CLASS,
                CarriageAttribute.COFFEE_BAR
        )
        override val trainType = TrainType.X2000
        override val littera = "UA2"

    },

    /**
     * The littera ("UA2-rod") does not follow the constant name. A lookup must use the littera
     * string, not the enum name.
     */
    CARRIAGE_UA2_RED() {
        override val jsonRes = R.raw.carriage_ua2_red
        override val carriageDrawableSVGRes = R.drawable.ua2_rod
        override val carriageDrawableRes = R.drawable.carriage_ua2_red
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        override val attributes = listOf(
                CarriageAttribute.FIRST_CLASS,
                CarriageAttribute.COFFEE_BAR
        )
        override val trainType = TrainType.X2000
        override val littera = "UA2-rod"
    },

    CARRIAGE_UA2_CALM_RED() {
        override val jsonRes = R.raw.carriage_ua2_calm_red
        override val carriageDrawableSVGRes = R.drawable.ua2_calm_red
        override val carriageDrawableRes = R.drawable.carriage_ua2_calm_red
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        override val attributes = listOf(
                CarriageAttribute.FIRST_CLASS,
                CarriageAttribute.COFFEE_BAR
        )
        override val trainType = TrainType.X2000
        override val littera = "UA2-lugn-rod"
    },

    /**
     * No attributes override here, so attributes is the default empty list. The same holds for
     * CARRIAGE_UB2_RED, CARRIAGE_UB2X, CARRIAGE_UB2_YELLOW and the engines.
     */
    CARRIAGE_UB2() {
        override val jsonRes = R.raw.carriage_ub2
        override val carriageDrawableSVGRes = R.drawable.ub2
        override val carriageDrawableRes = R.drawable.carriage_ub2
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        override val trainType = TrainType.X2000
        override val littera = "UB2"
    },

    CARRIAGE_UB2_ANIMAL() {
        override val jsonRes = R.raw.carriage_ub2_animal
        override val carriageDrawableSVGRes = R.drawable.ub2_djur
        override val carriageDrawableRes = R.drawable.carriage_ub2_animal
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        // ANIMAL is the only attribute, so this carriage carries neither FIRST_CLASS nor
        // COFFEE_BAR.
        override val attributes = listOf(CarriageAttribute.ANIMAL)
        override val trainType = TrainType.X2000
        override val littera = "UB2-djur"
    },

    CARRIAGE_UB2_ANIMAL_YELLOW() {
        override val jsonRes = R.raw.carriage_ub2_animal_yellow
        override val carriageDrawableSVGRes = R.drawable.ub2_djur_gul
        override val carriageDrawableRes = R.drawable.carriage_ub2_animal_yellow

        // A custom getter returns the same constant id on every read. Callers see no difference
        // from the stored overrides in the other constants.
        override val carriageOverviewDrawableRes: Int
            get() = R.drawable.overview_x2000

        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        override val attributes = listOf(CarriageAttribute.ANIMAL)
        override val trainType = TrainType.X2000
        override val littera = "UB2-djur-gul"
    },

    CARRIAGE_UB2_ANIMAL_RED() {
        override val jsonRes = R.raw.carriage_ub2_animal_red
        // The overrides appear in a different order here than in most constants. Each property is
        // overridden by name, so the order has no effect.
        override val carriageDrawableRes = R.drawable.carriage_ub2_animal_red
        override val carriageDrawableSVGRes = R.drawable.ub2_djur_rod
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        override val attributes = listOf(CarriageAttribute.ANIMAL)
        override val trainType = TrainType.X2000
        override val littera = "UB2-djur-rod"
    },

    CARRIAGE_UB2_CALM_RED() {
        override val jsonRes = R.raw.carriage_ub2_calm_red
        override val carriageDrawableSVGRes = R.drawable.ub2_rod
        override val carriageDrawableRes = R.drawable.carriage_ub2_calm_red
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        // SECOND_CLASS_CALM replaces the empty default. This is the only attribute that separates
        // the calm variant from CARRIAGE_UB2_RED's attribute-less entry.
        override val attributes = listOf(CarriageAttribute.SECOND_CLASS_CALM)
        override val trainType = TrainType.X2000
        override val littera = "UB2-lugn-rod"
    },

    CARRIAGE_UB2_RED() {
        override val jsonRes = R.raw.carriage_ub2_red
        override val carriageDrawableSVGRes = R.drawable.ub2_rod
        override val carriageDrawableRes = R.drawable.carriage_ub2_red
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        override val trainType = TrainType.X2000
        override val littera = "UB2-rod"
    },

    /**
     * A seat-bearing carriage that sits at the right end of the train. Its overview drawables are
     * the motor_right variants instead of the middle-carriage overview_x2000.
     */
    CARRIAGE_UB2X() {
        override val jsonRes = R.raw.carriage_ub2x
        override val carriageDrawableRes = R.drawable.carriage_ub2x
        override val carriageDrawableSVGRes = R.drawable.ub2x
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000_motor_right
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000_motor_right_seatmap
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_motor_right_seatmap
        // Setting isRightEnd overrides the false default. isLeftEnd stays false, so the carriage
        // is flagged as an end on one side only.
        override val isRightEnd = true
        override val trainType = TrainType.X2000
        override val littera = "UB2X"
    },

    CARRIAGE_UB2X_RED() {
        override val jsonRes = R.raw.carriage_ub2x_red
        override val carriageDrawableRes = R.drawable.carriage_ub2x_red
        override val carriageDrawableSVGRes = R.drawable.ub2x_rod
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000_motor_right
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000_motor_right_seatmap
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_motor_right_seatmap
        override val isRightEnd = true
        override val trainType = TrainType.X2000
        override val littera = "UB2X-rod"
    },

    CARRIAGE_UB2X_YELLOW() {
        override val jsonRes = R.raw.carriage_ub2x_yellow
        override val carriageDrawableSVGRes = R.drawable.ub2x_yellow
        override val carriageDrawableRes = R.drawable.carriage_ub2x_yellow
        override val carriageOverviewDrawableRes = R.drawable.overview_engine_x2000_right
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_engine_x2000_right_seatmap
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_motor_right_seatmap
        override val isRightEnd = true
        override val trainType = TrainType.X2000
        override val littera = "UB2X-gul"
    },

    /**
     * The bistro carriage uses its own overview, seat map overview and X-ray drawables. It is
     * tagged with the single BISTRO attribute.
     */
    CARRIAGE_URB2() {
        override val jsonRes = R.raw.carriage_urb2
        override val carriageDrawableRes = R.drawable.carriage_urb2
        override val carriageDrawableSVGRes = R.drawable.urb2
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_bistro
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000_bistro_seatmap
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_bistro
        override val attributes = listOf(CarriageAttribute.BISTRO)
        override val trainType = TrainType.X2000
        override val littera = "URB2"
    },

    CARRIAGE_URB2_RED() {
        override val jsonRes = R.raw.carriage_urb2_red
        override val carriageDrawableRes = R.drawable.carriage_urb2_red
        override val carriageDrawableSVGRes = R.drawable.urb2_rod
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_bistro
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000_bistro_seatmap
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_bistro
        override val attributes = listOf(CarriageAttribute.BISTRO)
        override val trainType = TrainType.X2000
        override val littera = "URB2-rod"
    },

    CARRIAGE_URB2_YELLOW() {
        override val jsonRes = R.raw.carriage_urb2_yellow
        override val carriageDrawableSVGRes = R.drawable.urb2_yellow
        override val carriageDrawableRes = R.drawable.carriage_urb2_yellow
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_bistro
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000_bistro_seatmap
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_bistro
        override val attributes = listOf(CarriageAttribute.BISTRO)
        override val trainType = TrainType.X2000
        override val littera = "URB2-gul"
    },

    /**
     * This constant comes after the URB2 constants in declaration order, which sets its ordinal
     * and its position in values(). Because every littera is distinct, fromLittera still finds it
     * regardless of position.
     */
    CARRIAGE_UA2_YELLOW() {
        override val jsonRes = R.raw.carriage_ua2_yellow
        override val carriageDrawableSVGRes = R.drawable.ua2_yellow
        override val carriageDrawableRes = R.drawable.carriage_ua2_yellow
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        override val trainType = TrainType.X2000
        override val littera = "UA2-gul"
        // Here the attributes override comes after littera. The constant still gets the same
        // FIRST_CLASS and COFFEE_BAR list as the other UA2 variants.
        override val attributes = listOf(
                CarriageAttribute.FIRST_CLASS,
                CarriageAttribute.COFFEE_BAR
        )
    },

    CARRIAGE_UB2_YELLOW() {
        override val jsonRes = R.raw.carriage_ub2_yellow
        override val carriageDrawableSVGRes = R.drawable.ub2_yellow
        override val carriageDrawableRes = R.drawable.carriage_ub2_yellow
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        override val trainType = TrainType.X2000
        override val littera = "UB2-gul"
    },

    CARRIAGE_UB2_CALM_YELLOW() {
        override val jsonRes = R.raw.carriage_ub2_calm_yellow
        override val carriageDrawableSVGRes = R.drawable.ub2_lugn_gul
        override val carriageDrawableRes = R.drawable.carriage_ub2_calm_yellow
        override val carriageOverviewDrawableRes = R.drawable.overview_x2000
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x2000
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x2000_seatmap
        override val trainType = TrainType.X2000
        override val attributes = listOf(CarriageAttribute.SECOND_CLASS_CALM)
        override val littera = "UB2-lugn-gul"
    },

    /**
     * An engine with no seat layout. Unlike the other constants, its X-ray drawable is the same id
     * as its seat map overview drawable.
     */
    CARRIAGE_ENGINE_X2000_LEFT() {
        override val carriageDrawableRes = R.drawable.carriage_engine_x2000_left
        override val carriageDrawableSVGRes = R.drawable.x2000_engine_left
        override val carriageOverviewDrawableRes = R.drawable.overview_engine_x2000_left
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_engine_x2000_left_seatmap
        override val carriageOverviewXRayDrawableRes = R.drawable.overview_engine_x2000_left_seatmap
        // This is a getter, not a stored value, so the exception is thrown only when jsonRes is
        // read, not when the enum is initialised. The message includes the constant's toString,
        // for example "CARRIAGE_ENGINE_X2000_LEFT has no JSON res". Code that loads layouts must
        // skip the engine constants before reading this property.
        override val jsonRes: Int
            get() = throw IllegalArgumentException("${this} has no JSON res")
        // The left engine is the only X2000 constant with isLeftEnd true. Every other X2000 end
        // constant sets isRightEnd instead.
        override val isLeftEnd = true
        override val trainType = TrainType.X2000
        override val littera = "x2000-engine-left"

    },

    CARRIAGE_ENGINE_X2000_RIGHT() {
        override val carriageDrawableRes = R.drawable.carriage_engine_x2000_right
        override val carriageOverviewDrawableRes = R.drawable.overview_engine_x2000_right
        override val carriageDrawableSVGRes = R.drawable.x2000_engine_right
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_engine_x2000_right_seatmap
        override val carriageOverviewXRayDrawableRes = R.drawable.overview_engine_x2000_right_seatmap
        // This throwing getter matches CARRIAGE_ENGINE_X2000_LEFT's: reading jsonRes on the right
        // engine also throws IllegalArgumentException.
        override val jsonRes: Int
            get() = throw IllegalArgumentException("${this} has no JSON res")
        override val isRightEnd = true
        override val trainType = TrainType.X2000
        override val littera = "x2000-engine-right"
    },

    /**
     * The first constant with trainType SJ3000. From here to the end of the list, every constant
     * belongs to SJ3000 rather than X2000.
     */
    CARRIAGE_URB55_GREEN() {
        override val jsonRes = R.raw.carriage_urb55_green
        override val carriageDrawableRes = R.drawable.carriage_urb55_green
        override val carriageDrawableSVGRes = R.drawable.urb55_gron
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_urb55
        override val seatMapCarriageOverviewDrawableRes = R.drawable.carriageoverview_urb55
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_urb55
        override val attributes = listOf(CarriageAttribute.BISTRO)
        override val trainType = TrainType.SJ3000
        override val littera = "URB55-gron"
    },

    /**
     * Unlike the X2000 engines, this left end carriage has seats. It therefore sets a real jsonRes
     * together with isLeftEnd and first-class attributes.
     */
    CARRIAGE_X55A_GREEN() {
        override val jsonRes = R.raw.carriage_x55a_green
        override val carriageDrawableRes = R.drawable.carriage_x55a_green
        override val carriageDrawableSVGRes = R.drawable.x55a_gron
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_sj3000_motor_left
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_engine_sj3000_left
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_engine_sj3000_left
        override val isLeftEnd = true
        override val attributes = listOf(
                CarriageAttribute.FIRST_CLASS,
                CarriageAttribute.COFFEE_BAR
        )
        override val trainType = TrainType.SJ3000
        override val littera = "X55A-gron"
    },

    /**
     * The SJ3000 right end carriage has seats and a stored jsonRes. It carries the ANIMAL
     * attribute, while CARRIAGE_X55A_GREEN at the left end carries first class.
     */
    CARRIAGE_X55B_GREEN() {
        override val jsonRes = R.raw.carriage_x55b_green
        override val carriageDrawableRes = R.drawable.carriage_x55b_green
        override val carriageDrawableSVGRes = R.drawable.x55b_gron
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_sj3000_motor_right
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_engine_sj3000_right
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_engine_sj3000_right
        override val isRightEnd = true
        override val attributes = listOf(CarriageAttribute.ANIMAL)
        override val trainType = TrainType.SJ3000
        override val littera = "X55B-gron"
    },

    /**
     * The last constant in declaration order, so it is the last one fromLittera checks.
     */
    CARRIAGE_X55M_CALM_GREEN() {
        override val jsonRes = R.raw.carriage_x55m_calm_green
        override val carriageDrawableRes = R.drawable.carriage_x55m_calm_green
        override val carriageDrawableSVGRes = R.drawable.x55m_lugn_gron
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x55m
        override val seatMapCarriageOverviewDrawableRes = R.drawable.overview_x55m
        override val carriageOverviewXRayDrawableRes = R.drawable.xray_x55m
        override val attributes = listOf(CarriageAttribute.SECOND_CLASS_CALM)
        override val trainType = TrainType.SJ3000
        override val littera = "X55M-lugn-gron"
    };

    /**
     * The resource id (raw json) for this carriage type's seat layout
     */
    abstract val jsonRes: Int

    /**
     * The resource id (drawable) for this carriage when shown in seat selection
     */
    abstract val carriageDrawableRes: Int

    /**
     * The resource id (drawable vector) for this carriage when shown in seat selection
     */
    abstract val carriageDrawableSVGRes: Int?

    /**
     * The resource id (drawable) for this carriage in carriage overview
     */
    abstract val carriageOverviewDrawableRes: Int

    /**
     * The resource id (drawable) for this carriage in seat map carriage overview
     */
    abstract val seatMapCarriageOverviewDrawableRes: Int

    /**
     * The resource id (drawable) for this carriage's X-ray in carriage overview
     */
    abstract val carriageOverviewXRayDrawableRes: Int

    /**
     * True if this carriage type is considered a left end carriage
     */
    open val isLeftEnd: Boolean = false

    /**
     * True if this carriage type is considered a right end carriage
     */
    open val isRightEnd: Boolean = false

    /**
     * The attributes for this carriage type
     */
    open val attributes: List<CarriageAttribute> = emptyList()

    /**
     * Which trainType this carriage is usually seen with.
     */
    abstract val trainType: TrainType

    /**
     * The string fromLittera matches on. Across the 24 constants all littera values differ, so
     * each one maps to exactly one constant. A new constant that reused an existing littera would
     * never be returned, because the earlier-declared constant would match first.
     */
    abstract val littera: String

    companion object {
        /**
         * Does a linear scan over values(), which builds a fresh array of all 24 constants on each
         * call. The match is exact and case-sensitive, so "UB2-djur" gives CARRIAGE_UB2_ANIMAL but
         * "ub2-djur" and "CARRIAGE_UB2_ANIMAL" give null. A null argument never equals a non-null
         * littera, so it also gives null.
         */
        fun fromLittera(littera: String?): CarriageType? {
            CarriageType.values().forEach {
                // forEach is inline, so this return exits fromLittera itself and stops the scan at
                // the first matching constant.
                if (it.littera == littera) {
                    return it
                }
            }
            // Reached only when no constant's littera equals the argument. This includes null, an
            // empty string and any unknown or differently cased value.
            return null
        }
    }
}
