/*
 * Runs printer SDK initialisation off the calling thread and answers the pending initSdk call from
 * the SDK's ready callback, not when run ends. run builds a NUL-terminated path from
 * TextHolder.value, initialises SdkManager with the plugin's context and a callback, and publishes
 * that context in SdkContext. It then rewrites TextHolder.value with the trimmed path, sets up
 * LogReceiverHolder, and finally passes the path bytes to the native SystemInit call.
 */
package printer.plugin;

import dispatch.MethodResult;

import callback.StatusCallback;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.vanstone.trans.api.jni.JFun;

import device.LogReceiverHolder;
import device.SdkContext;
import device.SdkSettings;

import sdk.SdkManager;

import info.AppInfo;

import text.TextHolder;

import java.io.UnsupportedEncodingException;

public final class SdkInitThread extends Thread {
    public final PrinterPlugin plugin;
    public final MethodResult result;
    /**
     * Set from the status callback once the SDK signals readiness.
     */
    public boolean ready = false;
    public int retryCount = 0;

    public SdkInitThread(PrinterPlugin plugin, MethodResult methodResult) {
        this.plugin = plugin;
        this.result = methodResult;
    }

    @Override
    public final void run() {
        byte[] pathBytes;
        Log.d("vanstone_printer_plugin", "printerStatus thread started");
        // NUL-terminated path, handed to the native SystemInit as GBK bytes
        String path = TextHolder.value + "/\0";
        String appName = AppInfo.name;
        try {
            pathBytes = path.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            pathBytes = null;
        }
        Context context = this.plugin.context;
        final MethodResult methodResult = this.result;
        // The reply is sent only here, so if the SDK never calls notifyReady, the initSdk caller
        // gets no answer.
        final StatusCallback statusCallback = new StatusCallback() {
            public void notifyReady() {
                ready = true;
                methodResult.success("ready");
            }
        };
        SdkManager.getInstance().init(context, statusCallback);
        // Must be set before the system-service lookups below, which read it.
        SdkContext.context = context;
        String decodedPath;
        try {
            decodedPath = new String(pathBytes, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            decodedPath = null;
        }
        // Decoding and trimming removes the trailing NUL, since trim drops characters up to space:
        // a value of abc becomes abc/.
        TextHolder.value = decodedPath;
        if (decodedPath != null || !"".equals(decodedPath)) {
            TextHolder.value = TextHolder.value.trim();
        }
        int mode = SdkSettings.mode;
        WifiManager wifiManager = (WifiManager) SdkContext.context.getSystemService("wifi");
        ConnectivityManager connectivityManager = (ConnectivityManager) SdkContext.context.getSystemService("connectivity");
        LogReceiverHolder.init(context);
        String redecodedPath;
        try {
            redecodedPath = new String(pathBytes, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            redecodedPath = null;
        }
        TextHolder.value = redecodedPath;
        if (redecodedPath != null || !"".equals(redecodedPath)) {
            TextHolder.value = TextHolder.value.trim();
        }
        // The native call receives the untrimmed bytes, with the NUL included.
        JFun.SystemInit_jni(0, pathBytes);
    }
}
