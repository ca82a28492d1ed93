/*
 * Service connection that turns the bound binder into a printer interface for PrinterPlugin and
 * tells the channel when the service connects. On connect it stores an IZcsPrinter view in
 * zcsPrinter and falls back to an IPrinterService view only if that first step throws. It then
 * sends onPrinterConnected. On disconnect it clears both fields and keeps the binding.
 */
package app.printer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import channels.PluginChannel;

import printerservice.PrinterService;
import printerservice.PrinterServiceProxy;

import zcs.ZcsPrinter;
import zcs.ZcsPrinterProxy;

/**
 * Connection to the ZCS core service; exposes the bound printer interface to the plugin.
 */
public final class ZcsServiceConnection implements ServiceConnection {

    public final PrinterPlugin plugin;

    public ZcsServiceConnection(PrinterPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // Also set here in case the plugin's own flag was not set yet.
        plugin.serviceBound = true;
        Log.i("PrinterPlugin","✅ Success! Directly Bound to ZCS CoreService: " + className);

        try {
            try {
                // A local object is returned only when the service runs in this process; otherwise
                // the result is null and a proxy wraps the binder so that calls go through
                // transact.
                IInterface queryLocalInterface = service.queryLocalInterface("com.zcs.printer.IZcsPrinter");
                ZcsPrinter zcsInstance;
                if (queryLocalInterface == null || !(queryLocalInterface instanceof ZcsPrinter)) {
                    ZcsPrinterProxy proxy = new ZcsPrinterProxy();
                    proxy.remote = service;
                    zcsInstance = proxy;
                } else {
                    zcsInstance = (ZcsPrinter) queryLocalInterface;
                }
                plugin.zcsPrinter = zcsInstance;
                Log.i("PrinterPlugin","Bound as IZcsPrinter");
            } catch (Exception e) {
                IInterface queryLocalInterface = service.queryLocalInterface("com.printer.IPrinterService");
                PrinterService serviceInstance;
                if (queryLocalInterface == null || !(queryLocalInterface instanceof PrinterService)) {
                    PrinterServiceProxy proxy = new PrinterServiceProxy();
                    proxy.remote = service;
                    serviceInstance = proxy;
                } else {
                    serviceInstance = (PrinterService) queryLocalInterface;
                }
                plugin.printerService = serviceInstance;
                Log.i("PrinterPlugin","Bound as IPrinterService");
            }

            String pkg = className.getPackageName();
            PluginChannel channel = plugin.channel;
            // A null result callback means no reply is awaited; if the plugin has already
            // detached, the channel is null and the catch below logs the failure.
            channel.invoke("onPrinterConnected", "Bound to " + pkg, null);
        } catch (Exception e) {
            Log.e("PrinterPlugin","Error casting service: " + e.getMessage());
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        Log.e("PrinterPlugin","❌ Disconnected from ZCS CoreService");
        // Clearing both makes isPrinterReady report false. The binding stays, so the flag stays
        // set: the system reconnects when the service restarts, and detach still unbinds.
        plugin.printerService = null;
        plugin.zcsPrinter = null;
    }
}
