/*
 * Checks the SurfaceApiCompat helpers: two image reader factories with different fixed formats and
 * capacities, setters on a popup window, a clippable popup and a search field, and an insets
 * factory.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.ImageReader;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import popup.ClippableView;

@RunWith(RobolectricTestRunner.class)
public class SurfaceApiCompatTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void makesImageReaders() {
        // Width and height pass through in that order, while the factory fixes the format,
        // capacity and usage at 34, 7 and 256.
        ImageReader reader = SurfaceApiCompat.newPrivateImageReader(64, 32);
        assertEquals(64, reader.getWidth());
        assertEquals(32, reader.getHeight());
        assertEquals(34, reader.getImageFormat());
        assertEquals(7, reader.getMaxImages());
        assertEquals(256L, reader.getUsage());
        // The plain factory differs in what it fixes: format 1 and room for 3 images.
        reader = SurfaceApiCompat.newImageReader(8, 4);
        assertEquals(1, reader.getImageFormat());
        assertEquals(3, reader.getMaxImages());
    }

    @Test
    public void setsPopupAndInsets() {
        PopupWindow popup = new PopupWindow();
        // Touch modal is switched on first, so the later false can only come from the helper.
        popup.setTouchModal(true);
        SurfaceApiCompat.disableTouchModal(popup);
        assertFalse(popup.isTouchModal());
        ClippableView clippable = new ClippableView();
        SurfaceApiCompat.setClippedToScreen(clippable);
        assertTrue(clippable.isClippedToScreen());
        SearchView.SearchAutoComplete search = new SearchView.SearchAutoComplete(context);
        SurfaceApiCompat.setInputMethodNeeded(search);
        // The search field's input method mode must read 1 after the helper runs.
        assertEquals(1, search.getInputMethodMode());
        // The insets factory puts its argument on the bottom edge, 12 here.
        assertEquals(12, SurfaceApiCompat.bottomInsets(12).bottom);
    }
}
