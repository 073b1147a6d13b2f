// Stand-in for the device's key store, the "AndroidKeyStore" security provider, which the JVM
// host lacks. It keeps RSA key pairs by alias in memory: KeyStore (look up, read, delete),
// KeyPairGenerator (from a KeyGenParameterSpec or KeyPairGeneratorSpec: alias, size, paddings)
// and KeyFactory (a key's KeyInfo). Encryption runs in the JVM's own providers.
package se.sj.stubs.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every engine this provider hands out shares the one entries map of its instance, so a key pair
 * made by the Generator is what Store and Factory later find, and install() starts over with none.
 * The Generator needs an initialize call with a spec that has an alias before generateKeyPair. The
 * Factory finds a key's entry by comparing it with each stored pair.
 */
public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    private static final class Entry {
        final KeyPair keyPair;
        final String[] encryptionPaddings;
        final int keySize;
        final Date created = new Date();

        Entry(KeyPair keyPair, String[] encryptionPaddings, int keySize) {
            this.keyPair = keyPair;
            this.encryptionPaddings = encryptionPaddings;
            this.keySize = keySize;
        }
    }

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Device key store stand-in (in memory)");
        putService(new EngineService("KeyStore", NAME));
        // Only RSA key pairs are offered here, while the device's AndroidKeyStore also makes EC
        // key pairs, and AES and HMAC keys through KeyGenerator.
        putService(new EngineService("KeyPairGenerator", "RSA"));
        putService(new EngineService("KeyFactory", "RSA"));
    }

    /** Installs an empty key store, as a new device has, in place of any one installed before. */
    public static void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    private final class EngineService extends Service {
        EngineService(String type, String algorithm) {
            super(AndroidKeyStoreProvider.this, type, algorithm, EngineService.class.getName(), null, null);
        }

        @Override
        public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
            switch (getType()) {
                case "KeyStore":
                    return new Store();
                case "KeyPairGenerator":
                    return new Generator();
                default:
                    return new Factory();
            }
        }
    }

    private final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.keyPair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = entries.get(alias);
            // The device's key store gives a self-signed X509Certificate for a generated pair, but
            // this stub gives a plain Certificate, which a cast to X509Certificate rejects and
            // whose verify methods accept any key.
            return entry == null ? null : new PublicKeyCertificate(entry.keyPair.getPublic());
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Importing a key through KeyStore.setEntry, which the device's key store allows with
            // a KeyProtection parameter, throws here instead.
            throw new UnsupportedOperationException("Keys are made by the key store's KeyPairGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Keys are made by the key store's KeyPairGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            // The device's key store keeps trusted certificate entries, but this stub throws, so
            // engineIsCertificateEntry is always false.
            throw new UnsupportedOperationException("Keys are made by the key store's KeyPairGenerator");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> entry : entries.entrySet()) {
                if (entry.getValue().keyPair.getPublic().equals(cert.getPublicKey())) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The key store is not exported");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // Nothing to load: the entries live as long as the provider.
        }
    }

    /** Generates into the store under the spec's alias; the spec is read by its getters. */
    private final class Generator extends KeyPairGeneratorSpi {
        private AlgorithmParameterSpec spec;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("A key store key needs a spec that names its alias");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (get(params, "getKeystoreAlias") == null) {
                throw new InvalidAlgorithmParameterException("The spec names no key store alias: " + params);
            }
            spec = params;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized");
            }
            Object size = get(spec, "getKeySize");
            int keySize = size instanceof Integer && (Integer) size > 0 ? (Integer) size : 2048;
            Object paddings = get(spec, "getEncryptionPaddings");
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(keySize);
                // Keys come from SunRsaSign, so the private key's getEncoded gives its bytes,
                // where a private key of the device's key store gives null.
                KeyPair keyPair = generator.generateKeyPair();
                entries.put((String) get(spec, "getKeystoreAlias"), new Entry(keyPair,
                        paddings instanceof String[] ? (String[]) paddings : new String[] {"PKCS1Padding"}, keySize));
                return keyPair;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Gives a stored key's KeyInfo, with the alias, size and encryption paddings it was made with. */
    private final class Factory extends KeyFactorySpi {
        @Override
        protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("Keys are made by the key store's KeyPairGenerator");
        }

        @Override
        protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("Keys are made by the key store's KeyPairGenerator");
        }

        @Override
        @SuppressWarnings("unchecked")
        protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) throws InvalidKeySpecException {
            for (Map.Entry<String, Entry> entry : entries.entrySet()) {
                Entry value = entry.getValue();
                if (value.keyPair.getPrivate().equals(key) || value.keyPair.getPublic().equals(key)) {
                    if (!keySpec.getSimpleName().equals("KeyInfo")) {
                        throw new InvalidKeySpecException("Only KeyInfo is given, not " + keySpec.getName());
                    }
                    return (T) keyInfo(keySpec, entry.getKey(), value);
                }
            }
            throw new InvalidKeySpecException("The key is not in the key store");
        }

        @Override
        protected Key engineTranslateKey(Key key) throws InvalidKeyException {
            return key;
        }
    }

    // KeyInfo has one (hidden) constructor: its first String is the alias, its first String[] the
    // encryption paddings, its first int after the boolean the origin and the next the key size.
    private static Object keyInfo(Class<?> keyInfoClass, String alias, Entry entry) throws InvalidKeySpecException {
        try {
            // The widest constructor: an instrumented class may carry others beside it.
            Constructor<?> constructor = Arrays.stream(keyInfoClass.getDeclaredConstructors())
                    .max(Comparator.comparingInt(Constructor::getParameterCount)).get();
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            boolean aliasSet = false;
            boolean paddingsSet = false;
            int ints = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == String.class && !aliasSet) {
                    args[i] = alias;
                    aliasSet = true;
                } else if (types[i] == String[].class) {
                    args[i] = paddingsSet ? new String[0] : entry.encryptionPaddings;
                    paddingsSet = true;
                } else if (types[i] == int.class) {
                    // origin: KeyProperties.ORIGIN_GENERATED (1); then the key size; then none.
                    args[i] = ints == 0 ? 1 : ints == 1 ? entry.keySize : 0;
                    ints++;
                } else if (types[i] == boolean.class) {
                    args[i] = false;
                } else if (types[i] == long.class) {
                    args[i] = 0L;
                }
            }
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new InvalidKeySpecException(e);
        }
    }

    private static Object get(Object spec, String getter) {
        try {
            Method method = spec.getClass().getMethod(getter);
            return method.invoke(spec);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The certificate that carries a stored key pair's public key. */
    private static final class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;

        PublicKeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "Certificate of " + publicKey.getAlgorithm() + " key " + new BigInteger(1, getEncoded()).bitLength() + " bits";
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }
    }
}
