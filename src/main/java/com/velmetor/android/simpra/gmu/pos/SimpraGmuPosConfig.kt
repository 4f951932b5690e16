/*
 * Holds the POS module settings as read-only properties. The constructor is private, so a config
 * can only be made through the nested Builder. The builder starts from defaults: the rooted-device
 * check and GMU are on; logs, Chucker, printer and bulk product entry are off; every string and
 * the pin list are null. Each setter changes its field(s) and returns the same builder for
 * chaining, and build passes the current values to a new config. The companion build(context)
 * gives a config with all defaults.
 */
package com.velmetor.android.simpra.gmu.pos

import android.content.Context

class SimpraGmuPosConfig private constructor(
    val context: Context,
    val baseUrl: String?,
    val authenticationUrl: String?,
    val controlRootedDevice: Boolean,
    val clientId: String?,
    val clientSecret: String?,
    val sslCertificatePinningHashList: List<String>?,
    val hashingPrivateKey: String?,
    val enableLogs: Boolean,
    val enableChucker: Boolean,
    val deviceHasPrinter: Boolean,
    val enableGmu: Boolean,
    val enableBulkProductEntry: Boolean
) {

    class Builder(val context: Context) {
        private var baseUrl: String? = null
        private var authenticationUrl: String? = null
        private var controlRootedDevice: Boolean = true
        private var clientId: String? = null
        private var clientSecret: String? = null
        private var sslCertificatePinningHashList: List<String>? = null
        private var enableLogs: Boolean = false
        private var enableChucker: Boolean = false
        private var hashingPrivateKey: String? = null
        private var deviceHasPrinter: Boolean = false
        private var enableGmu: Boolean = true
        private var enableBulkProductEntry: Boolean = false

        /**
         * Called with no argument, it turns GMU on, so setGmuUsage() and setGmuUsage(true) act the
         * same.
         */
        fun setGmuUsage(enable: Boolean = true) = apply { this.enableGmu = enable }

        /**
         * Both values are set together, so passing null for one clears it even when only the other
         * is meant to change.
         */
        fun setClientParameters(clientId: String?, clientSecret: String?) = apply {
            this.clientId = clientId
            this.clientSecret = clientSecret
        }

        fun setAuthenticationUrl(url: String?) = apply { authenticationUrl = url }

        fun setBaseUrl(url: String?) = apply { this.baseUrl = url }
        fun setControlRootedDevice(control: Boolean) = apply { controlRootedDevice = control }
        fun setLogVisibility(visibility: Boolean) = apply { this.enableLogs = visibility }
        fun setChuckerVisibility(visibility: Boolean) = apply { this.enableChucker = visibility }
        fun setDeviceHasPrinter(deviceHasPrinter: Boolean) = apply { this.deviceHasPrinter = deviceHasPrinter }
        fun setSslCertificatePinningHashList(hashList: List<String>?) = apply {
            // A null list stays null. A non-null list is copied before it is stored.
            this.sslCertificatePinningHashList = hashList?.toList()
        }

        fun setHashingPrivateKey(key: String?) = apply { hashingPrivateKey = key }
        fun setBulkProductEntry(visibility: Boolean) = apply { enableBulkProductEntry = visibility }

        /**
         * Can be called more than once. Each call makes a new config from the values set so far,
         * and later setter calls leave configs already built untouched.
         */
        fun build(): SimpraGmuPosConfig {
            return SimpraGmuPosConfig(
                context, baseUrl, authenticationUrl, controlRootedDevice, clientId, clientSecret,
                sslCertificatePinningHashList, hashingPrivateKey, enableLogs, enableChucker,
                deviceHasPrinter, enableGmu, enableBulkProductEntry
            )
        }

        companion object {
            /**
             * Shortcut for Builder(context).build(), with every field at its default.
             */
            fun build(context: Context): SimpraGmuPosConfig {
                return Builder(context).build()
            }
        }
    }
}
