package se.sj.android.intravelmode.models;

import androidx.fragment.app.Fragment;

/**
 * An action that belongs to a segment of the journey.
 */
public interface SegmentAction {

  /**
   * Triggers the action.
   *
   * @param fragment the {@link Fragment fragment} triggering the action.
   * @param callback the callback for actions that need to call back.
   * @param segmentInfo the description of the segment the action is triggered for.
   */
  void trigger(Fragment fragment, SegmentActionCallback callback, SegmentInfo segmentInfo);
}
