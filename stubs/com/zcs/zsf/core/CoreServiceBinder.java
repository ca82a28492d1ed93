package com.zcs.zsf.core;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the printer service of ZCS devices (com.zcs.zsf/.core.CoreService), a device that
 * is not rebuilt: keeps the bytes sent to print. It attaches no local interface, as the real
 * service runs in another process.
 */
public final class CoreServiceBinder extends Binder {
    /** What was sent to print, in order. */
    public final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String token = code == 4 ? "com.zcs.printer.IZcsPrinter" : code == 3 ? "com.printer.IPrinterService" : null;
        if (token == null) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(token);
        printed.writeBytes(data.createByteArray());
        reply.writeNoException();
        return true;
    }
}
