/*
 * Single callback class for three unrelated roles: supplying a completer to a background worker,
 * forwarding a key event reply to a responder, and answering getVersion with the app's version
 * name and code. Each method casts target to the type its role needs, so an instance passed as one
 * interface must hold the matching target, and a mismatch throws ClassCastException.
 */
package app.printer;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import channels.ChannelCall;

import com.selfium.hotspot_printer.MainActivity;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import embedding.KeyEventResponder;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import messaging.CallHandler;
import messaging.MessageReply;

import org.json.JSONException;
import org.json.JSONObject;

import results.CallResult;

/**
 * Shared callback whose target depends on the interface it is used through:
 * a background worker, another handler wrapping a key event responder, or the main activity.
 */
public final class VersionChannelHandler implements CallHandler, CallbackToFutureAdapter.Resolver, MessageReply {
    public final Object target;

    public VersionChannelHandler(Object target) {
        this.target = target;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        BackgroundWorker backgroundWorker = (BackgroundWorker) this.target;
        // The worker keeps the completer so it can finish the future later; the null return only
        // means the future gets no debug label.
        backgroundWorker.h = completer;
        return null;
    }

    @Override
    public final void onKeyEventHandled(Object reply) {
        // Two levels of wrapping: this handler's target is another VersionChannelHandler, and that
        // handler's target is the responder.
        VersionChannelHandler handler = (VersionChannelHandler) this.target;
        boolean handled = false;
        // A null reply or JSON without a usable "handled" value leaves handled false, so the event
        // counts as unhandled.
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventResponder) handler.target).respond(handled);
    }

    @Override
    public final void onMethodCall(ChannelCall call, CallResult result) {
        MainActivity mainActivity = (MainActivity) this.target;
        if (!"getVersion".equals(call.method)) {
            result.notImplemented();
            return;
        }
        try {
            PackageManager packageManager = mainActivity.getPackageManager();
            String packageName = mainActivity.getPackageName();
            // An unknown package throws NameNotFoundException, which the catch below turns into
            // VERSION_UNAVAILABLE.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // From API 28 the long code also includes the major version bits; older releases widen
            // the int code, so 42 becomes 42L.
            long longVersionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair("version", packageInfo.versionName);
            pairs[1] = new Pair("build", longVersionCode);
            // A LinkedHashMap keeps "version" before "build", and mapCapacity(2) sizes it so that
            // two entries never cause a resize.
            Map versionInfo = new LinkedHashMap<>(MapsKt.mapCapacity(2));
            for (Pair pair : pairs) {
                versionInfo.put(pair.getFirst(), pair.getSecond());
            }
            // The reply looks like {version: "1.2.0", build: 42}; the version name may be null if
            // the package does not set one.
            result.success(versionInfo);
        } catch (Exception e) {
            result.error("VERSION_UNAVAILABLE", "تعذر قراءة إصدار التطبيق", null);
        }
    }
}
