/*
 * Stateless helpers for AES encryption, RSA signing, SHA-1, SHA-256 and HMAC-SHA256 hashing, and
 * UUID creation. Each call creates its own Cipher, Signature, MessageDigest or Mac instance, so
 * calls share no state. The encryption key comes as hex text, the HMAC key as a plain string and
 * the signing key as a PrivateKey. Digests and signatures are returned as hex strings.
 */
package com.velmetor.android.simpra.gmu.utils

import android.util.Base64
import androidx.annotation.Keep
import com.velmetor.android.simpra.gmu.utils.and
import kotlin.text.toHexString
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException
import java.util.Locale
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@Keep
object ModuleUtils {

    // Encrypts with AES using a hex-encoded key; the result is prefixed with "CR!:"
    fun crypt(value: String, secret: String): String {
        // Empty input is returned unchanged, without the prefix.
        if (value.isEmpty()) return value

        return Cipher.getInstance("AES/ECB/ISO10126Padding").run {
            // The hex key must decode to 16, 24 or 32 bytes for AES, otherwise init throws
            // InvalidKeyException.
            val keyBytes = secret.hexStringToByteArray()
            init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
            )
            "CR!:${Base64.encodeToString(doFinal(value.toByteArray()), Base64.DEFAULT)}"
        }
    }

    @Keep
    fun newUUID() = UUID.randomUUID().toString()

    // Without a key the data is returned unsigned
    @Keep
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    fun signature(key: PrivateKey?, data: String): String {
        if (key == null) return data
        return Signature.getInstance("SHA256withRSA").run {
            initSign(key)
            // The data is read as Base64 and decoded before signing, and the signature bytes are
            // returned as hex.
            update(Base64.decode(data, Base64.NO_WRAP) ?: byteArrayOf())
            sign().toHexString()
        }
    }

    @Keep
    fun appHash(
        packageName: String?,
        appKey: String?,
        versionName: String = "1.0.0"
    ) =
        MessageDigest.getInstance("SHA-1")
            .apply {
                // A null package name or key becomes the text "null" in this template.
                val text = "$packageName$appKey$versionName"
                val bytes = text.toByteArray()
                update(bytes, 0, bytes.size)
            }
            .digest()
            .joinToString("") { "%02x".format(it) }
            .uppercase(Locale.getDefault())

    @Keep
    @Throws(NoSuchAlgorithmException::class)
    fun hash(salt: String, toBeHashed: String): String {
        return MessageDigest.getInstance("SHA-256").run {
            // The salt bytes come first, then the value, and both are hashed as one array.
            digest(salt.toByteArray() + toBeHashed.toByteArray())
        }.toHexString()
    }

    fun String.hexStringToByteArray(): ByteArray {
        val data = ByteArray(length / 2)
        for (i in data.indices) {
            val index = i * 2
            // Each pair of hex digits becomes one byte, so "0aff" gives 10 and -1. A trailing odd
            // digit is dropped, and a non-hex pair throws NumberFormatException.
            data[i] = substring(index, index + 2).toInt(16).toByte()
        }
        return data
    }

    private fun bytesToHex(bytes: ByteArray): String? {
        val hexArray = "0123456789abcdef".toCharArray()
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            val v: Int = bytes[j] and 0xFF
            // The high nibble is written first, so byte 0xAB becomes "a" then "b".
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    private fun hmac(algorithm: String, key: ByteArray, message: ByteArray): ByteArray {
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(key, algorithm))
        return mac.doFinal(message)
    }

    fun generateHashWithHmac256(
        message: String,
        key: String,
    ): String? {
        return try {
            val hashBytes = hmac("HmacSHA256", key.toByteArray(), message.toByteArray())
            bytesToHex(hashBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
