/*
 * Defines lite protocol-buffer message classes for tile requests, together with the enums their
 * numeric fields use. Several messages nest others: TileRequestBatch holds a Viewport, a list of
 * TileOptions and a TileFeatures; TileQuery holds a TileRequest and a StringLists; ClientInfoList
 * holds a list of ClientInfo. Each message class builds one DEFAULT_INSTANCE in its static
 * initializer and registers it with GeneratedMessageLite. Its Builder, and a parser created on
 * first request, both start from that shared instance. All runtime operations go through each
 * class's dynamicMethod, which switches on the ordinal of the requested MethodToInvoke.
 */
package com.google.android.libraries.maps.tiles2;

import com.google.android.libraries.maps.lv.EnumLite;
import com.google.android.libraries.maps.lv.EnumVerifier;
import com.google.android.libraries.maps.lv.GeneratedMessageLite;
import com.google.android.libraries.maps.lv.IntArrayList;
import com.google.android.libraries.maps.lv.IntList;
import com.google.android.libraries.maps.lv.MessageLiteOrBuilder;
import com.google.android.libraries.maps.lv.Parser;
import com.google.android.libraries.maps.lv.ProtobufArrayList;
import com.google.android.libraries.maps.lv.ProtobufList;

/**
 * Holds no state of its own; every member is a nested static message or enum type.
 */
public final class TileProtos {

  /**
   * Message with a nested FeatureSet, an int and a boolean, all public and writable; it also
   * caches an initialization result.
   */
  public static final class TileOptions extends GeneratedMessageLite<TileProtos.TileOptions, TileProtos.TileOptions.Builder> implements MessageLiteOrBuilder {
    /**
     * Cached initialization result: 2 means not yet computed, and dynamicMethod ordinal 1 sets it
     * to 0 or 1, which ordinal 0 then returns.
     */
    private byte memoizedIsInitialized;

    private TileOptions() {
      // Starting at 2 rather than 0 keeps "not yet checked" apart from a stored "not initialized"
      // result of 0.
      memoizedIsInitialized = (byte)2;

      region = null;
      flags = 0;
      enabled = false;

    }

    public static final TileProtos.TileOptions DEFAULT_INSTANCE;
    static {
      // The instance is built and registered before any Builder exists, because each Builder
      // constructor reads DEFAULT_INSTANCE.
      TileProtos.TileOptions defaultInstance = new TileProtos.TileOptions();
      DEFAULT_INSTANCE = defaultInstance;
      // Registering maps the class to its prototype, so runtime code can look up the default
      // instance by class without calling dynamicMethod.
      GeneratedMessageLite.registerDefaultInstance(TileProtos.TileOptions.class, defaultInstance);
    }

    /**
     * Null in a new instance; code reading this field must handle null until it is assigned.
     */
    public com.google.android.libraries.maps.tiles2.GeometryProto.FeatureSet region;
    public int flags;
    public boolean enabled;
    /**
     * Volatile so that the double-checked creation in dynamicMethod ordinal 6 publishes a fully
     * built parser to other threads.
     */
    private static volatile Parser<TileProtos.TileOptions> parser;

    /**
     * Package-private constructor, so code outside this package obtains a Builder through
     * dynamicMethod ordinal 4; it starts from the shared default instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.TileOptions, TileProtos.TileOptions.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.TileOptions.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        // Only whether arg0 is null matters: null stores 0 and any object stores 1. arg1 is
        // ignored.
        byte isInitialized = (byte)(arg0 == null ? 0 : 1);
        memoizedIsInitialized = isInitialized;
        return null;
      case 2:
        // The array and info string go unchanged to newMessageInfo with the default instance; this
        // array holds only strings, with no enum verifier or class entry.
        Object[] objects = new Object[] {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        // Each call returns a fresh blank instance, unlike ordinal 5.
        return new TileProtos.TileOptions();
      case 4:
        return new TileProtos.TileOptions.Builder();
      case 5:
        // Fields are public and mutable, so writing to this shared instance would change the
        // starting state of every Builder and parser made from it.
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked creation: the unsynchronized read avoids locking once the parser exists,
        // and the second read inside the lock stops two threads from each creating one.
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.TileOptions.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              // Assigned only after construction, so another thread reading the volatile field
              // sees either null or a complete parser.
              parser = result;
            }
          }
        }

        return result;
      default:
        // Any ordinal outside 0 to 6 ends up here.
        throw new UnsupportedOperationException();
      }
    }

  }

  /**
   * Message with five int fields and a nested ClientRequest, plus the same initialization cache as
   * TileOptions.
   */
  public static final class TileRequest extends GeneratedMessageLite<TileProtos.TileRequest, TileProtos.TileRequest.Builder> implements MessageLiteOrBuilder {
    private byte memoizedIsInitialized;

    private TileRequest() {
      memoizedIsInitialized = (byte)2;

      tileRow = 0;
      tileColumn = 0;
      zoom = 0;
      scale = 0;
      layerCount = 0;
      // The only reference field, null in a new instance; the int fields all start at 0.
      mapRegion = null;

    }

    public static final TileProtos.TileRequest DEFAULT_INSTANCE;
    static {
      TileProtos.TileRequest defaultInstance = new TileProtos.TileRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TileProtos.TileRequest.class, defaultInstance);
    }

    public int tileRow;
    public int tileColumn;
    public int zoom;
    public int scale;
    public int layerCount;
    public com.google.android.libraries.maps.request2.ClientRequest mapRegion;
    private static volatile Parser<TileProtos.TileRequest> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.TileRequest, TileProtos.TileRequest.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.TileRequest.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        byte isInitialized = (byte)(arg0 == null ? 0 : 1);
        memoizedIsInitialized = isInitialized;
        return null;
      case 2:
        // Unlike TileOptions, the info array carries the MapType verifier, which lets the runtime
        // test an incoming int against the numbers MapType accepts.
        Object[] objects = new Object[] {"", "", MapType.getVerifier(), "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TileProtos.TileRequest();
      case 4:
        return new TileProtos.TileRequest.Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.TileRequest.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      default:
        throw new UnsupportedOperationException();
      }
    }

    /**
     * Enum whose wire numbers are not its ordinals, so getNumber, not ordinal(), must be used for
     * the wire value. For example, ROAD_GRAPH_V2 is declared twelfth (ordinal 11) but has number
     * 33, and MAP_ATLAS has ordinal 1 but number 2.
     */
    public static enum MapType implements EnumLite {
      UNKNOWN(0),
      MAP_ATLAS(2),
      SATELLITE(3),
      TRAFFIC(4),
      GIF_ATLAS(5),
      HYBRID(6),
      TERRAIN(7),
      CLICKABLE_LAYER(8),
      STREET_VIEW(9),
      VECTOR_ATLAS(10),
      ROAD_GRAPH(11),
      ROAD_GRAPH_V2(33),
      TERRAIN_NO_LABELS(12),
      VECTOR_TRANSIT(13),
      INDOOR(14),
      LABELS_ONLY(15),
      @Deprecated
      PERSONALIZED_SMARTMAPS(16),
      RELATED_PLACES(17),
      VECTOR_BICYCLING(18),
      VECTOR_ATLAS_TRANSIT_STYLED(20),
      LABELS_ONLY_TRANSIT_STYLED(21),
      VECTOR_ATLAS_DRIVEABOUT(22),
      TRAFFIC_DRIVEABOUT(23),
      HIGHLIGHT(24),
      API_TILE_OVERLAY(25),
      SPOTLIGHT(26),
      MAPS_ENGINE_VECTOR(27),
      MAPS_ENGINE_IMAGE(28),
      TRAFFIC_V2(29),
      SPOTLIGHT_PERSONALIZED_SMARTMAPS(30),
      TRAFFIC_CAR(31),
      VECTOR_BICYCLING_OVERLAY(32),
      STREET_PARKING_OVERLAY(34),
      HIGHLIGHT_RAP(35),
      REALTIME(36),
      EXPLORE_EAT_AND_DRINK(37),
      EXPLORE_PLAY(38),
      EXPLORE_SHOP(39),
      EXPLORE_SERVICES(40),
      SPOTLIGHT_HIGHLIGHTING(41),
      BUILDING_3D(42),
      MAJOR_EVENT(43),
      SEARCH_RESULTS(44),
      PERSONAL_SAFETY(45),
      TRAVEL_HIGHLIGHT(46),
      TRAVEL_SEARCH(47),
      LORE_REC(48);

      private final int number;

      @Override
      public final int getNumber() {
        return this.number;
      }

      /**
       * Maps a wire number back to a constant through an explicit switch, not through values() or
       * ordinal, because the numbers have gaps and are not in declaration order. Tracing: 33 gives
       * ROAD_GRAPH_V2, 19 gives null, and -5 gives null.
       */
      public static TileProtos.TileRequest.MapType forNumber(int value) {
        TileProtos.TileRequest.MapType type;
        switch(value) {
        case 0:
          type = UNKNOWN;
          break;
        // 1 and 19 have no constant, so they share the null branch with every other unlisted
        // value.
        case 1:
        case 19:
        default:
          type = null;
          break;
        case 2:
          type = MAP_ATLAS;
          break;
        case 3:
          type = SATELLITE;
          break;
        case 4:
          type = TRAFFIC;
          break;
        case 5:
          type = GIF_ATLAS;
          break;
        case 6:
          type = HYBRID;
          break;
        case 7:
          type = TERRAIN;
          break;
        case 8:
          type = CLICKABLE_LAYER;
          break;
        case 9:
          type = STREET_VIEW;
          break;
        case 10:
          type = VECTOR_ATLAS;
          break;
        case 11:
          type = ROAD_GRAPH;
          break;
        case 12:
          type = TERRAIN_NO_LABELS;
          break;
        case 13:
          type = VECTOR_TRANSIT;
          break;
        case 14:
          type = INDOOR;
          break;
        case 15:
          type = LABELS_ONLY;
          break;
        case 16:
          type = PERSONALIZED_SMARTMAPS;
          break;
        case 17:
          type = RELATED_PLACES;
          break;
        case 18:
          type = VECTOR_BICYCLING;
          break;
        case 20:
          type = VECTOR_ATLAS_TRANSIT_STYLED;
          break;
        case 21:
          type = LABELS_ONLY_TRANSIT_STYLED;
          break;
        case 22:
          type = VECTOR_ATLAS_DRIVEABOUT;
          break;
        case 23:
          type = TRAFFIC_DRIVEABOUT;
          break;
        case 24:
          type = HIGHLIGHT;
          break;
        case 25:
          type = API_TILE_OVERLAY;
          break;
        case 26:
          type = SPOTLIGHT;
          break;
        case 27:
          type = MAPS_ENGINE_VECTOR;
          break;
        case 28:
          type = MAPS_ENGINE_IMAGE;
          break;
        case 29:
          type = TRAFFIC_V2;
          break;
        case 30:
          type = SPOTLIGHT_PERSONALIZED_SMARTMAPS;
          break;
        case 31:
          type = TRAFFIC_CAR;
          break;
        case 32:
          type = VECTOR_BICYCLING_OVERLAY;
          break;
        case 33:
          type = ROAD_GRAPH_V2;
          break;
        case 34:
          type = STREET_PARKING_OVERLAY;
          break;
        case 35:
          type = HIGHLIGHT_RAP;
          break;
        case 36:
          type = REALTIME;
          break;
        case 37:
          type = EXPLORE_EAT_AND_DRINK;
          break;
        case 38:
          type = EXPLORE_PLAY;
          break;
        case 39:
          type = EXPLORE_SHOP;
          break;
        case 40:
          type = EXPLORE_SERVICES;
          break;
        case 41:
          type = SPOTLIGHT_HIGHLIGHTING;
          break;
        case 42:
          type = BUILDING_3D;
          break;
        case 43:
          type = MAJOR_EVENT;
          break;
        case 44:
          type = SEARCH_RESULTS;
          break;
        case 45:
          type = PERSONAL_SAFETY;
          break;
        case 46:
          type = TRAVEL_HIGHLIGHT;
          break;
        case 47:
          type = TRAVEL_SEARCH;
          break;
        // Last case in the switch, so it needs no break to reach the return.
        case 48:
          type = LORE_REC;
        }

        return type;
      }

      /**
       * The returned verifier accepts exactly the numbers that forNumber maps to a constant.
       */
      public static EnumVerifier getVerifier() {
        return MapTypeVerifier.INSTANCE;
      }

      @Override
      public final String toString() {
        String className = this.getClass().getName();
        int hash = System.identityHashCode(this);
        int value = this.getNumber();
        String enumName = this.name();
        return "" + className + "" + Integer.toHexString(hash) + " number=" + value + " name=" + enumName + "";
      }

      /**
       * Each constant stores its wire number here; the switch in forNumber must be kept in step by
       * hand when a constant is added.
       */
      private MapType(int number) {
        this.number = number;
      }

      /**
       * Stateless, so a single shared INSTANCE is enough; the private constructor prevents others.
       */
      private static final class MapTypeVerifier implements EnumVerifier {
        public static final EnumVerifier INSTANCE = new MapTypeVerifier();

        private MapTypeVerifier() {
        }

        @Override
        public final boolean isInRange(int value) {
          // Range is defined entirely by forNumber: isInRange(48) is true, while isInRange(19) and
          // isInRange(49) are false.
          return TileProtos.TileRequest.MapType.forNumber(value) != null;
        }
      }
    }
  }

  /**
   * Message with an int, two strings and a repeated ClientInfo field; it has no initialization
   * cache.
   */
  public static final class ClientInfoList extends GeneratedMessageLite<TileProtos.ClientInfoList, TileProtos.ClientInfoList.Builder> implements MessageLiteOrBuilder {

    private ClientInfoList() {
      priority = 0;
      name = "";
      // A new instance shares the library's empty list rather than allocating one.
      clients = (ProtobufList)ProtobufArrayList.EMPTY_LIST;
      token = "";

    }

    public static final TileProtos.ClientInfoList DEFAULT_INSTANCE;
    static {
      TileProtos.ClientInfoList defaultInstance = new TileProtos.ClientInfoList();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TileProtos.ClientInfoList.class, defaultInstance);
    }

    /**
     * The int starts at 0 and the strings start empty, not null.
     */
    public int priority;
    public String name;
    public ProtobufList<TileProtos.ClientInfo> clients;
    public String token;
    private static volatile Parser<TileProtos.ClientInfoList> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.ClientInfoList, TileProtos.ClientInfoList.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.ClientInfoList.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      // With no cache field, ordinal 0 always reports 1 and ordinal 1 stores nothing.
      case 0:
        return (byte)1;
      case 1:
        return null;
      case 2:
        // The ClientInfo class object in the array tells the runtime which message type fills the
        // repeated clients list.
        Object[] objects = new Object[] {"", "", "", TileProtos.ClientInfo.class, ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TileProtos.ClientInfoList();
      case 4:
        return new TileProtos.ClientInfoList.Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.ClientInfoList.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      default:
        throw new UnsupportedOperationException();
      }
    }

  }

  /**
   * Flat message with an int and two strings, both strings starting empty; ClientInfoList holds a
   * list of these.
   */
  public static final class ClientInfo extends GeneratedMessageLite<TileProtos.ClientInfo, TileProtos.ClientInfo.Builder> implements MessageLiteOrBuilder {

    private ClientInfo() {
      priority = 0;
      name = "";
      value = "";

    }

    public static final TileProtos.ClientInfo DEFAULT_INSTANCE;
    static {
      TileProtos.ClientInfo defaultInstance = new TileProtos.ClientInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TileProtos.ClientInfo.class, defaultInstance);
    }

    public int priority;
    public String name;
    public String value;
    private static volatile Parser<TileProtos.ClientInfo> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.ClientInfo, TileProtos.ClientInfo.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.ClientInfo.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
        // Always reports 1, as ClientInfoList does, because there is no cache field.
        return (byte)1;
      case 1:
        return null;
      case 2:
        Object[] objects = new Object[] {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TileProtos.ClientInfo();
      case 4:
        return new TileProtos.ClientInfo.Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.ClientInfo.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      default:
        throw new UnsupportedOperationException();
      }
    }

  }

  /**
   * Message holding a repeated int list and an int; the info array pairs it with the TileFlag
   * verifier.
   */
  public static final class TileFeatures extends GeneratedMessageLite<TileProtos.TileFeatures, TileProtos.TileFeatures.Builder> implements MessageLiteOrBuilder {

    private TileFeatures() {
      // Starts as the shared empty IntArrayList, so a new instance allocates no list.
      features = IntArrayList.EMPTY_LIST;
      bitField = 0;

    }

    public static final TileProtos.TileFeatures DEFAULT_INSTANCE;
    static {
      TileProtos.TileFeatures defaultInstance = new TileProtos.TileFeatures();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TileProtos.TileFeatures.class, defaultInstance);
    }

    public IntList features;
    public int bitField;
    private static volatile Parser<TileProtos.TileFeatures> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.TileFeatures, TileProtos.TileFeatures.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.TileFeatures.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
        return (byte)1;
      case 1:
        return null;
      case 2:
        // The TileFlag verifier in the array lets the runtime check incoming ints against TileFlag
        // numbers.
        Object[] objects = new Object[] {"", "", TileFlag.getVerifier()};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TileProtos.TileFeatures();
      case 4:
        return new TileProtos.TileFeatures.Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.TileFeatures.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      default:
        throw new UnsupportedOperationException();
      }
    }

    /**
     * Wire numbers run from 0 to 25 with no gaps, but four constants are declared out of order.
     * USE_IMPORTANCE_BASED_RASTERIZATION_ON_ANDROID has ordinal 13 but number 16, and
     * USE_FULL_SPOTLIGHT has ordinal 14 but number 13. Use getNumber, not ordinal().
     */
    public static enum TileFlag implements EnumLite {
      INCLUDE_COPYRIGHTS(0),
      INCLUDE_CLICKABLE_AREAS(1),
      TILE_IN_LOCAL_LANGUAGE_ONLY(2),
      ONLY_RASTER_TILES_AND_LABELS(3),
      CHECK_PER_TILE(4),
      TACTILE_STYLE(5),
      INCLUDE_NON_TRANSIT_FULL_FEATURE_IDS(6),
      INCLUDE_FEATURE_MAPS(7),
      DISABLE_ZOOM_14_LEGACY_ROAD_WIDTHS(8),
      DISABLE_INDOOR_BLANKING(9),
      DISABLE_GEOMETRY_CLIPPING(10),
      USE_SERVER_LABEL_PLACEMENT(11),
      USE_IMPORTANCE_BASED_RASTERIZATION(12),
      USE_IMPORTANCE_BASED_RASTERIZATION_ON_ANDROID(16),
      USE_FULL_SPOTLIGHT(13),
      USE_DEBUG_SPOTLIGHT_PERSONALIZED_SMARTMAPS_STYLING(14),
      DISABLE_SPOTLIGHT_PERSONALIZED_SMARTMAPS_STARS(15),
      USE_LEGEND_STYLE_IDS(17),
      MULTIPLE_UWF_TILE_RESOLUTIONS(18),
      INCLUDE_ROAD_GRAPH_V2_METADATA(19),
      @Deprecated
      STRONG_TRANSIT_STYLING(20),
      USE_ALL_VECTOR(21),
      @Deprecated
      USE_SMART_TRAFFIC_LAYER(22),
      SUPPORTS_INLINE_LEGEND_STYLES(23),
      USE_THICK_TILES_AT_Z14(24),
      ENABLE_BUILDINGS_IN_NAVIGATION(25);

      private final int number;

      @Override
      public final int getNumber() {
        return this.number;
      }

      /**
       * Covers every value from 0 to 25 and returns null for anything else. For example, 16 gives
       * USE_IMPORTANCE_BASED_RASTERIZATION_ON_ANDROID and 26 gives null.
       */
      public static TileProtos.TileFeatures.TileFlag forNumber(int value) {
        TileProtos.TileFeatures.TileFlag flag;
        switch(value) {
        case 0:
          flag = INCLUDE_COPYRIGHTS;
          break;
        case 1:
          flag = INCLUDE_CLICKABLE_AREAS;
          break;
        case 2:
          flag = TILE_IN_LOCAL_LANGUAGE_ONLY;
          break;
        case 3:
          flag = ONLY_RASTER_TILES_AND_LABELS;
          break;
        case 4:
          flag = CHECK_PER_TILE;
          break;
        case 5:
          flag = TACTILE_STYLE;
          break;
        case 6:
          flag = INCLUDE_NON_TRANSIT_FULL_FEATURE_IDS;
          break;
        case 7:
          flag = INCLUDE_FEATURE_MAPS;
          break;
        case 8:
          flag = DISABLE_ZOOM_14_LEGACY_ROAD_WIDTHS;
          break;
        case 9:
          flag = DISABLE_INDOOR_BLANKING;
          break;
        case 10:
          flag = DISABLE_GEOMETRY_CLIPPING;
          break;
        case 11:
          flag = USE_SERVER_LABEL_PLACEMENT;
          break;
        case 12:
          flag = USE_IMPORTANCE_BASED_RASTERIZATION;
          break;
        case 13:
          flag = USE_FULL_SPOTLIGHT;
          break;
        case 14:
          flag = USE_DEBUG_SPOTLIGHT_PERSONALIZED_SMARTMAPS_STYLING;
          break;
        case 15:
          flag = DISABLE_SPOTLIGHT_PERSONALIZED_SMARTMAPS_STARS;
          break;
        case 16:
          flag = USE_IMPORTANCE_BASED_RASTERIZATION_ON_ANDROID;
          break;
        case 17:
          flag = USE_LEGEND_STYLE_IDS;
          break;
        case 18:
          flag = MULTIPLE_UWF_TILE_RESOLUTIONS;
          break;
        case 19:
          flag = INCLUDE_ROAD_GRAPH_V2_METADATA;
          break;
        case 20:
          flag = STRONG_TRANSIT_STYLING;
          break;
        case 21:
          flag = USE_ALL_VECTOR;
          break;
        case 22:
          flag = USE_SMART_TRAFFIC_LAYER;
          break;
        case 23:
          flag = SUPPORTS_INLINE_LEGEND_STYLES;
          break;
        case 24:
          flag = USE_THICK_TILES_AT_Z14;
          break;
        case 25:
          flag = ENABLE_BUILDINGS_IN_NAVIGATION;
          break;
        default:
          flag = null;
        }

        return flag;
      }

      /**
       * Returns the INSTANCE held by TileFlagVerifier; TileFeatures passes this object in its
       * message info.
       */
      public static EnumVerifier getVerifier() {
        return TileFlagVerifier.INSTANCE;
      }

      @Override
      public final String toString() {
        String className = this.getClass().getName();
        int hash = System.identityHashCode(this);
        int value = this.getNumber();
        String enumName = this.name();
        return "" + className + "" + Integer.toHexString(hash) + " number=" + value + " name=" + enumName + "";
      }

      private TileFlag(int number) {
        this.number = number;
      }
    }

    /**
     * Numbers 0 to 3 match the declaration order, so ordinal and number agree here. It has no
     * forNumber or verifier.
     */
    public static enum ScreenSize implements EnumLite {
      DESKTOP(0),
      SMALL(1),
      MEDIUM(2),
      LARGE(3);

      private final int number;

      @Override
      public final int getNumber() {
        return this.number;
      }

      @Override
      public final String toString() {
        String className = this.getClass().getName();
        int hash = System.identityHashCode(this);
        int value = this.getNumber();
        String enumName = this.name();
        return "" + className + "" + Integer.toHexString(hash) + " number=" + value + " name=" + enumName + "";
      }

      private ScreenSize(int number) {
        this.number = number;
      }
    }

    /**
     * Numbers start at 1 and skip values, so ordinal and number differ: PREFETCH_AREA has ordinal
     * 4 but number 12. It has no forNumber or verifier, so converting a number back to a constant
     * needs a search over values().
     */
    public static enum PrefetchType implements EnumLite {
      NORMAL(1),
      PREFETCH_OFFLINE_MAP(4),
      PREFETCH_SAVE_THIS_ROUTE(5),
      PREFETCH_ROUTE(6),
      PREFETCH_AREA(12);

      private final int number;

      @Override
      public final int getNumber() {
        return this.number;
      }

      @Override
      public final String toString() {
        String className = this.getClass().getName();
        int hash = System.identityHashCode(this);
        int value = this.getNumber();
        String enumName = this.name();
        return "" + className + "" + Integer.toHexString(hash) + " number=" + value + " name=" + enumName + "";
      }

      private PrefetchType(int number) {
        this.number = number;
      }
    }
  }

  /**
   * Message pairing a nested TileRequest and a StringLists with an int, plus the initialization
   * cache used by TileOptions.
   */
  public static final class TileQuery extends GeneratedMessageLite<TileProtos.TileQuery, TileProtos.TileQuery.Builder> implements MessageLiteOrBuilder {
    private byte memoizedIsInitialized;

    private TileQuery() {
      memoizedIsInitialized = (byte)2;

      bitField = 0;
      // Both nested messages are null in a new instance until assigned.
      query = null;
      filter = null;

    }

    public static final TileProtos.TileQuery DEFAULT_INSTANCE;
    static {
      TileProtos.TileQuery defaultInstance = new TileProtos.TileQuery();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TileProtos.TileQuery.class, defaultInstance);
    }

    public int bitField;
    public TileProtos.TileRequest query;
    public TileProtos.StringLists filter;
    private static volatile Parser<TileProtos.TileQuery> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.TileQuery, TileProtos.TileQuery.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.TileQuery.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        byte isInitialized = (byte)(arg0 == null ? 0 : 1);
        memoizedIsInitialized = isInitialized;
        return null;
      case 2:
        Object[] objects = new Object[] {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TileProtos.TileQuery();
      case 4:
        return new TileProtos.TileQuery.Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.TileQuery.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      default:
        throw new UnsupportedOperationException();
      }
    }

  }

  /**
   * Message combining a Viewport, a list of TileOptions and a TileFeatures with two ints, plus the
   * initialization cache.
   */
  public static final class TileRequestBatch extends GeneratedMessageLite<TileProtos.TileRequestBatch, TileProtos.TileRequestBatch.Builder> implements MessageLiteOrBuilder {
    private byte memoizedIsInitialized;

    private TileRequestBatch() {
      memoizedIsInitialized = (byte)2;

      // Priority starts at 2, not 0, so a new or default batch already carries a nonzero priority;
      // code testing for an unset value must not compare against 0.
      priority = 2;
      id = 0;
      viewport = null;
      // The options list starts as the shared empty list; the viewport and features messages start
      // null.
      options = (ProtobufList)ProtobufArrayList.EMPTY_LIST;
      features = null;

    }

    public static final TileProtos.TileRequestBatch DEFAULT_INSTANCE;
    static {
      TileProtos.TileRequestBatch defaultInstance = new TileProtos.TileRequestBatch();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TileProtos.TileRequestBatch.class, defaultInstance);
    }

    public int priority;
    public int id;
    public Viewport viewport;
    public ProtobufList<TileProtos.TileOptions> options;
    public TileProtos.TileFeatures features;
    private static volatile Parser<TileProtos.TileRequestBatch> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.TileRequestBatch, TileProtos.TileRequestBatch.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.TileRequestBatch.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        byte isInitialized = (byte)(arg0 == null ? 0 : 1);
        memoizedIsInitialized = isInitialized;
        return null;
      case 2:
        // The array carries the MapType verifier for an enum-typed field and TileOptions.class as
        // the element type of the repeated options list.
        Object[] objects = new Object[] {"", "", "", TileRequest.MapType.getVerifier(), "", "", TileProtos.TileOptions.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TileProtos.TileRequestBatch();
      case 4:
        return new TileProtos.TileRequestBatch.Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.TileRequestBatch.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      default:
        throw new UnsupportedOperationException();
      }
    }

  }

  /**
   * Message with an int and a nested ClientRequest, the same request type that TileRequest holds.
   */
  public static final class Viewport extends GeneratedMessageLite<TileProtos.Viewport, TileProtos.Viewport.Builder> implements MessageLiteOrBuilder {
    private byte memoizedIsInitialized;

    private Viewport() {
      memoizedIsInitialized = (byte)2;

      type = 0;
      viewport = null;

    }

    public static final TileProtos.Viewport DEFAULT_INSTANCE;
    static {
      TileProtos.Viewport defaultInstance = new TileProtos.Viewport();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TileProtos.Viewport.class, defaultInstance);
    }

    public int type;
    public com.google.android.libraries.maps.request2.ClientRequest viewport;
    private static volatile Parser<TileProtos.Viewport> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.Viewport, TileProtos.Viewport.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.Viewport.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        byte isInitialized = (byte)(arg0 == null ? 0 : 1);
        memoizedIsInitialized = isInitialized;
        return null;
      case 2:
        Object[] objects = new Object[] {"", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TileProtos.Viewport();
      case 4:
        return new TileProtos.Viewport.Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.Viewport.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      default:
        throw new UnsupportedOperationException();
      }
    }

  }

  /**
   * Message with no fields; only the initialization cache and the static prototype and parser.
   */
  public static final class EmptyRequest extends GeneratedMessageLite<TileProtos.EmptyRequest, TileProtos.EmptyRequest.Builder> implements MessageLiteOrBuilder {
    private byte memoizedIsInitialized;

    private EmptyRequest() {
      memoizedIsInitialized = (byte)2;

    }

    public static final TileProtos.EmptyRequest DEFAULT_INSTANCE;
    static {
      TileProtos.EmptyRequest defaultInstance = new TileProtos.EmptyRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TileProtos.EmptyRequest.class, defaultInstance);
    }

    private static volatile Parser<TileProtos.EmptyRequest> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.EmptyRequest, TileProtos.EmptyRequest.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.EmptyRequest.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        byte isInitialized = (byte)(arg0 == null ? 0 : 1);
            memoizedIsInitialized = isInitialized;
            return null;
      case 2:
        // A zero-length array, because there are no fields to describe.
        Object[] objects = new Object[0];
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TileProtos.EmptyRequest();
      case 4:
        return new TileProtos.EmptyRequest.Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.EmptyRequest.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      default:
        throw new UnsupportedOperationException();
      }
    }

  }

  /**
   * Field-less message built the same way as EmptyRequest; it shares no state with it.
   */
  public static final class EmptyResponse extends GeneratedMessageLite<TileProtos.EmptyResponse, TileProtos.EmptyResponse.Builder> implements MessageLiteOrBuilder {
    private byte memoizedIsInitialized;

    private EmptyResponse() {
      memoizedIsInitialized = (byte)2;

    }

    public static final TileProtos.EmptyResponse DEFAULT_INSTANCE;
    static {
      TileProtos.EmptyResponse defaultInstance = new TileProtos.EmptyResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TileProtos.EmptyResponse.class, defaultInstance);
    }

    private static volatile Parser<TileProtos.EmptyResponse> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.EmptyResponse, TileProtos.EmptyResponse.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.EmptyResponse.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        byte isInitialized = (byte)(arg0 == null ? 0 : 1);
            memoizedIsInitialized = isInitialized;
            return null;
      case 2:
        Object[] objects = new Object[0];
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TileProtos.EmptyResponse();
      case 4:
        return new TileProtos.EmptyResponse.Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.EmptyResponse.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      default:
        throw new UnsupportedOperationException();
      }
    }

  }

  /**
   * Message with two repeated string lists and two ints; it has no initialization cache.
   */
  public static final class StringLists extends GeneratedMessageLite<TileProtos.StringLists, TileProtos.StringLists.Builder> implements MessageLiteOrBuilder {

    private StringLists() {
      bitField = 0;
      // Both lists start as the shared empty list, and both ints start at 0.
      names = (ProtobufList)ProtobufArrayList.EMPTY_LIST;
      labels = (ProtobufList)ProtobufArrayList.EMPTY_LIST;
      count = 0;

    }

    public static final TileProtos.StringLists DEFAULT_INSTANCE;
    static {
      TileProtos.StringLists defaultInstance = new TileProtos.StringLists();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TileProtos.StringLists.class, defaultInstance);
    }

    public int bitField;
    public ProtobufList<String> names;
    public ProtobufList<String> labels;
    public int count;
    private static volatile Parser<TileProtos.StringLists> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<TileProtos.StringLists, TileProtos.StringLists.Builder> implements MessageLiteOrBuilder {
      Builder() {
        super(TileProtos.StringLists.DEFAULT_INSTANCE);
      }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
        // Always reports 1 and ignores ordinal 1, as the other messages without a cache do.
        return (byte)1;
      case 1:
        return null;
      case 2:
        Object[] objects = new Object[] {"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TileProtos.StringLists();
      case 4:
        return new TileProtos.StringLists.Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser result = parser;
        if(result == null) {
          synchronized(TileProtos.StringLists.class) {
            result = parser;
            if(result == null) {
              result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      default:
        throw new UnsupportedOperationException();
      }
    }

  }
}
