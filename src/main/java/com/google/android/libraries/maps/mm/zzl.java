/*
 * Declares two classes built on zzau. zzl.zzb keeps a zzbg of nested zzb_2 objects, each with
 * ints, a long, two strings and a zzp value. zzl.zza keeps an int, a long and two strings. Both
 * classes follow the scheme used elsewhere here: a shared instance registered at class load, a
 * dynamicMethod keyed by zzau.zzf ordinal, and a parser built once under the class lock.
 */
package com.google.android.libraries.maps.mm;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzl {
    /**
     * Its only data field is zza. The byte zzc and the parser cache zzd follow the pattern of the
     * other classes.
     */
    public static final class zzb extends zzau<zzl.zzb, zzl.zzb.zza> implements zzcf {
        private static volatile zzcn<zzl.zzb> zzd;
        public static final zzl.zzb zzb_5 = new zzl.zzb();
        private byte zzc = 2;
        /**
         * Starts as the static zzcr.zzb, cast to zzbg<zzb_2>. Passing through the raw zzbg type
         * lets one shared value fill a field of any element type, unchecked at run time, so every
         * new instance starts with that same object.
         */
        public zzbg<zzb_2> zza = (zzbg<zzb_2>) (zzbg) zzcr.zzb;

        static {
            zzau.zza(zzl.zzb.class, zzb_5);
        }

        private zzb() {}

        @Override
        protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return zzc;
                case 1:
                    zzc = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // Passes zzb_2.class along with the string, which gives zzau the element
                        // type of zza.
                        Object[] objects = {"", zzb_2.class};
                        return zza(zzb_5, "", objects);
                    }
                case 3:
                    return new zzl.zzb();
                case 4:
                    return new zzl.zzb.zza();
                case 5:
                    return zzb_5;
                case 6:
                    {
                        // parser is created lazily, once
                        zzcn parser = zzd;
                        if (parser == null) {
                            synchronized (zzl.zzb.class) {
                                parser = zzd;
                                if (parser == null) {
                                    parser = new zzau.zzc<>(zzb_5);
                                    zzd = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zza extends zzau.zza<zzl.zzb, zzl.zzb.zza> implements zzcf {
            zza() {
                super(zzl.zzb.zzb_5);
            }
        }

        /**
         * Element type of zzl.zzb.zza. It is nested here with its own shared instance, flag,
         * parser cache and builder.
         */
        public static final class zzb_2 extends zzau<zzb_2, zzb_2.zza> implements zzcf {
            private static volatile zzcn<zzb_2> zzi;
            public static final zzb_2 zzg = new zzb_2();
            public int zza;
            public int zzc;
            /**
             * Like the ints, this long starts at 0 on a new instance.
             */
            public long zzd;
            private byte zzh = 2;
            public String zzb_5 = "";
            /**
             * Starts as the shared zzp.zza rather than null, as the two strings also start
             * non-null.
             */
            public com.google.android.libraries.maps.lv.zzp zze = com.google.android.libraries.maps.lv.zzp.zza;
            public String zzf = "";

            static {
                zzau.zza(zzb_2.class, zzg);
            }

            private zzb_2() {}

            @Override
            protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return zzh;
                    case 1:
                        zzh = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        {
                            // Six entries for this nested class, more than any other class here.
                            Object[] objects = {"", "", "", "", "", ""};
                            return zza(zzg,
                                    "",
                                    objects);
                        }
                    case 3:
                        return new zzb_2();
                    case 4:
                        return new zzb_2.zza();
                    case 5:
                        return zzg;
                    case 6:
                        {
                            // parser is created lazily, once
                            zzcn parser = zzb_2.zzi;
                            if (parser == null) {
                                // Synchronizes on zzb_2.class, not on the outer zzl.zzb.class, so
                                // the two classes build their parsers under separate locks.
                                synchronized (zzb_2.class) {
                                    parser = zzb_2.zzi;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(zzg);
                                        zzb_2.zzi = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class zza extends zzau.zza<zzb_2, zzb_2.zza> implements zzcf {
                zza() {
                    super(zzb_2.zzg);
                }
            }
        }
    }

    /**
     * Holds an int, a long and two strings. Its builder is zza_2, for the same naming reason as in
     * zzh.zza.
     */
    public static final class zza extends zzau<zzl.zza, zzl.zza.zza_2> implements zzcf {
        private static volatile zzcn<zzl.zza> zzg;
        public static final zzl.zza zze = new zzl.zza();
        public int zza_6;
        /**
         * Starts at 0. With zzb_2.zzd it is one of the two long fields in this file.
         */
        public long zzb;
        private byte zzf = 2;
        public String zzc = "";
        public String zzd = "";

        static {
            zzau.zza(zzl.zza.class, zze);
        }

        private zza() {}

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
                        Object[] objects = {"", "", "", ""};
                        return zza(zze,
                                "",
                                objects);
                    }
                case 3:
                    return new zzl.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zze;
                case 6:
                    {
                        // parser is created lazily, once
                        zzcn parser = zzg;
                        // Takes the lock only while the parser is still null. After that, every
                        // call returns the cached zzg.
                        if (parser == null) {
                            synchronized (zzl.zza.class) {
                                parser = zzg;
                                if (parser == null) {
                                    parser = new zzau.zzc<>(zze);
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

        public static final class zza_2 extends zzau.zza<zzl.zza, zza_2> implements zzcf {
            zza_2() {
                super(zzl.zza.zze);
            }
        }
    }
}
