/*
 * Shows an informational card with fixed Swedish text. The text tells a wheelchair traveller they
 * will be guided to a wheelchair place on the platform, should wait at the marking, and should
 * tell the conductor once on board.
 */
package se.sj.android.purchase.pick_seat.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults

@Composable
fun SpecialNeedWheelchairInfoCard(modifier: Modifier = Modifier) {
  InfoCard(
    modifier = modifier,
    severity = InfoCardDefaults.Severity.Informational,
    content = {
      Text(text = "Vi vägleder dig till en rullstolsplats på perrongen. Vänligen vänta vid markeringen och informera konduktören när du stigit ombord.",)
    },
  )
}

@SJPreview
@Composable
private fun SpecialNeedWheelchairInfoCardPreview() {
  // Previews the card with its default Modifier inside the SJPreview wrapper.
  SJPreview {
    SpecialNeedWheelchairInfoCard()
  }
}
