package com.google.android.gms.maps;

public final class R {

  private R() {
  }

  public static final class attr {

    private attr() {
    }

    public static int ambientEnabled = 0x7f030031;

    public static int backgroundColor = 0x7f030049;

    public static int cameraBearing = 0x7f03009c;

    public static int cameraMaxZoomPreference = 0x7f03009d;

    public static int cameraMinZoomPreference = 0x7f03009e;

    public static int cameraTargetLat = 0x7f03009f;

    public static int cameraTargetLng = 0x7f0300a0;

    public static int cameraTilt = 0x7f0300a1;

    public static int cameraZoom = 0x7f0300a2;

    public static int latLngBoundsNorthEastLatitude = 0x7f030285;

    public static int latLngBoundsNorthEastLongitude = 0x7f030286;

    public static int latLngBoundsSouthWestLatitude = 0x7f030287;

    public static int latLngBoundsSouthWestLongitude = 0x7f030288;

    public static int liteMode = 0x7f0302e8;

    public static int mapId = 0x7f0302ed;

    public static int mapType = 0x7f0302ee;

    public static int uiCompass = 0x7f0304fa;

    public static int uiMapToolbar = 0x7f0304fb;

    public static int uiRotateGestures = 0x7f0304fc;

    public static int uiScrollGestures = 0x7f0304fd;

    public static int uiScrollGesturesDuringRotateOrZoom = 0x7f0304fe;

    public static int uiTiltGestures = 0x7f0304ff;

    public static int uiZoomControls = 0x7f030500;

    public static int uiZoomGestures = 0x7f030501;

    public static int useViewLifecycle = 0x7f030506;

    public static int zOrderOnTop = 0x7f030525;

  }

  public static final class id {

    private id() {
    }

    public static int hybrid = 0x7f0801b6;

    public static int none = 0x7f080268;

    public static int normal = 0x7f08026a;

    public static int satellite = 0x7f0802d4;

    public static int terrain = 0x7f080332;

  }

  public static final class styleable {

    private styleable() {
    }

    public static int[] MapAttrs = new int[] {
        0x7f030031, 0x7f030049, 0x7f03009c, 0x7f03009d, 0x7f03009e, 0x7f03009f, 0x7f0300a0, 0x7f0300a1, 0x7f0300a2, 0x7f030285, 0x7f030286, 0x7f030287, 0x7f030288, 0x7f0302e8, 0x7f0302ed, 0x7f0302ee, 0x7f0304fa, 0x7f0304fb, 0x7f0304fc, 0x7f0304fd, 0x7f0304fe, 0x7f0304ff, 0x7f030500, 0x7f030501, 0x7f030506, 0x7f030525
    };

    public static int MapAttrs_ambientEnabled = 0;

    public static int MapAttrs_backgroundColor = 1;

    public static int MapAttrs_cameraBearing = 2;

    public static int MapAttrs_cameraMaxZoomPreference = 3;

    public static int MapAttrs_cameraMinZoomPreference = 4;

    public static int MapAttrs_cameraTargetLat = 5;

    public static int MapAttrs_cameraTargetLng = 6;

    public static int MapAttrs_cameraTilt = 7;

    public static int MapAttrs_cameraZoom = 8;

    public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;

    public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;

    public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;

    public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;

    public static int MapAttrs_liteMode = 13;

    public static int MapAttrs_mapId = 14;

    public static int MapAttrs_mapType = 15;

    public static int MapAttrs_uiCompass = 16;

    public static int MapAttrs_uiMapToolbar = 17;

    public static int MapAttrs_uiRotateGestures = 18;

    public static int MapAttrs_uiScrollGestures = 19;

    public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;

    public static int MapAttrs_uiTiltGestures = 21;

    public static int MapAttrs_uiZoomControls = 22;

    public static int MapAttrs_uiZoomGestures = 23;

    public static int MapAttrs_useViewLifecycle = 24;

    public static int MapAttrs_zOrderOnTop = 25;

  }

}
