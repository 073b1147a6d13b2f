/*
 * Models the in-travel info banner as a non-empty, immutable list of InfoMessage entries, and
 * defines three message kinds: bistro, coffee bar and WiFi. Each message builds its text and
 * optional action text from a Context, has a fixed integer id, and has a trigger that acts on a
 * Fragment. As a DiffUtilItem, any two banners count as the same item and differ only when their
 * message lists differ.
 */
package se.sj.android.intravelmode.models;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.ui.Contexts;
import com.google.auto.value.AutoValue;

import java.util.List;

import se.sj.android.R;
import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.journey.models.SimplePlacement;
import se.sj.android.seatmap.SeatmapTrain;
import se.sj.android.traffic.traindetails.SeatMapDialogFragment;
import se.sj.android.util.DiffUtilItem;
import se.sj.android.util.IntentUtils;
import se.sj.android.util.Preconditions;

@AutoValue
public abstract class InfoBanner implements DiffUtilItem {
  public abstract ImmutableList<InfoMessage> onboardServices();

  @Override
  public boolean isSameItem(DiffUtilItem other) {
    // Every InfoBanner matches every other one, so only hasSameContents tells two banners apart.
    return other instanceof InfoBanner;
  }

  @Override
  public boolean hasSameContents(DiffUtilItem other) {
    // Lists are compared element by element. Bistro entries are compared by all their properties,
    // while CoffeeBar and WiFi do not override equals and so match only their own single instance.
    return other instanceof InfoBanner && onboardServices().equals(((InfoBanner) other).onboardServices());
  }

  public static InfoBanner create(List<InfoMessage> onboardServices) {
    // An empty list fails checkArgument. The copy keeps the banner unaffected by later changes to
    // the caller's list.
    Preconditions.checkArgument(!onboardServices.isEmpty());
    return new AutoValue_InfoBanner(ImmutableList.copyOf(onboardServices));
  }

  public interface InfoMessage {
    CharSequence getMessage(Context context);

    CharSequence getAction(Context context);

    void trigger(Fragment fragment);

    int getId();
  }

  @AutoValue
  public abstract static class Bistro implements InfoMessage {
    public abstract String bistroCarriage();

    public abstract SeatmapTrain seatmapTrain();

    public abstract TransportBlockedSeats blockedSeats();

    public abstract ImmutableList<SimplePlacement> placements();

    @Override
    public int getId() {
      // Each message kind has its own fixed id (WiFi 1, Bistro 2, CoffeeBar 3), so every Bistro
      // message shares id 2 whatever carriage it names.
      return 2;
    }

    @Override
    public CharSequence getMessage(Context context) {
      return context.getString(R.string.itm_bistroBannerMessage_label, bistroCarriage());
    }

    @Override
    public CharSequence getAction(Context context) {
      return context.getText(R.string.itm_showSeatmap_action);
    }

    @Override
    public void trigger(Fragment fragment) {
      // Opens the seat map dialog for the stored train with the bistro carriage, on the child
      // fragment manager under tag "seatmap". blockedSeats and placements are not passed on.
      SeatMapDialogFragment.newInstance(seatmapTrain(), bistroCarriage())
          .showNowAllowingStateLoss(fragment.getChildFragmentManager(), "seatmap");
    }

    public static Bistro create(
        String bistroCarriage,
        SeatmapTrain seatmapTrain,
        TransportBlockedSeats blockedSeats,
        List<SimplePlacement> simplePlacement
    ) {
      // The placements list is copied into an ImmutableList.
      return new AutoValue_InfoBanner_Bistro(bistroCarriage, seatmapTrain, blockedSeats, ImmutableList.copyOf(simplePlacement));
    }
  }

  /**
   * The private constructor makes INSTANCE the only CoffeeBar. Its action text is null and its
   * trigger does nothing, so callers must allow for a message with no action.
   */
  public static class CoffeeBar implements InfoMessage {
    public static final CoffeeBar INSTANCE = new CoffeeBar();

    private CoffeeBar() {
    }

    @Override
    public CharSequence getMessage(Context context) {
      return context.getText(R.string.itm_coffeeBarBannerMessage_label);
    }

    @Override
    public CharSequence getAction(Context context) {
      return null;
    }

    @Override
    public void trigger(Fragment fragment) {
      // NOP
    }

    @Override
    public int getId() {
      return 3;
    }
  }

  public static class WiFi implements InfoMessage {
    public static final WiFi INSTANCE = new WiFi();

    private WiFi() {
    }

    @Override
    public CharSequence getMessage(Context context) {
      return context.getText(R.string.itm_wifiBannerMessage_label);
    }

    @Override
    public CharSequence getAction(Context context) {
      return context.getText(R.string.itm_wifiBanner_action);
    }

    @Override
    public void trigger(Fragment fragment) {
      // Uses the fragment's current context to try to open the device's WiFi settings.
      Contexts.tryOpen(fragment.getContext(), IntentUtils.createOpenWifiSettingsIntent());
    }

    @Override
    public int getId() {
      return 1;
    }
  }
}
