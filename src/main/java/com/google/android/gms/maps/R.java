package com.google.android.gms.maps;

/**
 * Resource ids for the map attributes.
 */
public final class R {

  private R() {
    // Private constructor to prevent instantiation
  }

  /** Indices into {@link #MapAttrs} and the attribute set itself. */
  public static final class styleable {

    private styleable() {
      // Private constructor to prevent instantiation
    }

    public static final int MapAttrs_ambientEnabled = 0;

    public static final int MapAttrs_backgroundColor = 1;

    public static final int MapAttrs_cameraBearing = 2;

    public static final int MapAttrs_cameraMaxZoomPreference = 3;

    public static final int MapAttrs_cameraMinZoomPreference = 4;

    public static final int MapAttrs_cameraTargetLat = 5;

    public static final int MapAttrs_cameraTargetLng = 6;

    public static final int MapAttrs_cameraTilt = 7;

    public static final int MapAttrs_cameraZoom = 8;

    public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;

    public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;

    public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;

    public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;

    public static final int MapAttrs_liteMode = 13;

    public static final int MapAttrs_mapColorScheme = 14;

    public static final int MapAttrs_mapId = 15;

    public static final int MapAttrs_mapType = 16;

    public static final int MapAttrs_uiCompass = 17;

    public static final int MapAttrs_uiMapToolbar = 18;

    public static final int MapAttrs_uiRotateGestures = 19;

    public static final int MapAttrs_uiScrollGestures = 20;

    public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;

    public static final int MapAttrs_uiTiltGestures = 22;

    public static final int MapAttrs_uiZoomControls = 23;

    public static final int MapAttrs_uiZoomGestures = 24;

    public static final int MapAttrs_useViewLifecycle = 25;

    public static final int MapAttrs_zOrderOnTop = 26;

    /**
     * The set of map attributes, in the order of the indices above.
     */
    public static final int[] MapAttrs = new int[] {
            R.attr.ambientEnabled,
            R.attr.backgroundColor,
            R.attr.cameraBearing,
            R.attr.cameraMaxZoomPreference,
            R.attr.cameraMinZoomPreference,
            R.attr.cameraTargetLat,
            R.attr.cameraTargetLng,
            R.attr.cameraTilt,
            R.attr.cameraZoom,
            R.attr.latLngBoundsNorthEastLatitude,
            R.attr.latLngBoundsNorthEastLongitude,
            R.attr.latLngBoundsSouthWestLatitude,
            R.attr.latLngBoundsSouthWestLongitude,
            R.attr.liteMode,
            R.attr.mapColorScheme,
            R.attr.mapId,
            R.attr.mapType,
            R.attr.uiCompass,
            R.attr.uiMapToolbar,
            R.attr.uiRotateGestures,
            R.attr.uiScrollGestures,
            R.attr.uiScrollGesturesDuringRotateOrZoom,
            R.attr.uiTiltGestures,
            R.attr.uiZoomControls,
            R.attr.uiZoomGestures,
            R.attr.useViewLifecycle,
            R.attr.zOrderOnTop
    };
  }

  public static final class attr {

    private attr() {
      // Private constructor to prevent instantiation
    }

    public static final int ambientEnabled = 0x7f04003e;

    public static final int backgroundColor = 0x7f040059;

    public static final int cameraBearing = 0x7f0400c9;

    public static final int cameraMaxZoomPreference = 0x7f0400ca;

    public static final int cameraMinZoomPreference = 0x7f0400cb;

    public static final int cameraTargetLat = 0x7f0400cc;

    public static final int cameraTargetLng = 0x7f0400cd;

    public static final int cameraTilt = 0x7f0400ce;

    public static final int cameraZoom = 0x7f0400cf;

    public static final int latLngBoundsNorthEastLatitude = 0x7f04032e;

    public static final int latLngBoundsNorthEastLongitude = 0x7f04032f;

    public static final int latLngBoundsSouthWestLatitude = 0x7f040330;

    public static final int latLngBoundsSouthWestLongitude = 0x7f040331;

    public static final int liteMode = 0x7f04039f;

    public static final int mapColorScheme = 0x7f0403a6;

    public static final int mapId = 0x7f0403a7;

    public static final int mapType = 0x7f0403a8;

    public static final int uiCompass = 0x7f040656;

    public static final int uiMapToolbar = 0x7f040657;

    public static final int uiRotateGestures = 0x7f040658;

    public static final int uiScrollGestures = 0x7f040659;

    public static final int uiScrollGesturesDuringRotateOrZoom = 0x7f04065a;

    public static final int uiTiltGestures = 0x7f04065b;

    public static final int uiZoomControls = 0x7f04065c;

    public static final int uiZoomGestures = 0x7f04065d;

    public static final int useViewLifecycle = 0x7f040665;

    public static final int zOrderOnTop = 0x7f04068d;
  }

  public static final class id {

    private id() {
      // Private constructor to prevent instantiation
    }

    public static final int dark = 0x7f0a0156;

    public static final int follow_system = 0x7f0a01dc;

    public static final int light = 0x7f0a0270;

    public static final int hybrid = 0x7f0a021f;

    public static final int none = 0x7f0a02f8;

    public static final int normal = 0x7f0a02f9;

    public static final int satellite = 0x7f0a03af;

    public static final int terrain = 0x7f0a0461;
  }
}
