/*
 * Bridges a method channel to the device printer SDK. onMethodCall matches each incoming call by
 * name, unboxes its arguments and forwards them to either the SdkManager printer or the static
 * PrinterApi, then answers with success, error or notImplemented. onAttachedToEngine must run
 * first: it creates the channel, registers this object as handler, and stores the binding and
 * application context that activity attachment and SDK initialisation read later. SDK
 * initialisation is handed to SdkInitThread, which answers the initSdk call later from a callback.
 * getPrintStartStatus turns printer status codes into readable text.
 */
package printer.plugin;

import dispatch.MethodResult;

import engine.EngineBinding;
import engine.EnginePlugin;

import activity.ActivityAware;
import activity.ActivityBinding;

import channel.CallHandler;
import channel.MethodCall;
import channel.MethodChannel;
import channel.ReplySink;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import api.PrinterApi;

import sdk.SdkManager;

public class PrinterPlugin implements EnginePlugin, CallHandler, ActivityAware {
    /**
     * Recreated on engine and on activity attach and set to null on engine detach, so it is null
     * between a detach and the next attach.
     */
    public MethodChannel channel;
    /**
     * Application context from the engine binding; SdkInitThread reads it to initialise the SDK,
     * so it must be set before initSdk arrives.
     */
    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so onAttachedToActivity can reach the binary messenger; it is not cleared on engine
     * detach.
     */
    public EngineBinding binding;

    /**
     * Maps the printer status code to text: 0 gives Success, 2, 3 and 4 give a message prefixed
     * with Return: and the code, and any other code gives Unknown. A RemoteException is treated as
     * code 1, so a failed remote call yields Unknown rather than an exception.
     */
    public static String getPrintStartStatus() {
        int ret;
        try {
            ret = SdkManager.getInstance().printer.getPrinterStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = 1;
        }
        Log.d("aabb", "PrnStart_Api:" + ret);
        if (ret != 0) {
            if (ret == 2) {
                return "Return:" + ret + "\tpaper is not enough";
            }
            if (ret == 3) {
                return "Return:" + ret + "\ttoo hot";
            }
            if (ret == 4) {
                return "Return:" + ret + "\tPLS put it back\nPress any key to reprint";
            }
            return "Unknown";
        }
        return "Success";
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, ReplySink resultToForward) {
        // Each branch compares the method name in turn and returns after replying; a name that
        // matches none falls through to notImplemented at the end.
        if (methodCall.method.equals("clearBuffer")) {
            try {
                PrinterApi.clear();
                ((MethodResult) resultToForward).success("Buffer cleared");
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        if (methodCall.method.equals("setFont")) {
            try {
                // Unboxing a missing argument throws NullPointerException and a non-integer value
                // throws ClassCastException; both land in the outer catch and are replied as
                // Error.
                int ascii = (Integer) methodCall.argument("ascii");
                int cfont = (Integer) methodCall.argument("cfont");
                int zoom = (Integer) methodCall.argument("zoom");
                // The inner catch handles the SDK's RemoteException on its own so the error
                // carries that exception, while other failures, such as bad arguments, reach the
                // outer catch; later branches follow the same pattern.
                try {
                    SdkManager.getInstance().printer.setFont(ascii, cfont, zoom);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    ((MethodResult) resultToForward).error("Error", e.getMessage(), e);
                    return;
                }
                ((MethodResult) resultToForward).success("Font set");
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        if (methodCall.method.equals("setDefaultFont")) {
            try {
                try {
                    // Fixed values are used here, and any arguments sent with the call are
                    // ignored.
                    SdkManager.getInstance().printer.setFont(16, 24, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    ((MethodResult) resultToForward).error("Error", e.getMessage(), e);
                    return;
                }
                ((MethodResult) resultToForward).success("Font set");
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        if (methodCall.method.equals("setGray")) {
            try {
                int gray = (Integer) methodCall.argument("gray");
                try {
                    SdkManager.getInstance().printer.setGray(gray);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    ((MethodResult) resultToForward).error("Error", e.getMessage(), e);
                    return;
                }
                ((MethodResult) resultToForward).success("Gray set");
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        if (methodCall.method.equals("setLineSpace")) {
            try {
                int lineSpace = (Integer) methodCall.argument("lineSpace");
                int charSpace = (Integer) methodCall.argument("charSpace");
                try {
                    // The cast keeps only the low 16 bits, so a lineSpace of 40000 arrives as
                    // -25536; values from -32768 to 32767 pass unchanged.
                    SdkManager.getInstance().printer.setLineSpace((short) lineSpace, charSpace);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    ((MethodResult) resultToForward).error("Error", e.getMessage(), e);
                    return;
                }
                ((MethodResult) resultToForward).success("Line space set");
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        if (methodCall.method.equals("printString")) {
            try {
                // A missing text argument gives null, which is passed to the SDK as it is; only a
                // value of the wrong type fails here, with ClassCastException.
                String text = (String) methodCall.argument("text");
                try {
                    SdkManager.getInstance().printer.printText(text);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    ((MethodResult) resultToForward).error("Error", e.getMessage(), e);
                    return;
                }
                ((MethodResult) resultToForward).success("Text printed");
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        if (methodCall.method.equals("printSetAlign_Api")) {
            try {
                // The alignment goes to the static PrinterApi rather than to the SdkManager
                // printer.
                PrinterApi.setAlign((Integer) methodCall.argument("alignment"));
                ((MethodResult) resultToForward).success("Alignment set");
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        if (methodCall.method.equals("printData")) {
            try {
                // Every printer status, failures included, is sent back as a success reply
                // carrying the status text, so the caller must inspect the string; only exceptions
                // become errors.
                String printStartStatus = getPrintStartStatus();
                ((MethodResult) resultToForward).success(printStartStatus);
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        if (methodCall.method.equals("initSdk")) {
            Log.d("vanstone_printer_plugin", "printerStatus called");
            // No reply is sent here: the thread's status callback replies ready once the SDK
            // reports it, so the caller waits until then.
            new SdkInitThread(this, (MethodResult) resultToForward).start();
            return;
        }
        if (methodCall.method.equals("printerStatus")) {
            try {
                // The raw status value is returned without mapping, unlike printData, which
                // returns text.
                Integer status = PrinterApi.getStatus();
                ((MethodResult) resultToForward).success(status);
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        if (methodCall.method.equals("printAddQrCode_Api")) {
            try {
                int align = (Integer) methodCall.argument("align");
                int height = (Integer) methodCall.argument("height");
                String qrCode = (String) methodCall.argument("qrCode");
                try {
                    // The SDK takes the QR text before the height, the reverse of the order in
                    // which the arguments are read above.
                    SdkManager.getInstance().printer.addQrCode(align, qrCode, height);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    ((MethodResult) resultToForward).error("Error", e.getMessage(), e);
                    return;
                }
                ((MethodResult) resultToForward).success("QR Code added to buffer");
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        if (methodCall.method.equals("printLogo")) {
            try {
                byte[] logoBytes = (byte[]) methodCall.argument("logo");
                Integer printerWidth = (Integer) methodCall.argument("printerWidth");
                // Both arguments are read without unboxing, so their absence is checked here and
                // reported as INVALID_ARGUMENTS instead of reaching the generic catch.
                if (logoBytes == null || printerWidth == null) {
                    ((MethodResult) resultToForward).error("INVALID_ARGUMENTS", "Missing 'logo' or 'printerWidth' argument.", null);
                    return;
                }
                // decodeByteArray returns null for data it cannot decode, which is reported as
                // DECODE_ERROR.
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
                if (decodeByteArray == null) {
                    ((MethodResult) resultToForward).error("DECODE_ERROR", "Failed to decode logo byte array into Bitmap", null);
                    Log.e("PrinterPlugin", "Failed to decode logo byte array.");
                    return;
                }
                int width = decodeByteArray.getWidth();
                int height = decodeByteArray.getHeight();
                Log.d("PrinterPlugin", "Original logo dimensions: " + width + "x" + height);
                Log.d("PrinterPlugin", "Target printer width: " + printerWidth);
                Bitmap bitmap = decodeByteArray;
                // Narrower logos are centred on a white canvas of the printer width; logos that
                // are as wide or wider are sent unscaled and uncropped.
                if (width < printerWidth.intValue()) {
                    // For a 200-pixel logo and a width of 384 the padding is (384 - 200) / 2 = 92;
                    // an odd gap such as 183 rounds down to 91, which leaves the extra pixel on
                    // the right.
                    int leftPadding = (printerWidth.intValue() - width) / 2;
                    Log.d("PrinterPlugin", "Calculating padding. Left padding: " + leftPadding);
                    Bitmap createBitmap = Bitmap.createBitmap(printerWidth.intValue(), height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    // The white fill gives the padding and any transparent logo pixels a white
                    // background, since a new ARGB_8888 bitmap starts out fully transparent.
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(decodeByteArray, (float) leftPadding, 0.0f, (Paint) null);
                    bitmap = createBitmap;
                    Log.d("PrinterPlugin", "Created centered bitmap: " + createBitmap.getWidth() + "x" + createBitmap.getHeight());
                } else {
                    bitmap = decodeByteArray;
                    Log.d("PrinterPlugin", "Logo width >= printer width. Printing original bitmap.");
                }
                // Starting at 1 means that a RemoteException, which leaves ret untouched, is
                // reported as PRINT_ERROR with code 1.
                int ret = 1;
                try {
                    ret = SdkManager.getInstance().printer.printLogo(bitmap);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (ret == 0) {
                    Log.i("PrinterPlugin", "PrnLogo_Api call successful (ret=0).");
                    ((MethodResult) resultToForward).success(null);
                    return;
                }
                Log.e("PrinterPlugin", "PrnLogo_Api call failed (ret=" + ret + ")");
                ((MethodResult) resultToForward).error("PRINT_ERROR", "PrinterApi.PrnLogo_Api failed with code: " + ret, null);
                return;
            } catch (Exception e) {
                Log.e("PrinterPlugin", "Error processing printLogo method call", e);
                ((MethodResult) resultToForward).error("UNEXPECTED_ERROR", "An unexpected error occurred: " + e.getMessage(), null);
                return;
            }
        }
        if (methodCall.method.equals("printAddImage")) {
            try {
                int offset = ((Integer) methodCall.argument("offset")).intValue();
                int width = ((Integer) methodCall.argument("width")).intValue();
                int height = ((Integer) methodCall.argument("height")).intValue();
                byte[] imageData = (byte[]) methodCall.argument("imageData");
                // offset, width and height are unboxed above, so a missing one throws and is
                // answered by the outer catch; only imageData gets an explicit null check.
                if (imageData == null) {
                    ((MethodResult) resultToForward).error("Error", "imageData argument cannot be null", null);
                    return;
                }
                try {
                    SdkManager.getInstance().printer.addImage(offset, width, height, imageData);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    ((MethodResult) resultToForward).error("Error", "Failed to add image: " + e.getMessage(), e);
                    return;
                }
                ((MethodResult) resultToForward).success("Image added to buffer");
                return;
            } catch (Exception e) {
                String message = "Failed to add image: " + e.getMessage();
                ((MethodResult) resultToForward).error("Error", message, e);
                return;
            }
        }
        ((MethodResult) resultToForward).notImplemented();
    }

    @Override
    public final void onAttachedToEngine(EngineBinding binding) {
        // The channel name must match the one the calling side uses, and the same name is repeated
        // in onAttachedToActivity.
        this.channel = new MethodChannel(binding.binaryMessenger, "vanstone_printer/channel");
        this.channel.setMethodCallHandler(this);
        // The binding is stored because onAttachedToActivity later reads its messenger; if that
        // ran before this method, it would throw NullPointerException.
        this.binding = binding;
        this.context = binding.applicationContext;
    }

    @Override
    public final void onDetachedFromEngine(EngineBinding binding) {
        // Unregistering the handler before dropping the reference stops further calls from
        // reaching this object; binding and context stay set.
        this.channel.setMethodCallHandler(null);
        this.channel = null;
    }

    @Override
    public final void onAttachedToActivity(ActivityBinding binding) {
        // Throws NullPointerException when the activity binding is null; the binding is not
        // otherwise used.
        binding.getClass();
        // A fresh channel on the engine messenger replaces the existing one, with this object
        // registered again as handler.
        this.channel = new MethodChannel(this.binding.binaryMessenger, "vanstone_printer/channel");
        this.channel.setMethodCallHandler(this);
    }

    /**
     * Config changes and activity detach leave the channel registered.
     */
    @Override
    public final void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityBinding binding) {
    }

    @Override
    public final void onDetachedFromActivity() {
    }
}
