/*
 * Every property is a delegate that reads and writes through the single preferences field at the
 * moment of access. Because of this, when init or the migration swaps that field, all properties
 * are redirected at once without rebuilding anything. Strings and booleans are stored as they are,
 * and object properties are first turned into JSON strings. As a result, every value this object
 * writes is a String or a Boolean, which is why the migration copies only those two kinds.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.reflect.TypeToken
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonsResponse
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuAuthorizeInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuParameters
import java.io.IOException
import java.security.GeneralSecurityException
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The module's settings, session and caches. Values live in plain SharedPreferences from init()
 * until migrateToEncryptedSharedPreferences() moves them into EncryptedSharedPreferences; once
 * moved, later init() calls open the encrypted file directly. Where the encrypted file cannot be
 * opened (no Android Keystore), the plain file stays in use. Objects and lists are stored as JSON.
 */
object Prefs {

    private const val PREFERENCES_NAME = "simpra_gmu_pos_preferences"
    private const val ENCRYPTED_PREFERENCES_NAME = "simpra_gmu_pos_encrypted_preferences"
    /**
     * This flag lives only in the plain file; on later starts it tells init to open the encrypted
     * file.
     */
    private const val KEY_MIGRATED = "migratedToEncryptedSharedPreferences"

    /**
     * Assigned by init and reassigned by the migration; reading any property before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        val plainPreferences = plainPreferences(context)
        // The flag is read from the plain file because the encrypted file may not exist yet. If
        // the flag is set but the encrypted file cannot be opened, the emptied plain file is used,
        // so stored values read as null or as their defaults.
        preferences = if (plainPreferences.getBoolean(KEY_MIGRATED, false)) {
            encryptedPreferences(context) ?: plainPreferences
        } else {
            plainPreferences
        }
    }

    /**
     * Copies every plain value into the encrypted file, empties the plain file (keeping only the
     * migrated mark) and switches to the encrypted file.
     */
    fun migrateToEncryptedSharedPreferences(context: Context) {
        val plainPreferences = plainPreferences(context)
        // Returning here makes the migration run once; a second run would find nothing in the
        // plain file except the flag.
        if (plainPreferences.getBoolean(KEY_MIGRATED, false)) return
        // Without a usable Keystore the plain file is left as it is and unflagged, so a later call
        // tries the migration again.
        val encryptedPreferences = encryptedPreferences(context) ?: return
        val editor = encryptedPreferences.edit()
        // Only String and Boolean values are copied, the two kinds the delegates below write; any
        // other kind would be lost by the clear that follows.
        plainPreferences.all.forEach { (key, value) ->
            when (value) {
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
            }
        }
        // commit writes synchronously, so the encrypted copy is saved before the plain values are
        // cleared in the next step.
        editor.commit()
        // Clearing the values and setting the flag happen in one edit, so the plain file is never
        // left empty without the flag.
        plainPreferences.edit().clear().putBoolean(KEY_MIGRATED, true).commit()
        // From here every property reads and writes the encrypted file without another init.
        preferences = encryptedPreferences
    }

    /**
     * Assigning null removes the key instead of storing a value, and reading it back gives null.
     */
    var baseUrl: String? by string("baseUrl")
    var authenticationUrl: String? by string("authenticationUrl")
    var accessToken: String? by string("accessToken")
    var username: String? by string("username")
    var password: String? by string("password")
    var clientId: String? by string("clientId")
    var clientSecret: String? by string("clientSecret")
    var hashingPrivateKey: String? by string("hashingPrivateKey")

    /**
     * True when the access token was handed over by the host (no re-login on 401).
     */
    var tokenExternal: Boolean by boolean("tokenExternal", false)
    /**
     * Each boolean returns its given default until a value is written; of the booleans, only
     * enableGmu and controlRootedDevice default to true.
     */
    var enableGmu: Boolean by boolean("enableGmu", true)
    var controlRootedDevice: Boolean by boolean("controlRootedDevice", true)
    var enableChucker: Boolean by boolean("enableChucker", false)
    var enableLogs: Boolean by boolean("enableLogs", false)
    var enableBulkProductEntry: Boolean by boolean("enableBulkProductEntry", false)
    var deviceHasPrinter: Boolean by boolean("deviceHasPrinter", false)
    var shouldLastOpenOrderContinue: Boolean by boolean("shouldLastOpenOrderContinue", false)

    /**
     * Stored as JSON text under their key; assigning null removes the key.
     */
    var sslCertificatePinningHashList: List<String>? by json<List<String>>("sslCertificatePinningHashList")
    var gmuAuthorizeInfo: GmuAuthorizeInfo? by json<GmuAuthorizeInfo>("gmuAuthorizeInfo")
    var gmuParameters: GmuParameters? by json<GmuParameters>("gmuParameters")
    var paymentButtons: PaymentButtonsResponse? by json<PaymentButtonsResponse>("paymentButtons")

    /**
     * The enabled unit type keys of the branch; empty until they were loaded.
     */
    var unitTypeList: List<String>
        get() = storedUnitTypeList.orEmpty()
        set(value) {
            // An empty list is written as JSON too and reads back empty, the same as a list that
            // was never loaded.
            storedUnitTypeList = value
        }
    /**
     * A nullable backing store, which lets the public property show an absent value as an empty
     * list.
     */
    private var storedUnitTypeList: List<String>? by json<List<String>>("unitTypeList")

    private fun plainPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Returns null when the master key or the encrypted file cannot be created; init falls back to
     * the plain file and the migration stops.
     */
    private fun encryptedPreferences(context: Context): SharedPreferences? = try {
        // Built or loaded from the Android Keystore on every call.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // Key names are encrypted deterministically (SIV), so the same name always maps to the
        // same stored entry; values use GCM.
        EncryptedSharedPreferences.create(
            context,
            ENCRYPTED_PREFERENCES_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: GeneralSecurityException) {
        null
    } catch (e: IOException) {
        null
    }

    /**
     * Each property gets its own delegate object that holds only its key; the preferences field is
     * looked up again on every access.
     */
    private fun string(key: String) = object : ReadWriteProperty<Prefs, String?> {
        override fun getValue(thisRef: Prefs, property: KProperty<*>): String? =
            preferences.getString(key, null)

        override fun setValue(thisRef: Prefs, property: KProperty<*>, value: String?) {
            if (value == null) {
                // apply writes to disk in the background, but the in-memory value changes at once,
                // so a read right after sees the new value.
                preferences.edit().remove(key).apply()
            } else {
                preferences.edit().putString(key, value).apply()
            }
        }
    }

    private fun boolean(key: String, defaultValue: Boolean) = object : ReadWriteProperty<Prefs, Boolean> {
        override fun getValue(thisRef: Prefs, property: KProperty<*>): Boolean =
            preferences.getBoolean(key, defaultValue)

        override fun setValue(thisRef: Prefs, property: KProperty<*>, value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }
    }

    /**
     * Inline and reified so that each property captures its full generic type, such as
     * List<String>, which Gson needs in order to rebuild the element type.
     */
    private inline fun <reified T> json(key: String): ReadWriteProperty<Prefs, T?> {
        // The anonymous TypeToken subclass keeps the generic argument available at runtime.
        val type = object : TypeToken<T>() {}.type
        // Reuses the string delegate, so JSON values are stored, removed and encrypted exactly
        // like plain strings.
        val text = string(key)
        return object : ReadWriteProperty<Prefs, T?> {
            // Parsing happens on every read, so each read returns a new object; changing that
            // object does not change the stored value until it is assigned back.
            override fun getValue(thisRef: Prefs, property: KProperty<*>): T? =
                text.getValue(thisRef, property)?.let { GsonHolder.gson.fromJson<T>(it, type) }

            override fun setValue(thisRef: Prefs, property: KProperty<*>, value: T?) {
                // A null value removes the key through the string delegate instead of being
                // serialised.
                text.setValue(thisRef, property, value?.let { GsonHolder.gson.toJson(it) })
            }
        }
    }
}
