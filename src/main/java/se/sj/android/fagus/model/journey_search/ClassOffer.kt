/*
 * Models one travel class's offer: whether it is available, its from-prices in money and points,
 * an offer for each of the three flexibility levels, and flags for which pricing rules were
 * applied. With @Parcelize it is Parcelable, so instances can be written into Android parcels and
 * bundles. The companion preview builds a fully populated sample instance.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcelable
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import java.util.Currency

/**
 * Price and availability of a certain class, e.g. second class or first class.
 */
@Parcelize data class ClassOffer(
  /** Defines the comfort of the class represented by this class offer. */
  val comfort: Comfort,
  val available: Boolean,
  val priceFrom: Price?,
  val pointPriceFrom: PointPrice?,
  val noFlex: FlexibilityOffer,
  val semiFlex: FlexibilityOffer,
  val fullFlex: FlexibilityOffer,
  val hasCorporatePrice: Boolean,
  val isTravelPassApplied: Boolean,
  val usps: List<Usp>,
  val hasLastMinutePrice: Boolean,
  val hasPromotionPrice: Boolean,
  val hasPromotionNonDiscount: Boolean,
  val hasFamilyDiscount: Boolean,
  val hasInterRailPrice: Boolean,
  val hasEmployeeTravelPassDiscount: Boolean
) : Parcelable {
  companion object {
    /**
     * Fills every field with fixed sample values: the offer is available and priced in the
     * currency of LOCALE_SWEDEN, each flexibility level comes from its own preview, and every flag
     * is false. Only comfort can be chosen, and it defaults to first class.
     */
    fun preview(
      comfort: Comfort = Comfort.FirstClass
    ) = ClassOffer(
        comfort = comfort,
        available = true,
        priceFrom = Price(Currency.getInstance(LOCALE_SWEDEN), 1337.0),
        pointPriceFrom = PointPrice.preview(),
        noFlex = FlexibilityOffer.preview(Flexibility.NoFlex),
        semiFlex = FlexibilityOffer.preview(Flexibility.SemiFlex),
        fullFlex = FlexibilityOffer.preview(Flexibility.FullFlex),
        hasCorporatePrice = false,
        isTravelPassApplied = false,
        usps = Usp.previews(),
        hasLastMinutePrice = false,
        hasPromotionPrice = false,
        hasPromotionNonDiscount = false,
        hasFamilyDiscount = false,
        hasInterRailPrice = false,
        hasEmployeeTravelPassDiscount = false
    )
  }
}
