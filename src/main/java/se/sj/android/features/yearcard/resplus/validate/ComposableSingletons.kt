/*
 * Holds composable lambdas that each draw ValidateResplusScreen from a fixed state, or draw
 * nothing. Each filled lambda builds a ValidateResplusScreenState from
 * TravelPassInstance.preview(), a barcode state and a ResplusOperator. Each also passes the same
 * trailing positional values and five empty callbacks. The two samples differ only in barcode
 * state and in how much operator data they carry.
 */
package se.sj.android.features.yearcard.resplus.validate

import androidx.compose.runtime.Composable
import com.nimbusds.jose.util.Base64
import okio.ByteString
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.resplus.ResplusOperator
import se.sj.android.features.yearcard.resplus.ResplusOperatorInfo
import se.sj.android.features.yearcard.ui.SJKnownRICSCode

/**
 * The lambdas are vars held in an object, so one instance of each is shared by every caller.
 */
object `ComposableSingletons$ValidateResplusScreenKt` {
  /**
   * Empty composable that renders nothing when invoked.
   */
  internal var lambda_1: @Composable () -> Unit = {}

  /**
   * Sample state with an unexpired barcode and an operator carrying both Swedish and English info,
   * using preview pass data and all five callbacks as no-ops.
   */
  internal var lambda_2: @Composable () -> Unit = {
    ValidateResplusScreen(
        ValidateResplusScreenState(
            travelPass = TravelPassInstance.preview(),
            barcodeState =
              ValidateResplusViewModel.BarcodeState.Barcode(
                  signedPayload = ByteString.of(*Base64.from("teseagt").decode()),
                  hasExpired = false,
              ),
            resplusOperator =
              ResplusOperator(
                  sv = ResplusOperatorInfo(name = "Stockholms län", additionalInfo = listOf("Gäller även Waxholmsbolagets färjor")),
                  en =
                    ResplusOperatorInfo(
                        name = "Stockholms län",
                        additionalInfo = listOf("Gäller även Waxholmsbolagets färjor"),
                    ),
                  shortName = "SL",
                  ricsCode = SJKnownRICSCode.SL.ricsCode,
                  longName = "Stockholms Lokaltrafik",
              ),
            emptyList(),
            false,
            false,
            null,
            "",
            emptySet(),
        ),
        {},
        {},
        {},
        {},
        {},
    )
  }

  /**
   * Sample with BarcodeState.None and an operator given only a RICS code and a long name; the
   * ResplusOperator parameters left out take their declared defaults.
   */
  internal var lambda_3: @Composable () -> Unit = {
    ValidateResplusScreen(
        ValidateResplusScreenState(
            travelPass = TravelPassInstance.preview(),
            barcodeState = ValidateResplusViewModel.BarcodeState.None,
            resplusOperator =
              ResplusOperator(
                  ricsCode = SJKnownRICSCode.SKANETRAFIKEN.ricsCode,
                  longName = "Skånetrafiken",
              ),
            emptyList(),
            false,
            false,
            null,
            "",
            emptySet(),
        ),
        {},
        {},
        {},
        {},
        {},
    )
  }
}
