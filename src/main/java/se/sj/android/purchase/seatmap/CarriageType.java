/*
 * Translates a carriage's API template ID into an enum constant that bundles everything the seat
 * map needs to draw that carriage: a raw JSON layout resource, a detailed drawable, an overview
 * drawable and an x-ray overview drawable, the two divider flags, and a list of overview icons.
 * fromCarriage is the only lookup from API data, and several template IDs can land on the same
 * constant. Each constant supplies its own body for the eight package-private abstract accessors,
 * so adding a constant means writing all eight. The two engine constants have no JSON layout, and
 * fromCarriage never returns them.
 */
package se.sj.android.purchase.seatmap;

import se.sj.android.R;
import se.sj.android.api.objects.Carriage;

/**
 * Provides a mapping between API response template ID values, {@link #getJsonRes() JSON resources}, and
 * the to-be overriding stuff like Drawable resources.
 */
public enum CarriageType {

	/**
	 * Engine constant with no seat layout. getJsonRes always throws for it, so any caller that
	 * loads layouts must skip engines or catch the exception.
	 */
	CARRIAGE_ENGINE_X2000_LEFT {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			// The constant's toString gives its name, so the message reads
			// "CARRIAGE_ENGINE_X2000_LEFT has no JSON res".
			throw new IllegalArgumentException(CARRIAGE_ENGINE_X2000_LEFT + " has no JSON res");
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_engine_x2000_left;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_engine_x2000_left;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			// Reuses the plain overview drawable, so the x-ray view and the normal overview show
			// the same image for this engine.
			return R.drawable.carriageoverview_engine_x2000_left;
		}

		@Override
		boolean hasDividerStart() {
			// The left engine has a divider only on its end side. The right engine mirrors this,
			// with a divider only on its start side.
			return false;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			// An empty array rather than null, so callers can loop over the result without a null
			// check. A new array is built on every call, so a caller that changes it affects no
			// one else.
			return new int[0];
		}
	},

	/**
	 * Mirror of the left engine: getJsonRes throws the same way, and the start and end divider
	 * flags are swapped.
	 */
	CARRIAGE_ENGINE_X2000_RIGHT {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			throw new IllegalArgumentException(CARRIAGE_ENGINE_X2000_RIGHT + " has no JSON res");
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_engine_x2000_right;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_engine_x2000_right;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriageoverview_engine_x2000_right;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return false;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}
	},

	CARRIAGE_UA2 {

		@Override
		int getJsonRes() throws IllegalArgumentException {
			// The JSON layout resource is the only accessor that differs from CARRIAGE_UA2_QUIET,
			// apart from the detailed drawable.
			return R.raw.carriage_ua2;
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_ua2;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			// UA2, UA2_QUIET, UB2, UB2_ANIMAL and UB2_QUIET all share this overview drawable and
			// its x-ray counterpart, so only their JSON and detailed drawables tell them apart.
			return R.drawable.carriageoverview_x2000;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_x2000;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}

	},

	CARRIAGE_UA2_QUIET {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_ua2_quiet;
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_ua2_quiet;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_x2000;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_x2000;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}
	},

	CARRIAGE_UB2 {

		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_ub2;
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_ub2;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_x2000;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_x2000;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}
	},

	CARRIAGE_UB2_ANIMAL {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_ub2_animal;
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_ub2_animal;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_x2000;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_x2000;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}
	},

	CARRIAGE_UB2_QUIET {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_ub2_quiet;
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_ub2_quiet;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_x2000;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_x2000;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}
	},

	CARRIAGE_UB2X {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_ub2x;
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_ub2x;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			// A right-facing motor overview. It pairs with hasDividerEnd returning false below,
			// the same pairing X55B uses.
			return R.drawable.carriageoverview_x2000_motor_right;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_x2000_motor_right;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			// No end divider, matching the motor_right overview drawable. The start divider stays
			// on.
			return false;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}
	},

	CARRIAGE_UB2X_NO_SUITCASES {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_ub2x_no_suitcases;
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_ub2x_no_suitcases;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			// Uses the same overview, x-ray and divider settings as CARRIAGE_UB2X, so the two
			// differ only in JSON layout and detailed drawable.
			return R.drawable.carriageoverview_x2000_motor_right;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_x2000_motor_right;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return false;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}
	},

	CARRIAGE_URB2 {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_urb2;
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_urb2;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			// URB2 and URB2A share the bistro overview drawables and the restaurant icon. Only
			// their JSON and detailed drawables differ.
			return R.drawable.carriageoverview_x2000_bistro;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_x2000_bistro;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			// URB2, URB2A and URB55 are the only constants whose icon array is non-empty, and each
			// holds exactly one drawable ID.
			return new int[]{R.drawable.icon_restaurant};
		}
	},

	CARRIAGE_URB2A {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_urb2a;
		}

		@Override
		boolean isX2000() {
			return true;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_urb2a;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_x2000_bistro;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_x2000_bistro;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[]{R.drawable.icon_restaurant};
		}
	},

	CARRIAGE_URB55 {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_urb55;
		}

		@Override
		boolean isX2000() {
			// Returns false for URB55, X55A, X55B and X55M. Each of these uses an overview
			// drawable outside the x2000-named set.
			return false;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_urb55;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_sj3000;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_sj3000;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[]{R.drawable.icon_restaurant};
		}
	},

	CARRIAGE_X55A {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_x55a;
		}

		@Override
		boolean isX2000() {
			return false;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_x55a;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_sj3000_motor_left;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_sj3000_motor_left;
		}

		@Override
		boolean hasDividerStart() {
			// No start divider, paired with the motor_left overview drawable. This is the reverse
			// of X55B, which drops the end divider with its motor_right drawable.
			return false;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}
	},

	CARRIAGE_X55B {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_x55b;
		}

		@Override
		boolean isX2000() {
			return false;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_x55b;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_sj3000_motor_right;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_sj3000_motor_right;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return false;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}
	},

	CARRIAGE_X55M {
		@Override
		int getJsonRes() throws IllegalArgumentException {
			return R.raw.carriage_x55m;
		}

		@Override
		boolean isX2000() {
			return false;
		}

		@Override
		int getCarriageDrawableRes() {
			return R.drawable.carriage_x55m;
		}

		@Override
		int getCarriageOverviewDrawableRes() {
			return R.drawable.carriageoverview_sj3000;
		}

		@Override
		int getCarriageOverviewXRayDrawableRes() {
			return R.drawable.carriagexray_sj3000;
		}

		@Override
		boolean hasDividerStart() {
			return true;
		}

		@Override
		boolean hasDividerEnd() {
			return true;
		}

		@Override
		int[] getCarriageOverviewIcons() {
			return new int[0];
		}
	};

	/**
	 * IllegalArgumentException is unchecked, so the throws clause only documents that the engine
	 * constants throw here. Every other constant returns a raw resource ID.
	 */
	abstract int getJsonRes() throws IllegalArgumentException;

	abstract boolean isX2000();

	/**
	 * Returns the detailed per-carriage drawable. Unlike the overview drawables, no two constants
	 * share this one.
	 */
	abstract int getCarriageDrawableRes();

	abstract int getCarriageOverviewDrawableRes();

	abstract int getCarriageOverviewXRayDrawableRes();

	/**
	 * Each constant returns its divider flags as fixed values. Only the engines, UB2X,
	 * UB2X_NO_SUITCASES, X55A and X55B turn off one side.
	 */
	abstract boolean hasDividerStart();

	abstract boolean hasDividerEnd();

	/**
	 * Returns drawable resource IDs to show on the overview. Every constant returns an array and
	 * never null, and most return an empty one.
	 */
	abstract int[] getCarriageOverviewIcons();

	/**
	 * Throws {@link UnknownCarriageException} if we failed to map the template ID to a supported carriage type.
	 */
	public static CarriageType fromCarriage(final Carriage carriage) throws UnknownCarriageException {
		// A String switch matches with equals, so a match must be exact and case-sensitive: "ub2"
		// or "UB2 " falls through to default. A null templateId throws NullPointerException before
		// any case is checked, not UnknownCarriageException.
		switch (carriage.templateId) {
		// Both IDs fall through to CARRIAGE_X55A. "UA2" and "UA2 mat" below work the same way, so
		// the mapping from IDs to constants is many-to-one.
		case "X55A":
		case "X55A_bordpl":
			return CARRIAGE_X55A;
		case "X55B":
			return CARRIAGE_X55B;
		case "X55M":
			return CARRIAGE_X55M;
		case "UA2":
		case "UA2 mat":
			return CARRIAGE_UA2;
		case "UA2-tyst avd":
			return CARRIAGE_UA2_QUIET;
		case "UB2":
			return CARRIAGE_UB2;
		case "UB2-djur":
			return CARRIAGE_UB2_ANIMAL;
		case "UB2-tyst":
			return CARRIAGE_UB2_QUIET;
		case "UB2X":
			return CARRIAGE_UB2X;
		// This exact ID, spaces included, selects the separate UB2X constant. Any other spelling
		// falls to default, not to CARRIAGE_UB2X.
		case "UB2X ej RS":
			return CARRIAGE_UB2X_NO_SUITCASES;
		case "URB2":
			return CARRIAGE_URB2;
		case "URB2A":
			return CARRIAGE_URB2A;
		case "URB55":
			return CARRIAGE_URB55;
		// Catches every unlisted ID, including the empty string. No case returns an engine
		// constant, so engines can never come from template data.
		default:
			throw new UnknownCarriageException(carriage);
		}
	}

}
