package se.sj.android.intravelmode;

/**
 * Callbacks the in-travel mode logic drives on its host activity. Every height argument is the
 * part of the top shutter that is visible at the moment of the call.
 */
public interface IInTravelModeActivity {

  /**
   * Should be called whenever a travel mode has started.
   *
   * @param shutterVisibleHeight tells how much of the top shutter is visible currently
   * @param animate {@code true} if a shutterVisibleHeight change is animated
   */
  void showInTravelMode(int shutterVisibleHeight, boolean animate);

  /**
   * Should be called whenever the travel mode is over.
   *
   * @param shutterVisibleHeight tells how much of the top shutter is visible currently
   */
  void hideInTravelMode(int shutterVisibleHeight);

  /**
   * Should be called whenever in-travel peek visibility should be updated.
   */
  void updatePeekViews();

  /**
   * Should be called whenever expanded delay texts should be updated.
   *
   * @param shutterVisibleHeight tells how much of the top shutter that is visible currently
   */
  void onInTravelModeExpandedChanged(int shutterVisibleHeight);

  /**
   * Should be called whenever peeking delay texts should be updated.
   *
   * @param shutterVisibleHeight tells how much of the top shutter that is visible currently
   */
  void onInTravelModePeekChanged(int shutterVisibleHeight);
}
