/*
 * Helpers that create image readers, surface controls and surfaces, change a surface's layer and
 * visibility inside a transaction, and adjust popup, search field and clippable view settings.
 * Changes made through a transaction take effect only when the caller applies that transaction.
 */
package app.compat;

import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.Surface;
import android.view.SurfaceControl;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SearchView;

import popup.ClippableView;

public abstract class SurfaceApiCompat {
    /**
     * Does nothing and returns at once.
     */
    public static void noOp() {
    }

    public static ImageReader newPrivateImageReader(int width, int height) {
        // This matches the builder path in ApiFlagsCompat: private format, at most 7 images, and
        // GPU-sampled usage, so the frames can be read as textures but not from the CPU.
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 7, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static void setSurfaceLayer(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        // Sets layer 1000, and surfaces with higher layers are drawn over lower ones among
        // siblings.
        transaction.setLayer(surfaceControl, 1000);
    }

    public static void showSurface(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        // Like hideSurface, this only records the change; nothing shows until the transaction is
        // applied.
        transaction.setVisibility(surfaceControl, true);
    }

    public static void hideSurface(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        transaction.setVisibility(surfaceControl, false);
    }

    public static Insets bottomInsets(int bottom) {
        // Only the bottom edge is set, so bottomInsets(48) gives left 0, top 0, right 0, bottom
        // 48.
        return Insets.of(0, 0, 0, bottom);
    }

    public static ImageReader newImageReader(int width, int height) {
        // Uses RGBA_8888 pixels with at most 3 images held at once, and passes the usage bits as
        // given.
        return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3, 768L);
    }

    public static SurfaceControl.Builder newSurfaceControlBuilder() {
        return new SurfaceControl.Builder();
    }

    public static SurfaceControl.Transaction newSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static Surface newSurface(SurfaceControl surfaceControl) {
        // The surface draws into the given surface control, so what shows depends on that
        // control's transactions.
        return new Surface(surfaceControl);
    }

    public static void disableTouchModal(PopupWindow popupWindow) {
        // With touch modal off, touches outside the popup pass to the windows behind it.
        popupWindow.setTouchModal(false);
    }

    public static void setInputMethodNeeded(SearchView.SearchAutoComplete searchAutoComplete) {
        // Keeps the suggestion popup usable while the soft keyboard is shown.
        searchAutoComplete.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public static void setClippedToScreen(ClippableView clippableView) {
        clippableView.setIsClippedToScreen(true);
    }
}
