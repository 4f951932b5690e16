/*
 * Lists the keys for stored settings, each with a mandatory flag. Every entry sets that flag to
 * false, and toString gives back the bare constant name.
 */
package com.velmetor.android.simpra.gmu.cache

import androidx.annotation.Keep

@Keep
enum class PreferenceKey(val mandatory: Boolean = false) {
    APP_PUBLIC_KEY(false),
    APP_ID(false),
    FINAL_CONSUMER_AMOUNT_LIMIT(false),
    ACCESS_TOKEN(false),
    REFRESH_TOKEN(false),
    BASE_URL(false),
    COMPANY_TAX_NO(false),
    CERTIFICATE_PINNING_HASH(false),
    DEVICE_ID(false),
    ENABLE_LOGS(false),
    ENABLE_CHUCKER(false),
    HASHING_PRIVATE_KEY(false),
    AVAILABLE_INVOICE_DOC_TYPES(false),
    USERNAME(false),
    PASSWORD(false),
    IS_DEVICE_ROOTED(false),
    CERTIFICATE_PINNING_HASH_LIST(false),
    IS_ACCOMMODATION_TAX_ACTIVE(false),
    IS_COMMERCIAL_INVOICE_ENABLED(false);

    /**
     * Returns the declared identifier, e.g. "APP_ID", so the text form of a key always matches its
     * constant name.
     */
    override fun toString(): String {
        return name
    }
}
