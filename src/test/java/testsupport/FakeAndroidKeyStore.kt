/*
 * Registers a JCA provider under the name AndroidKeyStore, so code that asks for that keystore,
 * and for AES keys from it, works on a plain JVM. The provider maps KeyStore.AndroidKeyStore to
 * FakeKeyStore and KeyGenerator.AES to FakeAesKeyGenerator. Both share the keys map, so a key the
 * generator makes under an alias is what the keystore returns for that alias. Keys live only in
 * memory and last for the whole JVM, across test classes: install adds the provider only once, and
 * nothing here clears the map except engineDeleteEntry.
 */
package testsupport

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for Android's "AndroidKeyStore" JCA provider, which Robolectric does not have: keys
 * that EncryptedPrefs (androidx.security MasterKeys and Tink) create there are plain software AES
 * keys kept in memory for the test JVM. Call [install] before building EncryptedPrefs.
 */
object FakeAndroidKeyStore {

    /**
     * Synchronized so generator and keystore calls on different threads share one map. A new key
     * under an existing alias replaces the old one.
     */
    private val keys: MutableMap<String, Key> = Collections.synchronizedMap(mutableMapOf())

    @JvmStatic
    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            // addProvider puts the provider last in preference order, so callers reach it by
            // naming AndroidKeyStore explicitly.
            Security.addProvider(object : Provider("AndroidKeyStore", 1.0, "test stand-in") {
                init {
                    put("KeyStore.AndroidKeyStore", FakeKeyStore::class.java.name)
                    put("KeyGenerator.AES", FakeAesKeyGenerator::class.java.name)
                }
            })
        }
    }

    class FakeKeyStore : KeyStoreSpi() {
        /**
         * The password is ignored. An unknown alias gives null, which KeyStore callers take as no
         * entry.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Reports the current time on every call, not the time the key was made.
         */
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Copies the aliases to a list first, so the enumeration is a snapshot that later
         * additions or deletions don't change.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Store and load do nothing. KeyStore still requires load before use, and here load only
         * marks the store as loaded.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class FakeAesKeyGenerator : KeyGeneratorSpi() {
        /**
         * The actual key material comes from the JDK's SunJCE provider, named explicitly so the
         * request never resolves to this provider.
         */
        private val generator: KeyGenerator = KeyGenerator.getInstance("AES", "SunJCE")
        private var alias: String? = null

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A spec of any other type fails with a ClassCastException. Only the alias and key
            // size are used; purposes, block modes and paddings are ignored.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A size of 0 or less, as in a spec that sets none, falls back to 256 bits; a spec
            // with keySize 128 gives a 128-bit key.
            generator.init(spec.keySize.takeIf { it > 0 } ?: 256)
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        /**
         * The key is stored under the alias from the last init. With no alias set, it is returned
         * but not kept.
         */
        override fun engineGenerateKey(): SecretKey = generator.generateKey().also { key ->
            alias?.let { keys[it] = key }
        }
    }

    /** A KeyStore of this provider, loaded, for tests that look at it. */
    fun keyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
}
