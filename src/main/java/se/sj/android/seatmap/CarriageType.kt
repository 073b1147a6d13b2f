/*
 * Catalogues each carriage kind the seat map can show, as an enum whose entries all supply the
 * same nine constant properties: a littera string, a raw JSON resource, three drawable resources,
 * a train type, two end-of-train flags and an attribute bit mask. Almost nothing runs at run time.
 * The exceptions are the hasAttributes bit test and the jsonRes getters of the two engine entries,
 * which throw. Entries share no mutable state and need no call order. Several entries reuse the
 * same JSON, carriage or overview resource, so a resource id does not map back to a single entry.
 */
package se.sj.android.seatmap

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

/**
 * The suppression only silences a lint rule on entry naming and has no run-time effect. Entry
 * names still matter, because the default toString returns them and the engine entries put that
 * text into their exception message.
 */
@Suppress("EnumEntryName")
enum class CarriageType {
    /**
     * Declaration order fixes each entry's ordinal and the order of values(). Inserting or moving
     * an entry shifts the ordinal of every entry after it, so anything stored or compared by
     * ordinal changes with it. Every entry body must override all nine abstract properties
     * declared after the entry list, or the enum does not compile.
     */
    CARRIAGE_UA2_RED {
        // Every littera except the two engines' is non-null and different from all others, so an
        // exact string match finds at most one entry. Values keep their spaces, hyphens and
        // parentheses as written, so a match must be exact to the character.
        override val littera = "UA2-rod"

        // The entry annotations repeat the resource type on each override. Resource ids from the
        // generated R class are plain Int constants fixed at build time, so reading them is cheap
        // and never fails for the non-engine entries.
        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ua2_red

        // carriageDrawableRes is this entry's own picture. Most entries have a distinct one; the
        // exceptions are CARRIAGE_UA2_FOOD, CARRIAGE_UB2_GETINGMIDJA and CARRIAGE_X55A_TABLE,
        // which reuse another entry's carriage drawable along with its JSON.
        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ua2_red

        // The overview drawable is chosen per group, not per entry. Every X2000 entry that is
        // neither a URB2 kind nor a UB2X kind nor an engine points at this same overview image.
        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        // The x-ray overview always comes from the same group as the plain overview on the line
        // above. Changing one of the pair without the other makes the two overview images describe
        // different carriages.
        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        // Only the URB55 and X55 entries near the end of the list are SJ3000. Every other entry,
        // the engines included, is X2000.
        override val trainType = TrainType.X2000

        // The two end flags are independent booleans that each entry sets explicitly. No entry
        // sets both to true, and most set neither.
        override val isLeftEnd = false
        override val isRightEnd = false
        // attributes is the bit mask tested by hasAttributes. Across all entries only 0, 2 and 4
        // occur: 4 on every UA2 and X55A kind, 2 on every URB2 and URB55 kind, and 0 elsewhere.
        override val attributes = 4
    },
    CARRIAGE_UA2_2_RED {
        // This entry matches CARRIAGE_UA2_RED in train type, end flags, overview group and
        // attributes. It differs only in littera and in its own JSON and carriage drawable.
        override val littera = "UA2-2-rod"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ua2_2_red

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ua2_2_red

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 4
    },
    CARRIAGE_UA2_CALM_RED {
        override val littera = "UA2-lugn-rod"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ua2_calm_red

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ua2_calm_red

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 4
    },
    CARRIAGE_UA2_QUIET_RED {
        override val littera = "UA2-tyst avd-rod"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ua2_quiet_red

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ua2_quiet_red

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 4
    },
    /**
     * The UB2 kinds carry attributes 0. For them, hasAttributes with any non-zero mask is false,
     * while hasAttributes(0) is still true.
     */
    CARRIAGE_UB2_ANIMAL_RED {
        override val littera = "UB2-djur-rod"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2_animal_red

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2_animal_red

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        // A value of 0 sets no bits, so this entry never satisfies a mask such as 4 or 2. For
        // example, 0 and 4 = 0, which is not equal to 4.
        override val attributes = 0
    },
    CARRIAGE_UB2_CALM_RED {
        override val littera = "UB2-lugn-rod"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2_calm_red

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2_calm_red

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    CARRIAGE_UB2_RED {
        override val littera = "UB2-rod"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2_red

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2_red

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    CARRIAGE_UB2_QUIET_RED {
        override val littera = "UB2-tyst-rod"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2_quiet_red

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2_quiet_red

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    /**
     * The UB2X kinds move to the motor_right overview pair and set isRightEnd. Throughout this
     * enum, a motor_right overview and isRightEnd = true always appear together, as do motor_left
     * and isLeftEnd = true.
     */
    CARRIAGE_UB2X_NO_SUITCASES_RED {
        override val littera = "UB2X ej RS-rod"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2x_no_suitcases_red

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2x_no_suitcases_red

        // This drawable, together with its x-ray twin, is shared by all six UB2X entries across
        // the red, yellow and uncoloured series.
        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_motor_right

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_motor_right
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        // isRightEnd is true here while isLeftEnd stays false, keeping the rule that no entry sets
        // both flags.
        override val isRightEnd = true
        override val attributes = 0
    },
    CARRIAGE_UB2X_RED {
        override val littera = "UB2X-rod"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2x_red

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2x_red

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_motor_right

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_motor_right
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = true
        override val attributes = 0
    },
    /**
     * The URB2 kinds switch to the bistro overview pair and carry attributes 2. They are the only
     * X2000 entries with a non-zero mask other than the UA2 kinds.
     */
    CARRIAGE_URB2_RED {
        override val littera = "URB2-rod"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_urb2_red

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_urb2_red

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_bistro

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_bistro
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        // 2 is a single bit. So hasAttributes(2) is true here, while hasAttributes(4) is false: 2
        // and 4 = 0.
        override val attributes = 2
    },
    /**
     * The yellow entries mirror the red ones with their own JSON and carriage drawables but the
     * same flags, masks and overview groups. The sets differ: yellow has no UA2-2, quiet UA2 or
     * quiet UB2 entry, and red has no URB2A entry.
     */
    CARRIAGE_UA2_YELLOW {
        override val littera = "UA2-gul"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ua2_yellow

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ua2_yellow

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        // As with the red UA2 kinds, 4 makes hasAttributes(4) true and hasAttributes(2) false for
        // this entry.
        override val attributes = 4
    },
    CARRIAGE_UA2_CALM_YELLOW {
        override val littera = "UA2-lugn-gul"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ua2_calm_yellow

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ua2_calm_yellow

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 4
    },
    CARRIAGE_UB2_ANIMAL_YELLOW {
        override val littera = "UB2-djur-gul"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2_animal_yellow

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2_animal_yellow

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    CARRIAGE_UB2_CALM_YELLOW {
        override val littera = "UB2-lugn-gul"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2_calm_yellow

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2_calm_yellow

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    CARRIAGE_UB2_YELLOW {
        override val littera = "UB2-gul"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2_yellow

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2_yellow

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    /**
     * Same end flag and overview pair as the red no-suitcases entry; only littera and the entry's
     * own resources differ.
     */
    CARRIAGE_UB2X_NO_SUITCASES_YELLOW {
        override val littera = "UB2X ej RS-gul"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2x_no_suitcases_yellow

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2x_no_suitcases_yellow

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_motor_right

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_motor_right
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = true
        override val attributes = 0
    },
    CARRIAGE_UB2X_YELLOW {
        override val littera = "UB2X-gul"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2x_yellow

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2x_yellow

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_motor_right

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_motor_right
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = true
        override val attributes = 0
    },
    CARRIAGE_URB2_YELLOW {
        override val littera = "URB2-gul"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_urb2_yellow

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_urb2_yellow

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_bistro

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_bistro
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 2
    },
    /**
     * URB2A yellow has a separate JSON and carriage drawable from URB2 yellow but shares its
     * bistro overview pair and attributes 2.
     */
    CARRIAGE_URB2A_YELLOW {
        override val littera = "URB2A-gul"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_urb2a_yellow

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_urb2a_yellow

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_bistro

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_bistro
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 2
    },
    /**
     * The engine entries are the only ones with no JSON data. They are also the only ones with a
     * null littera, so a null littera can be tested before jsonRes is read.
     */
    CARRIAGE_ENGINE_X2000_LEFT {
        override val littera: String? = null
        // jsonRes is a getter here, not an initializer, so the exception fires only when the
        // property is read. A throwing initializer would run while the enum constants are created
        // and stop the whole class from loading. The message uses the entry name, for example
        // "CARRIAGE_ENGINE_X2000_LEFT has no JSON res".
        override val jsonRes: Int
            get() = throw IllegalArgumentException("$this has no JSON res")

        // The engine entries have their own carriage drawables, one per side, rather than sharing
        // one.
        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_engine_x2000_left

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_engine_x2000_left

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriageoverview_engine_x2000_left
        override val trainType = TrainType.X2000

        // This is the only X2000 entry with isLeftEnd set. All other X2000 end carriages are
        // right-end entries.
        override val isLeftEnd = true
        override val isRightEnd = false
        override val attributes = 0
    },
    CARRIAGE_ENGINE_X2000_RIGHT {
        override val littera: String? = null
        // Same throwing getter as the left engine. Reading jsonRes on either engine throws
        // IllegalArgumentException every time, not just the first time.
        override val jsonRes: Int
            get() = throw IllegalArgumentException("$this has no JSON res")

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_engine_x2000_right

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_engine_x2000_right

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriageoverview_engine_x2000_right
        override val trainType = TrainType.X2000

        // The right engine shares isRightEnd = true with every UB2X kind, but it has its own
        // overview drawable.
        override val isLeftEnd = false
        override val isRightEnd = true
        override val attributes = 0
    },
    /**
     * The entries from here to the URB55 entries form an uncoloured X2000 series. They use the
     * same overview groups, end flags and masks as their coloured counterparts.
     */
    CARRIAGE_UA2 {
        override val littera = "UA2"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ua2

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ua2

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 4
    },
    CARRIAGE_UA2_FOOD {
        override val littera = "UA2 mat"

        // CARRIAGE_UA2_FOOD reuses CARRIAGE_UA2's JSON and carriage drawable, so both show the
        // same layout and differ only in littera. A lookup by jsonRes would match both entries.
        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ua2

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ua2

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 4
    },
    CARRIAGE_UA2_QUIET {
        override val littera = "UA2-tyst avd"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ua2_quiet

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ua2_quiet

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 4
    },
    CARRIAGE_UB2 {
        override val littera = "UB2"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    CARRIAGE_UB2_GETINGMIDJA {
        override val littera = "UB2 48pl ospec(UA2)"

        // This entry copies CARRIAGE_UB2 in every property except littera, including its JSON, its
        // drawables and attributes 0.
        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    CARRIAGE_UB2_ANIMAL {
        override val littera = "UB2-djur"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2_animal

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2_animal

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    CARRIAGE_UB2_QUIET {
        override val littera = "UB2-tyst"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2_quiet

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2_quiet

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    /**
     * The uncoloured UB2X kinds follow the same right-end pattern as the coloured ones.
     */
    CARRIAGE_UB2X {
        override val littera = "UB2X"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2x

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2x

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_motor_right

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_motor_right
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = true
        override val attributes = 0
    },
    CARRIAGE_UB2X_NO_SUITCASES {
        override val littera = "UB2X ej RS"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_ub2x_no_suitcases

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_ub2x_no_suitcases

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_motor_right

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_motor_right
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = true
        override val attributes = 0
    },
    CARRIAGE_URB2 {
        override val littera = "URB2"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_urb2

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_urb2

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_bistro

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_bistro
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 2
    },
    /**
     * URB2A has its own JSON and carriage drawable but the same bistro overview pair and mask as
     * URB2.
     */
    CARRIAGE_URB2A {
        override val littera = "URB2A"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_urb2a

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_urb2a

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x2000_bistro

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x2000_bistro
        override val trainType = TrainType.X2000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 2
    },
    /**
     * The SJ3000 entries start here. The URB55 kinds share attributes 2 with the X2000 URB2 kinds
     * but use their own overview pair and set no end flag.
     */
    CARRIAGE_URB55 {
        override val littera = "URB55"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_urb55

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_urb55

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_urb55

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_urb55
        override val trainType = TrainType.SJ3000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 2
    },
    /**
     * URB55-gron differs from URB55 only in littera and its own JSON and carriage drawable.
     */
    CARRIAGE_URB55_GREEN {
        override val littera = "URB55-gron"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_urb55_green

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_urb55_green

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_urb55

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_urb55
        override val trainType = TrainType.SJ3000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 2
    },
    /**
     * The X55A kinds pair the sj3000 motor_left overview with isLeftEnd = true and carry
     * attributes 4. They are the only SJ3000 entries with that mask.
     */
    CARRIAGE_X55A {
        override val littera = "X55A"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_x55a

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_x55a

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_sj3000_motor_left

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_sj3000_motor_left
        override val trainType = TrainType.SJ3000

        override val isLeftEnd = true
        override val isRightEnd = false
        override val attributes = 4
    },
    CARRIAGE_X55A_TABLE {
        override val littera = "X55A_bordpl"

        // CARRIAGE_X55A_TABLE reuses CARRIAGE_X55A's JSON and carriage drawable, so the two differ
        // only in littera. The green table entry below has its own resources.
        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_x55a

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_x55a

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_sj3000_motor_left

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_sj3000_motor_left
        override val trainType = TrainType.SJ3000

        override val isLeftEnd = true
        override val isRightEnd = false
        override val attributes = 4
    },
    CARRIAGE_X55A_TABLE_GREEN {
        override val littera = "X55A_bordpl-gron"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_x55a_table_green

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_x55a_table_green

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_sj3000_motor_left

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_sj3000_motor_left
        override val trainType = TrainType.SJ3000

        override val isLeftEnd = true
        override val isRightEnd = false
        override val attributes = 4
    },
    CARRIAGE_X55A_GREEN {
        override val littera = "X55A-gron"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_x55a_green

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_x55a_green

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_sj3000_motor_left

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_sj3000_motor_left
        override val trainType = TrainType.SJ3000

        override val isLeftEnd = true
        override val isRightEnd = false
        override val attributes = 4
    },
    /**
     * The X55B kinds are the right-end counterpart: sj3000 motor_right overview, isRightEnd = true
     * and attributes 0.
     */
    CARRIAGE_X55B {
        override val littera = "X55B"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_x55b

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_x55b

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_sj3000_motor_right

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_sj3000_motor_right
        override val trainType = TrainType.SJ3000

        override val isLeftEnd = false
        override val isRightEnd = true
        override val attributes = 0
    },
    CARRIAGE_X55B_GREEN {
        override val littera = "X55B-gron"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_x55b_green

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_x55b_green

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_sj3000_motor_right

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_sj3000_motor_right
        override val trainType = TrainType.SJ3000

        override val isLeftEnd = false
        override val isRightEnd = true
        override val attributes = 0
    },
    /**
     * The X55M kinds are SJ3000 middle carriages with their own overview pair, no end flag and
     * attributes 0.
     */
    CARRIAGE_X55M {
        override val littera = "X55M"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_x55m

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_x55m

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x55m

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x55m
        override val trainType = TrainType.SJ3000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    },
    /**
     * The last entry in the list. Its closing semicolon ends the entry list, which Kotlin requires
     * because members follow.
     */
    CARRIAGE_X55M_CALM_GREEN {
        override val littera = "X55M-lugn-gron"

        @androidx.annotation.RawRes
        override val jsonRes = R.raw.carriage_x55m_calm_green

        @DrawableRes
        override val carriageDrawableRes = R.drawable.carriage_x55m_calm_green

        @DrawableRes
        override val carriageOverviewDrawableRes = R.drawable.carriageoverview_x55m

        @DrawableRes
        override val carriageOverviewXRayDrawableRes = R.drawable.carriagexray_x55m
        override val trainType = TrainType.SJ3000

        override val isLeftEnd = false
        override val isRightEnd = false
        override val attributes = 0
    };

    // True only if every bit of the given mask is set in this carriage's attributes.
    fun hasAttributes(attributes: Int): Boolean {
        // The parameter shadows the property, so this.attributes is needed to read the entry's
        // mask. The infix and binds tighter than ==, so the test is (this.attributes and mask) ==
        // mask. A URB2 entry (2) gives 2 and 2 = 2, which is true. A UA2 entry (4) with mask 6
        // gives 4 and 6 = 4, which is not 6, so false. A mask of 0 gives 0 == 0 and is true for
        // every entry.
        return this.attributes and attributes == attributes
    }

    /**
     * Nullable only for the two engine entries; every other entry overrides it with a non-null
     * string.
     */
    abstract val littera: String?
    abstract val carriageDrawableRes: Int
    /**
     * The overview and x-ray ids are Int resource ids. Each entry picks them as a matching pair
     * from one group.
     */
    abstract val carriageOverviewDrawableRes: Int
    abstract val carriageOverviewXRayDrawableRes: Int
    @get:RawRes
    abstract val jsonRes: Int

    /**
     * Each entry returns a fixed TrainType constant, either X2000 or SJ3000.
     */
    abstract val trainType: TrainType
    /**
     * The declaration order of the two end flags has no effect, because each entry sets both
     * explicitly.
     */
    abstract val isRightEnd: Boolean
    abstract val isLeftEnd: Boolean
    /**
     * A plain Int rather than a set, so masks can be combined with or before being passed to
     * hasAttributes. hasAttributes is the only code here that reads it.
     */
    abstract val attributes: Int
}
