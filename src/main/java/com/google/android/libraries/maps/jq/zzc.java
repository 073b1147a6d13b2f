package com.google.android.libraries.maps.jq;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzc {

    public static final class zza extends zzau<zzc.zza, zzc.zza.zza_2> implements zzcf {

        public com.google.android.libraries.maps.jq.zzb.zza zzb;

        public com.google.android.libraries.maps.jq.zzb.zza zzc_3;

        public int zza_6;

        public static final zzc.zza zzd;
        private static volatile zzcn<zzc.zza> zzf;
        /**
         * Here the flag is zze and the default instance is zzd; zze starts at 2 until case 1
         * stores 0 for a null firstArg or 1 otherwise.
         */
        private byte zze = 2;

        private zza() {
        }

        // Dispatches on the ordinal of the requested operation.
        @Override
        protected final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
            // Ordinal 0 returns the flag boxed as a Byte, and ordinals beyond 6 reach the default
            // branch and throw UnsupportedOperationException.
            switch(method.ordinal()) {
                case 0: {
                    return Byte.valueOf(zze);
                }
                case 1: {
                    zze = (byte) (firstArg == null ? 0 : 1);
                    return null;
                }
                case 2: {
                    Object[] objects = new Object[]{"", "", ""};
                    return zza(zzd, "", objects);
                }
                case 3: {
                    return new zzc.zza();
                }
                case 4: {
                    return new zza_2();
                }
                case 5: {
                    return zzd;
                }
                case 6: {
                    // Lazily created shared instance, double-checked under the class lock.
                    zzcn<zzc.zza> parser = zzc.zza.zzf;
                    if(parser == null) {
                        Class<zzc.zza> clazz = zzc.zza.class;
                        synchronized(clazz) {
                            parser = zzc.zza.zzf;
                            // Creating zzau.zzc only when still null under the class lock means
                            // concurrent first calls all get the same object.
                            if(parser == null) {
                                parser = new zzau.zzc<>(zzd);
                                zzc.zza.zzf = parser;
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
            zzd = new zzc.zza();
            zzau.zza(zzc.zza.class, zzd);
        }

        public static final class zza_2 extends zzau.zza<zzc.zza, zza_2> implements zzcf {

            zza_2() {
                super(zzc.zza.zzd);
            }

        }
    }
}
