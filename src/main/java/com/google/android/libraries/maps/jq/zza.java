/*
 * Declares message type zza_2, holding an int, two longs and a nested
 * com.google.android.libraries.maps.me.zza, plus one default instance made at class load. Requests
 * arrive at dynamicMethod by ordinal and are answered from a one-byte flag, fresh instances, or
 * shared objects built from the default instance, including the builder zza_3.
 */
package com.google.android.libraries.maps.jq;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zza {

    public static final class zza_2 extends zzau<zza_2, zza_2.zza_3> implements zzcf {

        public int zza_6;

        public long zzb;

        public long zzc;

        public com.google.android.libraries.maps.me.zza zzd;

        public static final zza_2 zze;
        private static volatile zzcn<zza_2> zzg;
        /**
         * Starts at 2, which case 1 never stores; after case 1 it holds 0 or 1.
         */
        private byte zzf = 2;

        private zza_2() {}

        // Dispatches on the ordinal of the requested operation.
        @Override
        protected final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
            // Ordinal 3 or 4 creates a fresh message or builder, 5 and 6 return shared objects,
            // and any ordinal above 6 throws.
            switch(method.ordinal()) {
                case 0: {
                    return Byte.valueOf(zzf);
                }
                case 1: {
                    zzf = (byte) (firstArg == null ? 0 : 1);
                    return null;
                }
                case 2: {
                    Object[] objects = new Object[]{"", "", "", ""};
                    return zza(zze, "", objects);
                }
                case 3: {
                    return new zza_2();
                }
                case 4: {
                    return new zza_3();
                }
                case 5: {
                    return zze;
                }
                case 6: {
                    // Lazily created shared instance, double-checked under the class lock.
                    zzcn<zza_2> parser = zza_2.zzg;
                    if(parser == null) {
                        Class<zza_2> clazz = zza_2.class;
                        synchronized(clazz) {
                            parser = zza_2.zzg;
                            // Rechecking under the lock stops two racing threads from each
                            // publishing its own zzau.zzc.
                            if(parser == null) {
                                parser = new zzau.zzc<>(zze);
                                zza_2.zzg = parser;
                            }
                        }
                    }
                    return parser;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        static {
            // Runs once at class load, before case 5, case 6 or a zza_3 constructor reads zze.
            zze = new zza_2();
            zzau.zza(zza_2.class, zze);
        }


        public static final class zza_3 extends zzau.zza<zza_2, zza_3> implements zzcf {

            zza_3() {
                super(zza_2.zze);
            }

        }

    }


}
