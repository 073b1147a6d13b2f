/*
 * Wraps an integer tilt event code and renders it as text; toString maps codes 0, 1 and 2 to their
 * names, so any other code prints as "TiltEvent{eventType=}".
 */
package com.google.android.libraries.maps.kb;

public class TiltEvent {
  /**
   * Read only by toString; the constructor accepts any int without checking it.
   */
  private final int eventType;

  public TiltEvent(int eventType) {
    this.eventType = eventType;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder("TiltEvent{eventType=");
    // 0 = tilting, 1 = tilt begin, 2 = tilt end; other values print nothing.
    switch(eventType) {
      case 1:
        stringBuilder.append("EVENT_TYPE_ON_TILT_BEGIN");
        break;
      case 0:
        stringBuilder.append("EVENT_TYPE_ON_TILTING");
        break;
      case 2:
        stringBuilder.append("EVENT_TYPE_ON_TILT_END");
        break;
      default:
        break;
    }
    return stringBuilder.append('}').toString();
  }
}
