/*
 * Registers, under the name AndroidKeyStore, a KeyStore type and an RSA KeyPairGenerator that
 * share one companion-level map from alias to key pair. Generator learns the alias from a
 * KeyGenParameterSpec, makes a 2048-bit pair with the SunRsaSign provider and stores it, and Store
 * answers its lookups from the same map. So initialize with a spec must come before
 * generateKeyPair, and the stored pairs outlive any single provider or store instance.
 */
package keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/** Test stand-in for the device's "AndroidKeyStore" provider: RSA pairs kept in memory by alias. */
class FakeAndroidKeyStore : Provider(NAME, "1.0", "in-memory AndroidKeyStore for tests") {
    init {
        // Each service name maps to a class name that the JCA instantiates on request, so Store
        // and Generator need public no-argument constructors.
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyPairGenerator.RSA", Generator::class.java.name)
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias: String? = null
        /**
         * Ignored: only the spec form sets the alias that generateKeyPair needs.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec other than a KeyGenParameterSpec throws a ClassCastException here.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
                .also { pairs[alias!!] = it }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        /**
         * A new certificate object wrapping the stored public key is made on each request.
         */
        override fun engineGetCertificate(alias: String): Certificate? = pairs[alias]?.let { Cert(it.public) }
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCreationDate(alias: String) = Date()
        /**
         * Imported keys and certificates are discarded; only generated pairs are kept.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = Unit
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(pairs.keys)
        override fun engineContainsAlias(alias: String) = pairs.containsKey(alias)
        override fun engineSize() = pairs.size
        /**
         * Every alias holds a key entry, and none holds a certificate entry.
         */
        override fun engineIsKeyEntry(alias: String) = pairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * A KeyStore must be loaded before use; for this store, loading does nothing.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    private class Cert(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded() = key.encoded
        /**
         * verify accepts any key and never throws.
         */
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "test certificate"
        override fun getPublicKey() = key
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        /**
         * Shared by every Store and Generator and emptied only by engineDeleteEntry, so pairs
         * carry over between tests in one process.
         */
        private val pairs = HashMap<String, KeyPair>()
    }
}
