/*
 * Maps each detailed transport category onto the broader TransportCategory through a when over the
 * enum's own constants, so many detailed kinds fold into a few broad ones.
 */
package se.sj.android.publictransport.models

import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.connectionguide.to.TransportCategory.BUS
import se.sj.android.connectionguide.to.TransportCategory.FERRY
import se.sj.android.connectionguide.to.TransportCategory.METRO
import se.sj.android.connectionguide.to.TransportCategory.TRAIN
import se.sj.android.connectionguide.to.TransportCategory.TRAIN_EXPRESS
import se.sj.android.connectionguide.to.TransportCategory.TRAM

enum class SimpleTransportCategory {
  BUSS_REGIONAL,
  BUSS_LANSTRAFIK,
  TUNNELBANA_LANSTRAFIK,
  JARNVAG_LANSTRAFIK,
  SPARVAGN_LANSTRAFIK,
  BUSS_EXPRESS,
  JARNVAG_ARLANDA_EXPRESS,
  JARNVAG_REGIONALTRAFIK,
  JARNVAG_INTERCITY,
  JARNVAG_PAGATAG,
  JARNVAG_EXPRESS,
  FARJA_LANSTRAFIK,
  FARJA_UTRIKES,
  OSLO_LOCAL_RAIL,
  ;

  /**
   * The when has no else branch, so a constant added to the enum fails compilation until it gets a
   * mapping here. Several constants share a result: BUSS_REGIONAL, BUSS_LANSTRAFIK and
   * BUSS_EXPRESS all give BUS. Only JARNVAG_EXPRESS gives TRAIN_EXPRESS; JARNVAG_ARLANDA_EXPRESS
   * gives plain TRAIN.
   */
  fun toTransportCategory(): TransportCategory = when (this) {
    BUSS_REGIONAL -> BUS
    BUSS_LANSTRAFIK -> BUS
    BUSS_EXPRESS -> BUS
    TUNNELBANA_LANSTRAFIK -> METRO
    JARNVAG_LANSTRAFIK -> TRAIN
    JARNVAG_ARLANDA_EXPRESS -> TRAIN
    JARNVAG_EXPRESS -> TRAIN_EXPRESS
    JARNVAG_INTERCITY -> TRAIN
    JARNVAG_PAGATAG -> TRAIN
    JARNVAG_REGIONALTRAFIK -> TRAIN
    FARJA_LANSTRAFIK -> FERRY
    FARJA_UTRIKES -> FERRY
    OSLO_LOCAL_RAIL -> TRAIN
    SPARVAGN_LANSTRAFIK -> TRAM
  }
}
