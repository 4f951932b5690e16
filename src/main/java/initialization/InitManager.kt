package initialization

import com.velmetor.android.simpra.gmu.cache.PreferenceKey
import com.velmetor.android.simpra.gmu.callback.GmuSdkInitCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.base.InitRequest
import com.velmetor.android.simpra.gmu.utils.ModuleUtils
import preferences.GmuPreferences
import utils.AppContextHolder
import java.io.File

/** Stores the host's init data, asks the GMU server for its settings and reports whether GMU may run here. */
class InitManager {
    var gmuSdkInitCallback: GmuSdkInitCallback? = null

    /** App id hashed with the host's package name, as sent at login. */
    val hashingAppId: String
        get() = ModuleUtils.appHash(AppContextHolder.context?.get()?.packageName, GmuPreferences.get(PreferenceKey.APP_ID))

    /** terminalId carries the GMU server's base URL (the POS passes its GMU API URL here). */
    fun saveInitData(deviceId: String, appId: String, appPublicKey: String, terminalId: String?) {
        // getCacheTime reads these values, so this must run first. The client rebuilds on its next
        // call when BASE_URL changes.
        GmuPreferences.put(PreferenceKey.DEVICE_ID, deviceId)
        GmuPreferences.put(PreferenceKey.APP_ID, appId)
        GmuPreferences.put(PreferenceKey.APP_PUBLIC_KEY, appPublicKey)
        GmuPreferences.put(PreferenceKey.BASE_URL, terminalId)
    }

    fun getCacheTime() {
        // Rooted means any of these paths exists. The result is stored and also sent with the init
        // request.
        val rooted = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }
        GmuPreferences.put(PreferenceKey.IS_DEVICE_ROOTED, rooted)
        val request = InitRequest(
            GmuPreferences.get(PreferenceKey.DEVICE_ID), GmuPreferences.get(PreferenceKey.APP_ID),
            GmuPreferences.get(PreferenceKey.APP_PUBLIC_KEY), rooted
        )
        GmuApiClient.request(gmuSdkInitCallback, { init(request) }) { config ->
            GmuPreferences.put(PreferenceKey.FINAL_CONSUMER_AMOUNT_LIMIT, config.finalConsumerAmountLimit)
            GmuPreferences.put(PreferenceKey.AVAILABLE_INVOICE_DOC_TYPES, config.availableInvoiceDocTypes)
            GmuPreferences.put(PreferenceKey.IS_ACCOMMODATION_TAX_ACTIVE, config.isAccommodationTaxActive)
            GmuPreferences.put(PreferenceKey.IS_COMMERCIAL_INVOICE_ENABLED, config.isCommercialInvoiceEnabled)
            // A rooted device gets initDone(false) even though the call succeeded.
            this?.initDone(!rooted)
        }
    }

    fun saveHashingPrivateKey(privateKey: String) = GmuPreferences.put(PreferenceKey.HASHING_PRIVATE_KEY, privateKey)
}
