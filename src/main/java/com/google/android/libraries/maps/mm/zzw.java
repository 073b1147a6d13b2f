/*
 * Declares one class built on zzau that holds an int and a zzej value. It uses the same shared
 * instance, ordinal dispatch and lazily built parser as the classes in zzh, zzk and zzl.
 */
package com.google.android.libraries.maps.mm;

import com.google.android.libraries.maps.kr.zzej;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzw {
    public static final class zza extends zzau<zzw.zza, zzw.zza.zza_2> implements zzcf {
        private static volatile zzcn<zzw.zza> zze;
        public static final zzw.zza zzc = new zzw.zza();
        public int zza_6;
        /**
         * A reference of type zzej, null on a new instance. It is the only field here whose type
         * comes from outside this package and lv.
         */
        public zzej zzb;
        private byte zzd = 2;

        static {
            zzau.zza(zzw.zza.class, zzc);
        }

        private zza() {}

        @Override
        protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return zzd;
                case 1:
                    // Only whether arg0 is null matters: the flag goes from 2 to 0 or to 1.
                    zzd = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        Object[] objects = {"", ""};
                        // Two entries and a string go with the shared instance zzc to zza, and the
                        // result is returned unchanged.
                        return zza(zzc, "", objects);
                    }
                case 3:
                    return new zzw.zza();
                case 4:
                    return new zza_2();
                case 5:
                    return zzc;
                case 6:
                    {
                        // parser is created lazily, once
                        zzcn parser = zzw.zza.zze;
                        if (parser == null) {
                            // The lock is taken only while the parser is still null, so once one
                            // exists, calls never block.
                            synchronized (zzw.zza.class) {
                                parser = zzw.zza.zze;
                                if (parser == null) {
                                    parser = new zzau.zzc<>(zzc);
                                    // The write happens inside the lock after the second null
                                    // check, so at most one parser is ever stored.
                                    zzw.zza.zze = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class zza_2 extends zzau.zza<zzw.zza, zza_2> implements zzcf {
            zza_2() {
                super(zzw.zza.zzc);
            }
        }
    }
}
