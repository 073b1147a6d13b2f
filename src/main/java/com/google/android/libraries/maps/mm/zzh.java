/*
 * Declares five classes built on zzau. Each class has plain public fields, one shared instance
 * made when the class loads, and a dynamicMethod that answers a request chosen by the ordinal of a
 * zzau.zzf value. zzh.zzc and zzh.zzb each hold a zzh.zzd by reference, and zzh.zzb also holds a
 * zzh.zze and a zzh.zza. zzh.zzb carries an enum whose number lookup goes into its field array.
 * Each class builds its parser lazily under its own class lock and caches it in a volatile static
 * field, so every thread gets the same parser.
 */
package com.google.android.libraries.maps.mm;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzh {
    /**
     * Holds four ints and one zzh.zzd. A new instance starts with every int at 0 and zzb null.
     */
    public static final class zzc extends zzau<zzh.zzc, zzh.zzc.zza> implements zzcf {
        /**
         * Parser cache, read and written only in case 6. It is volatile so that a thread which
         * reads it as non-null also sees the parser's construction finished.
         */
        private static volatile zzcn<zzh.zzc> zzh_2;
        /**
         * Created before the static block below runs, because static initializers run top to
         * bottom. Case 5 and the builder's constructor both hand out this one object.
         */
        public static final zzh.zzc zzf = new zzh.zzc();
        public int zza;
        public zzh.zzd zzb;
        public int zzc_3;
        public int zzd;
        public int zze;
        /**
         * Starts at 2, a value case 1 never stores, so a 2 shows that case 1 has not run on this
         * instance. Case 0 returns it as it is.
         */
        private byte zzg = 2;

        static {
            // Runs once when the class loads, passing zzau.zza this class and the shared instance
            // built just above.
            zzau.zza(zzh.zzc.class, zzf);
        }

        private zzc() {}

        @Override
        protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            // Each case answers one zzau.zzf request by its ordinal, so reordering that enum's
            // constants would send requests to the wrong case.
            switch (method.ordinal()) {
                case 0:
                    return zzg;
                case 1:
                    // Only the nullness of arg0 counts: null stores 0 and anything else stores 1,
                    // so even Boolean.FALSE stores 1. arg1 is ignored.
                    zzg = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // A fresh array is built on every call. Its entries and the string go with
                        // the shared instance to zza, and that call's result is returned
                        // unchanged.
                        Object[] objects = {"", "", "", "", ""};
                        return zza(zzf,
                                "",
                                objects);
                    }
                case 3:
                    return new zzh.zzc();
                case 4:
                    // Returns a new zzh.zzc.zza, whose constructor passes the shared instance zzf
                    // to its superclass rather than this object.
                    return new zzh.zzc.zza();
                case 5:
                    return zzf;
                case 6:
                    {
                        // parser is created lazily, once
                        zzcn parser = zzh_2;
                        // The first check skips the lock once the parser exists, so later calls
                        // cost one volatile read.
                        if (parser == null) {
                            synchronized (zzh.zzc.class) {
                                parser = zzh_2;
                                // Second check under the lock: if another thread built the parser
                                // while this one waited, that parser is reused, so only one is
                                // ever stored.
                                if (parser == null) {
                                    parser = new zzau.zzc<>(zzf);
                                    zzh_2 = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    // Any ordinal outside 0 to 6 fails here instead of returning null.
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Its constructor is package-private, so code outside this package gets one through case
         * 4.
         */
        public static final class zza extends zzau.zza<zzh.zzc, zzh.zzc.zza> implements zzcf {
            zza() {
                super(zzh.zzc.zzf);
            }
        }
    }

    /**
     * Holds two ints and one reference each to zzh.zzd, zzh.zze and zzh.zza. The nested enum's
     * lookup appears in its field array.
     */
    public static final class zzb extends zzau<zzh.zzb, zzh.zzb.zzb_2> implements zzcf {
        private static volatile zzcn<zzh.zzb> zzh_2;
        public static final zzh.zzb zzf = new zzh.zzb();
        public int zza_6;
        public zzh.zzd zzc;
        public zzh.zze zzd;
        public zzh.zza zze;
        private byte zzg = 2;
        /**
         * Starts at 1, not 0. The number 1 is what zza(int) below maps to MAP_POINT.
         */
        public int zzb_5 = 1;

        static {
            zzau.zza(zzh.zzb.class, zzf);
        }

        private zzb() {}

        @Override
        protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return zzg;
                case 1:
                    zzg = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // The third entry is the enum's zzba from zza(), the only entry that is
                        // not a string literal.
                        Object[] objects = {"", "", zzh.zzb.zza.zza(), "", "", ""};
                        return zza(zzf,
                                "",
                                objects);
                    }
                case 3:
                    return new zzh.zzb();
                case 4:
                    // A nested class may not share its enclosing class's simple name, so the
                    // builder is zzb_2 rather than zzb.
                    return new zzb_2();
                case 5:
                    return zzf;
                case 6:
                    {
                        // parser is created lazily, once
                        zzcn parser = zzh_2;
                        if (parser == null) {
                            synchronized (zzh.zzb.class) {
                                parser = zzh_2;
                                if (parser == null) {
                                    parser = new zzau.zzc<>(zzf);
                                    zzh_2 = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zzb_2 extends zzau.zza<zzh.zzb, zzb_2> implements zzcf {
            zzb_2() {
                super(zzh.zzb.zzf);
            }
        }

        /**
         * Five constants numbered 1 to 5 in declaration order. getNumber reports the number, not
         * the ordinal; for example, POLYLINE has ordinal 1 but number 2.
         */
        public enum zza implements zzay {
            MAP_POINT(1),
            POLYLINE(2),
            POLYGON(3),
            PIXEL_POINT(4),
            EFFICIENT_MAP_POINT(5);

            private final int zzf;

            @Override
            public final int getNumber() {
                return zzf;
            }

            /**
             * Maps a number back to its constant through nested checks. zza(4) gives PIXEL_POINT,
             * while zza(0) or zza(6) gives null, so callers must handle null.
             */
            public static zzh.zzb.zza zza(int i) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                if (i != 5) {
                                    return null;
                                }
                                return EFFICIENT_MAP_POINT;
                            }
                            return PIXEL_POINT;
                        }
                        return POLYGON;
                    }
                    return POLYLINE;
                }
                return MAP_POINT;
            }

            /**
             * Returns the zzba held in zzi.zza_5. This is the value zzh.zzb places in its field
             * array.
             */
            public static zzba zza() {
                return zzi.zza_5;
            }

            @Override
            public final String toString() {
                // Joins the class name, the identity hash in hex, the number and the constant
                // name. The identity hash can differ between runs, so this text is unfit for
                // comparing or storing.
                return "" + getClass().getName() + "" + Integer.toHexString(System.identityHashCode(this))
                        + "" + getNumber() + "" + name() + "";
            }

            /**
             * Each constant stores its number here once, when the enum class initializes.
             */
            zza(int number) {
                zzf = number;
            }
        }
    }

    /**
     * Holds four ints and no references to other classes.
     */
    public static final class zze extends zzau<zzh.zze, zzh.zze.zza> implements zzcf {
        private static volatile zzcn<zzh.zze> zzg;
        public static final zzh.zze zze_2 = new zzh.zze();
        public int zza;
        public int zzb;
        public int zzc;
        public int zzd;
        /**
         * Here the flag is zzf and the parser cache is zzg. These names change from class to
         * class, so match them by type and use, not by name.
         */
        private byte zzf = 2;

        static {
            zzau.zza(zzh.zze.class, zze_2);
        }

        private zze() {}

        @Override
        protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return zzf;
                case 1:
                    zzf = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // Four entries here, against five in zzh.zzc; the count differs per class.
                        Object[] objects = {"", "", "", ""};
                        return zza(zze_2,
                                "",
                                objects);
                    }
                case 3:
                    return new zzh.zze();
                case 4:
                    return new zzh.zze.zza();
                case 5:
                    return zze_2;
                case 6:
                    {
                        // parser is created lazily, once
                        zzcn parser = zzg;
                        if (parser == null) {
                            synchronized (zzh.zze.class) {
                                parser = zzg;
                                if (parser == null) {
                                    parser = new zzau.zzc<>(zze_2);
                                    zzg = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zza extends zzau.zza<zzh.zze, zzh.zze.zza> implements zzcf {
            zza() {
                super(zzh.zze.zze_2);
            }
        }
    }

    /**
     * The builder is zza_2 because a nested class cannot share the name zza of this class.
     */
    public static final class zza extends zzau<zzh.zza, zzh.zza.zza_2> implements zzcf {
        private static volatile zzcn<zzh.zza> zzf;
        public static final zzh.zza zzd = new zzh.zza();
        public int zza_6;
        public int zzb;
        public int zzc;
        private byte zze = 2;

        static {
            zzau.zza(zzh.zza.class, zzd);
        }

        private zza() {}

        @Override
        protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return zze;
                case 1:
                    zze = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // Three entries here, and the same count is used in zzh.zzd.
                        Object[] objects = {"", "", ""};
                        return zza(zzd,
                                "", objects);
                    }
                case 3:
                    return new zzh.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zzd;
                case 6:
                    {
                        // parser is created lazily, once
                        zzcn parser = zzf;
                        if (parser == null) {
                            synchronized (zzh.zza.class) {
                                parser = zzf;
                                if (parser == null) {
                                    parser = new zzau.zzc<>(zzd);
                                    zzf = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zza_2 extends zzau.zza<zzh.zza, zza_2> implements zzcf {
            zza_2() {
                super(zzh.zza.zzd);
            }
        }
    }

    /**
     * Holds three ints. This is the class that zzh.zzc.zzb, zzh.zzb.zzc and zzk.zza.zzb point to.
     */
    public static final class zzd extends zzau<zzh.zzd, zzh.zzd.zza> implements zzcf {
        private static volatile zzcn<zzh.zzd> zzf;
        /**
         * Shared instance used by case 5 and by the builder's constructor.
         */
        public static final zzh.zzd zzd_3 = new zzh.zzd();
        public int zza;
        public int zzb;
        public int zzc;
        private byte zze = 2;

        static {
            zzau.zza(zzh.zzd.class, zzd_3);
        }

        private zzd() {}

        @Override
        protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return zze;
                case 1:
                    zze = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        Object[] objects = {"", "", ""};
                        return zza(zzd_3,
                                "", objects);
                    }
                case 3:
                    return new zzh.zzd();
                case 4:
                    return new zzh.zzd.zza();
                case 5:
                    return zzd_3;
                case 6:
                    {
                        // parser is created lazily, once
                        zzcn parser = zzf;
                        if (parser == null) {
                            synchronized (zzh.zzd.class) {
                                parser = zzf;
                                if (parser == null) {
                                    // Built from the shared instance zzd_3, and only when zzf is
                                    // still null inside the lock.
                                    parser = new zzau.zzc<>(zzd_3);
                                    zzf = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zza extends zzau.zza<zzh.zzd, zzh.zzd.zza> implements zzcf {
            zza() {
                super(zzh.zzd.zzd_3);
            }
        }
    }
}
