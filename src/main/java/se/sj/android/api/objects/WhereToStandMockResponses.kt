/*
 * Maps each where-to-stand mock mode to a canned result in place of a live response. A caller
 * passes the selected mode to from and gets one of three things: null for NoMock, a Maybe that
 * emits one prebuilt WhereToStandApiResponse, or a Maybe that fails with an IOException. Every
 * success case passes the same "5" as the first argument. The cases differ in the carriage order
 * and count, the sign list, the two end coordinates and the trailing "left" or "right" string.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Maybe
import java.io.IOException
import se.sj.android.preferences.WhereToStandMockMode

/**
 * Stateless singleton that keeps no cache, so every call to from builds its response objects anew.
 */
object WhereToStandMockResponses {

	/**
	 * NoMock yields null rather than an empty Maybe, so callers must null-check the result before
	 * subscribing. Because this when is used as an expression and has no else branch, the compiler
	 * requires a branch for every mode, so adding a mode means adding a case here.
	 */
	fun from(whereToStandMockMode: WhereToStandMockMode): Maybe<WhereToStandApiResponse>? =
			when (whereToStandMockMode) {
				WhereToStandMockMode.NoMock -> {
					null
				}

				// Single X2000 layout with six carriages, ids 1 and 3 to 7, whose second arguments
				// sum to 5 × 24.4 + 21.9 = 143.9. The two LatLng end points repeat exactly the
				// positions of signs A and F, so moving a sign means editing both places.
				WhereToStandMockMode.X2000LeftNormal -> {
					Maybe.just<WhereToStandApiResponse>(WhereToStandApiResponse.create(
							"5",
							ImmutableList.of( // carriages
									WhereToStandCarriage.create("1", 24.4, "UA2"),
									WhereToStandCarriage.create("3", 24.4, "UB2"),
									WhereToStandCarriage.create("4", 24.4, "UB2"),
									WhereToStandCarriage.create("5", 24.4, "URB2A"),
									WhereToStandCarriage.create("6", 24.4, "UB2"),
									WhereToStandCarriage.create("7", 21.9, "UB2X")
							),
							ImmutableList.of(
									WhereToStandSign.create(
											"A",
											LatLng(55.70777532644302, 13.18619346441113)),
									WhereToStandSign.create(
											"F",
											LatLng(55.706335750667805, 13.186437124528588))
							),
							LatLng(55.70777532644302, 13.18619346441113),
							LatLng(55.706335750667805, 13.186437124528588),
							"left"))
				}

				// Identical to X2000LeftNormal except that the final string is "right". Keep the
				// two carriage lists in step when editing either.
				WhereToStandMockMode.X2000RightNormal -> {
					Maybe.just<WhereToStandApiResponse>(WhereToStandApiResponse.create(
							"5",
							ImmutableList.of( // carriages
									WhereToStandCarriage.create("1", 24.4, "UA2"),
									WhereToStandCarriage.create("3", 24.4, "UB2"),
									WhereToStandCarriage.create("4", 24.4, "UB2"),
									WhereToStandCarriage.create("5", 24.4, "URB2A"),
									WhereToStandCarriage.create("6", 24.4, "UB2"),
									WhereToStandCarriage.create("7", 21.9, "UB2X")
							),
							ImmutableList.of(
									WhereToStandSign.create(
											"A",
											LatLng(55.70777532644302, 13.18619346441113)),
									WhereToStandSign.create(
											"F",
											LatLng(55.706335750667805, 13.186437124528588))
							),
							LatLng(55.70777532644302, 13.18619346441113),
							LatLng(55.706335750667805, 13.186437124528588),
							"right"))
				}

				// Same carriages as the normal case in reverse order, starting with 7 (21.9, UB2X)
				// and ending with 1 (UA2). Signs, end points and "left" are unchanged, so only the
				// carriage order sets this apart from X2000LeftNormal.
				WhereToStandMockMode.X2000LeftReversed -> {
					Maybe.just<WhereToStandApiResponse>(WhereToStandApiResponse.create(
							"5",
							ImmutableList.of( // carriages
									WhereToStandCarriage.create("7", 21.9, "UB2X"),
									WhereToStandCarriage.create("6", 24.4, "UB2"),
									WhereToStandCarriage.create("5", 24.4, "URB2A"),
									WhereToStandCarriage.create("4", 24.4, "UB2"),
									WhereToStandCarriage.create("3", 24.4, "UB2"),
									WhereToStandCarriage.create("1", 24.4, "UA2")
							),
							ImmutableList.of(
									WhereToStandSign.create(
											"A",
											LatLng(55.70777532644302, 13.18619346441113)),
									WhereToStandSign.create(
											"F",
											LatLng(55.706335750667805, 13.186437124528588))
							),
							LatLng(55.70777532644302, 13.18619346441113),
							LatLng(55.706335750667805, 13.186437124528588),
							"left"))
				}

				// Reversed carriage order paired with "right"; otherwise it matches
				// X2000LeftReversed.
				WhereToStandMockMode.X2000RightReversed -> {
					Maybe.just<WhereToStandApiResponse>(WhereToStandApiResponse.create(
							"5",
							ImmutableList.of( //carriages
									WhereToStandCarriage.create("7", 21.9, "UB2X"),
									WhereToStandCarriage.create("6", 24.4, "UB2"),
									WhereToStandCarriage.create("5", 24.4, "URB2A"),
									WhereToStandCarriage.create("4", 24.4, "UB2"),
									WhereToStandCarriage.create("3", 24.4, "UB2"),
									WhereToStandCarriage.create("1", 24.4, "UA2")
							),
							ImmutableList.of(
									WhereToStandSign.create(
											"A",
											LatLng(55.70777532644302, 13.18619346441113)),
									WhereToStandSign.create(
											"F",
											LatLng(55.706335750667805, 13.186437124528588))
							),
							LatLng(55.70777532644302, 13.18619346441113),
							LatLng(55.706335750667805, 13.186437124528588),
							"right"))
				}

				// Two coupled units in twelve carriages, with ids 1 to 14 skipping 3 and 10. Ids
				// 1, 7 and 14 carry 21.9 and the other nine carry 24.4, summing to 65.7 + 219.6 =
				// 285.3. Unlike the single-unit cases, carriage 1 here is 21.9 with UB2. Signs and
				// end points match the single X2000 cases.
				WhereToStandMockMode.X2000Double -> {
					Maybe.just<WhereToStandApiResponse>(WhereToStandApiResponse.create(
							"5",
							ImmutableList.of( // carriages
									WhereToStandCarriage.create("1", 21.9, "UB2"),
									WhereToStandCarriage.create("2", 24.4, "UB2"),
									WhereToStandCarriage.create("4", 24.4, "UB2"),
									WhereToStandCarriage.create("5", 24.4, "UB2"),
									WhereToStandCarriage.create("6", 24.4, "UB2"),
									WhereToStandCarriage.create("7", 21.9, "UB2X"),
									WhereToStandCarriage.create("8", 24.4, "UB2"),
									WhereToStandCarriage.create("9", 24.4, "UB2"),
									WhereToStandCarriage.create("11", 24.4, "UB2"),
									WhereToStandCarriage.create("12", 24.4, "UB2"),
									WhereToStandCarriage.create("13", 24.4, "UB2"),
									WhereToStandCarriage.create("14", 21.9, "UB2X")),
							ImmutableList.of(
									WhereToStandSign.create(
											"A",
											LatLng(55.70777532644302, 13.18619346441113)),
									WhereToStandSign.create(
											"F",
											LatLng(55.706335750667805, 13.186437124528588))
							),
							LatLng(55.70777532644302, 13.18619346441113),
							LatLng(55.706335750667805, 13.186437124528588),
							"left"))
				}

				// The first unit runs 1 to 7 as in X2000Double, and the second is listed from 14
				// down to 8. As a result, the two 21.9 UB2X carriages, 7 and 14, sit next to each
				// other in the middle of the list.
				WhereToStandMockMode.X2000DoubleHalfReversed -> {
					Maybe.just<WhereToStandApiResponse>(WhereToStandApiResponse.create(
							"5",
							ImmutableList.of( // carriages
									WhereToStandCarriage.create("1", 21.9, "UB2"),
									WhereToStandCarriage.create("2", 24.4, "UB2"),
									WhereToStandCarriage.create("4", 24.4, "UB2"),
									WhereToStandCarriage.create("5", 24.4, "UB2"),
									WhereToStandCarriage.create("6", 24.4, "UB2"),
									WhereToStandCarriage.create("7", 21.9, "UB2X"),
									WhereToStandCarriage.create("14", 21.9, "UB2X"),
									WhereToStandCarriage.create("13", 24.4, "UB2"),
									WhereToStandCarriage.create("12", 24.4, "UB2"),
									WhereToStandCarriage.create("11", 24.4, "UB2"),
									WhereToStandCarriage.create("9", 24.4, "UB2"),
									WhereToStandCarriage.create("8", 24.4, "UB2")),
							ImmutableList.of(
									WhereToStandSign.create(
											"A",
											LatLng(55.70777532644302, 13.18619346441113)),
									WhereToStandSign.create(
											"F",
											LatLng(55.706335750667805, 13.186437124528588))
							),
							LatLng(55.70777532644302, 13.18619346441113),
							LatLng(55.706335750667805, 13.186437124528588),
							"left"))
				}

				// SJ3000 cases use four carriages of 26.8 each, totalling 107.2, and end
				// coordinates that differ from the X2000 cases. Their sign list is empty, so these
				// layouts supply no sign positions at all. This one lists ids from 4 down to 1.
				WhereToStandMockMode.SJ3000LeftReversed -> {
					Maybe.just<WhereToStandApiResponse>(WhereToStandApiResponse.create(
							"5",
							ImmutableList.of( // carriages
									WhereToStandCarriage.create("4", 26.8, "X55B"),
									WhereToStandCarriage.create("3", 26.8, "URB55"),
									WhereToStandCarriage.create("2", 26.8, "X55M"),
									WhereToStandCarriage.create("1", 26.8, "X55A")
							),
							ImmutableList.of<WhereToStandSign>(),
							LatLng(59.33390221889182, 18.05305645418497),
							LatLng(59.33309550814931, 18.054091387127528),
							"left"))
				}

				// Same order, from 4 down to 1, as SJ3000LeftReversed, but with "right".
				WhereToStandMockMode.SJ3000RightReversed -> {
					Maybe.just<WhereToStandApiResponse>(WhereToStandApiResponse.create(
							"5",
							ImmutableList.of( // carriages
									WhereToStandCarriage.create("4", 26.8, "X55B"),
									WhereToStandCarriage.create("3", 26.8, "URB55"),
									WhereToStandCarriage.create("2", 26.8, "X55M"),
									WhereToStandCarriage.create("1", 26.8, "X55A")
							),
							ImmutableList.of<WhereToStandSign>(),
							LatLng(59.33390221889182, 18.05305645418497),
							LatLng(59.33309550814931, 18.054091387127528),
							"right"))
				}

				// Normal order, 1 to 4, with X55A first and X55B last. Reversing the list swaps
				// the ends at which these two types sit.
				WhereToStandMockMode.SJ3000LeftNormal -> {
					Maybe.just<WhereToStandApiResponse>(WhereToStandApiResponse.create(
							"5",
							ImmutableList.of( // carriages
									WhereToStandCarriage.create("1", 26.8, "X55A"),
									WhereToStandCarriage.create("2", 26.8, "X55M"),
									WhereToStandCarriage.create("3", 26.8, "URB55"),
									WhereToStandCarriage.create("4", 26.8, "X55B")
							),
							ImmutableList.of<WhereToStandSign>(),
							LatLng(59.33390221889182, 18.05305645418497),
							LatLng(59.33309550814931, 18.054091387127528),
							"left"))
				}

				// Normal order, 1 to 4, paired with "right".
				WhereToStandMockMode.SJ3000RightNormal -> {
					Maybe.just<WhereToStandApiResponse>(WhereToStandApiResponse.create(
							"5",
							ImmutableList.of( // carriages
									WhereToStandCarriage.create("1", 26.8, "X55A"),
									WhereToStandCarriage.create("2", 26.8, "X55M"),
									WhereToStandCarriage.create("3", 26.8, "URB55"),
									WhereToStandCarriage.create("4", 26.8, "X55B")
							),
							ImmutableList.of<WhereToStandSign>(),
							LatLng(59.33390221889182, 18.05305645418497),
							LatLng(59.33309550814931, 18.054091387127528),
							"right"))
				}

				// Maybe.error does not throw here; it delivers the IOException through onError
				// once subscribed, so the caller's stream takes its failure path.
				WhereToStandMockMode.IOException -> {
					Maybe.error<WhereToStandApiResponse>(IOException("Where to stand mocked error"))
				}
			}

}
