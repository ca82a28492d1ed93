/*
 * Plugin behind the "internal_printer" channel that binds to an external printer service and sends
 * raw bytes to it. Attach stores the channel and context. detectPrinter or connectPrinter starts
 * the bind, and ZcsServiceConnection then fills in one of the two printer interface fields when
 * the service connects and clears both on disconnect. printBytes sends data through whichever
 * interface is set. Detach removes the handler and unbinds, so the call order is attach, connect,
 * print, then detach.
 */
package app.printer;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Log;

import channels.ChannelCall;
import channels.PluginChannel;

import java.util.List;

import messaging.CallHandler;

import plugin.EngineBinding;
import plugin.EnginePlugin;

import printerservice.PrinterService;
import printerservice.PrinterServiceProxy;

import results.CallResult;

import zcs.ZcsPrinter;
import zcs.ZcsPrinterProxy;

public final class PrinterPlugin implements EnginePlugin, CallHandler {
    /**
     * Set on attach; ZcsServiceConnection uses it to send onPrinterConnected.
     */
    public PluginChannel channel;
    /**
     * Null before attach and after detach, and in either state a connect call fails with
     * BIND_FAILED.
     */
    public Context context;
    /**
     * Set by the connection callback and cleared on disconnect; printBytes prefers it over
     * zcsPrinter when both are set.
     */
    public PrinterService printerService;

    public ZcsPrinter zcsPrinter;
    /**
     * Set once a bind request is accepted and cleared on detach; guards both rebinding and
     * unbinding.
     */
    public boolean serviceBound;

    /**
     * One instance serves both the bind and the unbind, because unbindService needs the same
     * connection object that was bound.
     */
    public final ZcsServiceConnection connection = new ZcsServiceConnection(this);

    @Override
    public final void onMethodCall(ChannelCall call, CallResult result) {
        String method = call.method;
        if (method == null) {
            result.notImplemented();
            return;
        }

        boolean ok = false;

        switch (method) {

            case "scanServices":
                // Nothing is scanned here; the call always succeeds with a fixed message.
                result.success("Direct Binding to com.zcs.zsf is active");
                return;

            case "detectPrinter":
            case "connectPrinter":
                // Binding is asynchronous, so success here means only that the request was
                // accepted; the interfaces arrive later through the connection callback. While the
                // plugin is still bound, later calls succeed without binding again.
                if (!this.serviceBound) {
                    boolean bindRequested = false;
                    Context ctx = this.context;
                    if (ctx != null) {
                        try {
                            Intent i = new Intent();
                            i.setClassName("com.zcs.zsf", "com.zcs.zsf.core.CoreService");
                            // BIND_AUTO_CREATE starts the service if it is not running, and the
                            // call returns false if the service cannot be found or bound.
                            bindRequested = ctx.bindService(i, this.connection, Context.BIND_AUTO_CREATE);
                        } catch (Exception e) {
                            Log.e("PrinterPlugin", "Exception in bindZcsService: " + e.getMessage());
                        }
                    }
                    // A null context, a thrown exception or a refused request all end here with
                    // the same error.
                    if (!bindRequested) {
                        result.error("BIND_FAILED", "فشل الاتصال بـ CoreService", null);
                        return;
                    }
                    this.serviceBound = true;
                }
                result.success("found: ZCS CoreService");
                return;

            case "isPrinterReady":
                // True means only that a binder interface is held; it says nothing about the
                // printer's own state.
                ok = (printerService != null || zcsPrinter != null);
                result.success(ok);
                return;

            case "printBytes": {
                List<Number> numbers = (List<Number>) call.argument("bytes");
                // A missing "bytes" argument is reported as false rather than as an error.
                if (numbers == null) {
                    result.success(false);
                    return;
                }

                byte[] data = new byte[numbers.size()];
                int i = 0;
                // Each number keeps only its low 8 bits: 200 becomes (byte)-56, which is still
                // sent as 0xC8, and 256 becomes 0.
                for (Number num : numbers) data[i++] = (byte) num.intValue();

                try {
                    if (printerService != null) {
                        // Raw binder call: transaction 3 of IPrinterService takes the byte array
                        PrinterServiceProxy proxy = (PrinterServiceProxy) printerService;
                        // Both parcels are recycled in the finally block even when transact or
                        // readException throws.
                        Parcel request = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            // The token must match the descriptor the remote side checks, or the
                            // call is rejected.
                            request.writeInterfaceToken("com.printer.IPrinterService");
                            request.writeByteArray(data);
                            proxy.remote.transact(3, request, reply, 0);
                            // Rethrows any exception the remote side wrote into the reply, so the
                            // catch below reports false.
                            reply.readException();
                        } finally {
                            reply.recycle();
                            request.recycle();
                        }
                        ok = true;
                    } else if (zcsPrinter == null) {
                        Log.e("PrinterPlugin","Printer interface is null. Is service connected?");

                    } else {

                        // Raw binder call: transaction 4 of IZcsPrinter takes the byte array
                        ZcsPrinterProxy proxy = (ZcsPrinterProxy) zcsPrinter;
                        Parcel request = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            request.writeInterfaceToken("com.zcs.printer.IZcsPrinter");
                            request.writeByteArray(data);
                            proxy.remote.transact(4, request, reply, 0);
                            reply.readException();
                        } finally {
                            reply.recycle();
                            request.recycle();
                        }
                        ok = true;
                    }
                } catch (Exception e) {
                    // Any failure, including a remote exception, is logged and reported as
                    // success(false), never as a channel error.
                    Log.e("PrinterPlugin","Print error: " + e.getMessage());
                }

                result.success(ok);
                return;
            }

            default:
                result.notImplemented();
        }
    }

    @Override
    public final void onAttachedToEngine(EngineBinding flutterPluginBinding) {
        // The name must match the one the calling side uses, or no calls reach this handler.
        PluginChannel ch = new PluginChannel(flutterPluginBinding.messenger, "internal_printer");
        this.channel = ch;
        ch.setCallHandler(this);
        this.context = flutterPluginBinding.context;
    }

    @Override
    public final void onDetachedFromEngine(EngineBinding binding) {
        PluginChannel ch = this.channel;
        // With the handler removed, no more calls arrive after detach.
        ch.setCallHandler(null);

        // The flag check matters because unbinding a connection that is not bound throws
        // IllegalArgumentException.
        if (this.serviceBound) {
            Context ctx = this.context;
            if (ctx != null) ctx.unbindService(this.connection);
            this.serviceBound = false;
        }
        // Clearing the context makes any later connect attempt fail with BIND_FAILED.
        this.context = null;
    }
}
