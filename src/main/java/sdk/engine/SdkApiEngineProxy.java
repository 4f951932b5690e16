/*
 * Client-side Binder proxy for the engine service that hands out one handler object per device
 * area. Each getter sends a request holding only the engine interface token under its own
 * transaction code and reads the reply's exception header, then the returned handler binder. A
 * null binder gives null. A binder owned in this process and registered under the expected handler
 * descriptor is returned directly; any other binder is wrapped in a new handler proxy whose remote
 * field points at it. The remote field must be set before any getter runs, and nothing is cached
 * between calls.
 */
package sdk.engine;

import cards.ContactlessHandler;
import cards.ContactlessHandlerProxy;
import cards.ContactlessHandlerStub;
import cards.ICHandler;
import cards.ICHandlerProxy;
import cards.ICHandlerStub;
import cards.MagHandler;
import cards.MagHandlerProxy;
import cards.MagHandlerStub;
import cards.PiccHandler;
import cards.PiccHandlerProxy;
import cards.PiccHandlerStub;
import cards.At24cXXHandler;
import cards.At24cXXHandlerProxy;
import cards.At24cXXHandlerStub;
import cards.At88scXXHandler;
import cards.At88scXXHandlerProxy;
import cards.At88scXXHandlerStub;

import common.CommHandler;
import common.CommHandlerProxy;
import common.CommHandlerStub;
import common.ApnHandler;
import common.ApnHandlerProxy;
import common.ApnHandlerStub;

import devinform.DevinformHandler;
import devinform.DevinformHandlerProxy;
import devinform.DevinformHandlerStub;
import finger.FingerHandler;
import finger.FingerHandlerProxy;
import finger.FingerHandlerStub;
import hsm.HsmHandler;
import hsm.HsmHandlerProxy;
import hsm.HsmHandlerStub;
import lcd.LcdHandler;
import lcd.LcdHandlerProxy;
import lcd.LcdHandlerStub;
import location.LocationHandler;
import location.LocationHandlerProxy;
import location.LocationHandlerStub;
import ped.PedHandler;
import ped.PedHandlerProxy;
import ped.PedHandlerStub;
import printer.PrinterHandler;
import printer.PrinterServiceProxy;
import printer.PrinterHandlerStub;
import rs232.Rs232Handler;
import rs232.Rs232HandlerProxy;
import rs232.Rs232HandlerStub;
import scan.ScanHandler;
import scan.ScanHandlerProxy;
import scan.ScanHandlerStub;
import sign.SignHandler;
import sign.SignHandlerProxy;
import sign.SignHandlerStub;
import sm.SmHandler;
import sm.SmHandlerProxy;
import sm.SmHandlerStub;
import system.SystemHandler;
import system.SystemHandlerProxy;
import system.SystemHandlerStub;
import taxcontrol.TaxControlHandler;
import taxcontrol.TaxControlHandlerProxy;
import taxcontrol.TaxControlHandlerStub;
import wifiprobe.WifiProbeHandler;
import wifiprobe.WifiProbeHandlerProxy;
import wifiprobe.WifiProbeHandlerStub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the remote SdkApiEngine; each getter fetches a handler binder by transaction code
 * and wraps it in the local object or a new proxy.
 */
public final class SdkApiEngineProxy implements SdkApiEngine {
    /**
     * Binder of the engine service. Every getter and asBinder read it, so it has to be assigned
     * before the first call, the same way the getters here assign the handler proxies right after
     * construction; otherwise transact throws a NullPointerException.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        // Returns the wrapped binder unchanged, so code holding this proxy can pass the engine on
        // in other Binder calls or compare identity with another reference to the same remote
        // object.
        return remote;
    }

    @Override
    public final ICHandler getIcHandler() throws RemoteException {
        ICHandler handler;
        // Two pooled parcels per call: parmOut carries the request and parmReply receives the
        // answer; the finally block returns both to the pool.
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            // The interface token goes first so the service side can check that the request is
            // meant for the engine descriptor; the request carries no other arguments.
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 1 selects the IC handler, and the service's dispatch must map the same number.
            // Flag 0 makes the call synchronous, so parmReply is filled when transact returns.
            // Across the getters in this class, codes 1 to 22 each appear exactly once.
            remote.transact(1, parmOut, parmReply, 0);
            // Must run before readStrongBinder: the reply starts with an exception header, and a
            // failure thrown on the service side is rethrown here instead of being misread as a
            // binder.
            parmReply.readException();
            // Null when the service returns no IC handler; that null reaches the caller unchanged,
            // so callers must check for it.
            IBinder binder = parmReply.readStrongBinder();
            int stubId = ICHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                // Finds an object only when the binder lives in this process and was attached
                // under exactly this descriptor string; across processes it returns null.
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.cards.ICHandler");
                // Example: in-process, the local ICHandler object is returned and calls on it skip
                // marshalling. If the lookup is null or yields some other type, the binder is
                // wrapped in a proxy below.
                if (local != null && local instanceof ICHandler) {
                    handler = (ICHandler) local;
                } else {
                    // Each call builds a new proxy, so two calls give two distinct wrappers around
                    // the same remote binder; this class keeps no cache.
                    ICHandlerProxy proxy = new ICHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            // Runs on normal return and on RemoteException alike, so no pooled parcel is leaked;
            // neither parcel is touched after this point.
            parmReply.recycle();
            parmOut.recycle();
        }

        // Null, the local handler, or the fresh proxy, matching the three branches above.
        return handler;
    }

    @Override
    public final MagHandler getMagHandler() throws RemoteException {
        MagHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 2 requests the Mag handler, following the same token, synchronous call,
            // exception header and binder sequence as getIcHandler.
            remote.transact(2, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = MagHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                // This descriptor decides in-process reuse. It must equal, character for
                // character, the string the local handler was attached with; otherwise
                // queryLocalInterface returns null and even an in-process handler is reached
                // through a MagHandlerProxy.
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.cards.MAGHandler");
                if (local != null && local instanceof MagHandler) {
                    handler = (MagHandler) local;
                } else {
                    MagHandlerProxy proxy = new MagHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final PiccHandler getPiccHandler() throws RemoteException {
        PiccHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 3. If transact or readException throws, handler is never assigned, but it is
            // also never returned: the exception propagates once the finally block has recycled
            // both parcels.
            remote.transact(3, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = PiccHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                // The lookup uses this descriptor exactly as written; a local object of another
                // type falls through to the proxy branch.
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.cards.PICCHandler");
                if (local != null && local instanceof PiccHandler) {
                    handler = (PiccHandler) local;
                } else {
                    PiccHandlerProxy proxy = new PiccHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final CommHandler getCommHandler() throws RemoteException {
        CommHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 4 asks for the Comm handler; the reply is read in the same order as in every
            // other getter here.
            remote.transact(4, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = CommHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                // The descriptor names the common package path, not the cards path used by the
                // card handlers above.
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.common.CommHandler");
                if (local != null && local instanceof CommHandler) {
                    handler = (CommHandler) local;
                } else {
                    CommHandlerProxy proxy = new CommHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final LcdHandler getLcdHandler() throws RemoteException {
        LcdHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 5 asks for the Lcd handler.
            remote.transact(5, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = LcdHandlerStub.interfaceId;
            // A null binder short-circuits to a null result without any descriptor lookup.
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.lcd.LcdHandler");
                if (local != null && local instanceof LcdHandler) {
                    handler = (LcdHandler) local;
                } else {
                    LcdHandlerProxy proxy = new LcdHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final PedHandler getPedHandler() throws RemoteException {
        PedHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 6 asks for the Ped handler.
            remote.transact(6, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = PedHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                // An in-process PedHandler is returned as the same object the service registered,
                // so state it holds is shared with the service side.
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.ped.PedHandler");
                if (local != null && local instanceof PedHandler) {
                    handler = (PedHandler) local;
                } else {
                    PedHandlerProxy proxy = new PedHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }


    @Override
    public final Rs232Handler getRs232Handler() throws RemoteException {
        Rs232Handler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 8, although this getter comes before the printer getter that uses 7. Codes are
            // matched by number, not by method order, so reordering methods in this class changes
            // nothing on the wire.
            remote.transact(8, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = Rs232HandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.rs232.Rs232Handler");
                if (local != null && local instanceof Rs232Handler) {
                    handler = (Rs232Handler) local;
                } else {
                    Rs232HandlerProxy proxy = new Rs232HandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final PrinterHandler getPrinterHandler() throws RemoteException {
        PrinterHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 7 asks for the printer handler.
            remote.transact(7, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = PrinterHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.printer.PrinterHandler");
                if (local != null && local instanceof PrinterHandler) {
                    handler = (PrinterHandler) local;
                } else {
                    // The remote printer binder is wrapped in PrinterServiceProxy, the one getter
                    // whose proxy class name does not follow the HandlerProxy pattern; it still
                    // receives the binder through its remote field.
                    PrinterServiceProxy proxy = new PrinterServiceProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final SystemHandler getSystemHandler() throws RemoteException {
        SystemHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 9 asks for the System handler.
            remote.transact(9, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = SystemHandlerStub.interfaceId;
            // A null reply binder yields null here just as in the other getters.
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.system.SystemHandler");
                if (local != null && local instanceof SystemHandler) {
                    handler = (SystemHandler) local;
                } else {
                    SystemHandlerProxy proxy = new SystemHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final DevinformHandler getDevinformHandler() throws RemoteException {
        DevinformHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 10 asks for the Devinform handler.
            remote.transact(10, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = DevinformHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                // In-process reuse depends on this exact descriptor string.
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.devinform.DevinformHandler");
                if (local != null && local instanceof DevinformHandler) {
                    handler = (DevinformHandler) local;
                } else {
                    DevinformHandlerProxy proxy = new DevinformHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final ScanHandler getScanHandler() throws RemoteException {
        ScanHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 11 asks for the Scan handler.
            remote.transact(11, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = ScanHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.scan.ScanHandler");
                if (local != null && local instanceof ScanHandler) {
                    handler = (ScanHandler) local;
                } else {
                    // A new ScanHandlerProxy per call; holding on to the returned object avoids
                    // repeating the transaction.
                    ScanHandlerProxy proxy = new ScanHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final HsmHandler getHsmHandler() throws RemoteException {
        HsmHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 12 asks for the Hsm handler.
            remote.transact(12, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = HsmHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.hsm.HsmHandler");
                if (local != null && local instanceof HsmHandler) {
                    handler = (HsmHandler) local;
                } else {
                    // Remote case: the proxy forwards its own calls through the binder taken from
                    // this reply.
                    HsmHandlerProxy proxy = new HsmHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final SignHandler getSignHandler() throws RemoteException {
        SignHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 13 asks for the Sign handler.
            remote.transact(13, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = SignHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.sign.SignHandler");
                // Both checks are needed: a non-null local object is reused only if it also
                // implements SignHandler.
                if (local != null && local instanceof SignHandler) {
                    handler = (SignHandler) local;
                } else {
                    SignHandlerProxy proxy = new SignHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final TaxControlHandler getTaxControlHandler() throws RemoteException {
        TaxControlHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 14 asks for the TaxControl handler.
            remote.transact(14, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = TaxControlHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                // The lookup uses this descriptor exactly as written; in-process reuse happens
                // only if the local object was attached with the identical string.
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.taxcontrol.TaxControlHandle");
                if (local != null && local instanceof TaxControlHandler) {
                    handler = (TaxControlHandler) local;
                } else {
                    TaxControlHandlerProxy proxy = new TaxControlHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final ContactlessHandler getContactlessHandler() throws RemoteException {
        ContactlessHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 19. Codes do not follow method order: 15 to 18 belong to the At88scXX, At24cXX,
            // Apn and Sm getters.
            remote.transact(19, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = ContactlessHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                // Like the other card handlers, the descriptor sits under the cards package path.
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.cards.ContactlessHandler");
                if (local != null && local instanceof ContactlessHandler) {
                    handler = (ContactlessHandler) local;
                } else {
                    ContactlessHandlerProxy proxy = new ContactlessHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final SmHandler getSmHandler() throws RemoteException {
        SmHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 18 asks for the Sm handler.
            remote.transact(18, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = SmHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.sm.SmHandler");
                if (local != null && local instanceof SmHandler) {
                    handler = (SmHandler) local;
                } else {
                    // Remote or mismatched binders end up here, wrapped in a fresh SmHandlerProxy.
                    SmHandlerProxy proxy = new SmHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final WifiProbeHandler getWifiProbeHandler() throws RemoteException {
        WifiProbeHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 20 asks for the WifiProbe handler.
            remote.transact(20, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = WifiProbeHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                // The lookup uses this descriptor exactly as written, including its letter case.
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.wifiprobe.WIFIProbeHandler");
                if (local != null && local instanceof WifiProbeHandler) {
                    handler = (WifiProbeHandler) local;
                } else {
                    WifiProbeHandlerProxy proxy = new WifiProbeHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final LocationHandler getLocationHandler() throws RemoteException {
        LocationHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 22, the highest code used in this class.
            remote.transact(22, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = LocationHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.location.LocationHandler");
                if (local != null && local instanceof LocationHandler) {
                    handler = (LocationHandler) local;
                } else {
                    // A new LocationHandlerProxy is made per call for a remote binder.
                    LocationHandlerProxy proxy = new LocationHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    @Override
    public final FingerHandler getFingerHandler() throws RemoteException {
        FingerHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 21, even though this getter follows the one using 22.
            remote.transact(21, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = FingerHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.finger.FingerHandler");
                if (local != null && local instanceof FingerHandler) {
                    handler = (FingerHandler) local;
                } else {
                    // The proxy gets the binder through its remote field, just as this class
                    // receives its own.
                    FingerHandlerProxy proxy = new FingerHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }

    /**
     * @return APN类
     * @throws RemoteException Remote
     */
    @Override
    public final ApnHandler getApnHandler() throws RemoteException
    {
        // Same flow as the other getters, with the result typed as ApnHandler.
        ApnHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 17.
            remote.transact(17, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = ApnHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                // Like the Comm handler, this descriptor is under the common package path.
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.common.ApnHandler");
                if (local != null && local instanceof ApnHandler) {
                    handler = (ApnHandler) local;
                } else {
                    ApnHandlerProxy proxy = new ApnHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }
    
    
    /**
     * @return at24cXX
     * @throws RemoteException Remote
     */
    @Override
    public final At24cXXHandler getAt24cXXHandler() throws RemoteException
    {
        At24cXXHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 16 for the At24cXX handler.
            remote.transact(16, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = At24cXXHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.cards.At24cXXHandler");
                if (local != null && local instanceof At24cXXHandler) {
                    handler = (At24cXXHandler) local;
                } else {
                    // Remote case: a new At24cXXHandlerProxy wraps the returned binder.
                    At24cXXHandlerProxy proxy = new At24cXXHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        return handler;
    }
    
    /**
     * @return at88scXX
     * @throws RemoteException Remote
     */
    @Override
    public final At88scXXHandler getAt88scXXHandler() throws RemoteException
    {
        At88scXXHandler handler;
        Parcel parmOut = Parcel.obtain();
        Parcel parmReply = Parcel.obtain();
        try {
            parmOut.writeInterfaceToken("com.vanstone.appsdk.api.engine.SdkApiEngine");
            // Code 15 for the At88scXX handler, the last getter in this class though not the
            // highest code.
            remote.transact(15, parmOut, parmReply, 0);
            parmReply.readException();
            IBinder binder = parmReply.readStrongBinder();
            int stubId = At88scXXHandlerStub.interfaceId;
            if (binder == null) {
                handler = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.vanstone.appsdk.api.cards.At88scXXHandler");
                if (local != null && local instanceof At88scXXHandler) {
                    handler = (At88scXXHandler) local;
                } else {
                    At88scXXHandlerProxy proxy = new At88scXXHandlerProxy();
                    proxy.remote = binder;
                    handler = proxy;
                }
            }
        } finally {
            parmReply.recycle();
            parmOut.recycle();
        }

        // As in every getter, the result is null when the service sent no binder.
        return handler;
    }
}
