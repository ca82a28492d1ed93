/*
 * Static helpers for newer platform calls: typed package-manager flag objects, typed parcelable
 * extras, sync fence waits, image reader builder settings, surface and view toggles, and back
 * callback registration. The three image reader setters and newImageReaderBuilder work together to
 * build a reader, and they use the same format, count and usage values as
 * SurfaceApiCompat.newPrivateImageReader.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.SurfaceControl;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

public abstract class ApiFlagsCompat {
    /**
     * Does nothing and returns at once.
     */
    public static void noOp() {
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        // The returned flags ask for package info that includes the permissions the package
        // requests.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        // Zero means that no extra resolve flags are set.
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static void awaitForever(SyncFence syncFence) {
        // Blocks the calling thread with no timeout until the fence signals, so it should not run
        // on the UI thread.
        syncFence.awaitForever();
    }

    public static ImageReader.Builder newImageReaderBuilder(int width, int height) {
        return new ImageReader.Builder(width, height);
    }

    public static Object getChosenComponent(Intent intent) {
        // The typed overload returns the chosen component only when the extra is a ComponentName,
        // and null otherwise.
        return intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName.class);
    }

    public static ArrayList getSelectedItems(Bundle bundle) {
        // Reads the list stored under "selectedItems", with its elements typed as Parcelable.
        return bundle.getParcelableArrayList("selectedItems", Parcelable.class);
    }

    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static void setMaxImages(ImageReader.Builder builder) {
        // Lets up to 7 images be acquired at once, which is the same count newPrivateImageReader
        // uses.
        builder.setMaxImages(7);
    }

    public static void setVisible(SurfaceControl.Builder builder) {
        // Passing false to setHidden makes the new surface visible from the start.
        builder.setHidden(false);
    }

    public static void disableAutoHandwriting(View view) {
        view.setAutoHandwritingEnabled(false);
    }

    public static void setPrivateImageFormat(ImageReader.Builder builder) {
        builder.setImageFormat(ImageFormat.PRIVATE);
    }

    public static void setGpuSampledUsage(ImageReader.Builder builder) {
        builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        // The default priority lets callbacks registered at a higher priority receive back events first.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, onBackInvokedCallback);
    }
}
