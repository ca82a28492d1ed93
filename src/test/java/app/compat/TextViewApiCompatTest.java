/*
 * Checks the TextViewApiCompat helpers on a TextView and an AutofillView: auto-size settings, font
 * variation, the sRGB colour space, a language range and autofill importance, each read back
 * through the platform.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import embedding.AutofillView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextViewApiCompatTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setsAutoSizeInPixels() {
        TextView textView = new TextView(context);
        // The getters return exactly 10, 40 and 2, which shows that the helper passes the sizes in
        // pixels rather than in a scaled unit.
        TextViewApiCompat.setAutoSizeUniformConfiguration(textView, 10, 40, 2);
        assertEquals(10, textView.getAutoSizeMinTextSize());
        assertEquals(40, textView.getAutoSizeMaxTextSize());
        assertEquals(2, textView.getAutoSizeStepGranularity());
        TextViewApiCompat.setAutoSizePresetSizes(textView, new int[] {24, 32});
        // The preset sizes must also read back unchanged, in the same order.
        assertArrayEquals(new int[] {24, 32}, textView.getAutoSizeTextAvailableSizes());
    }

    @Test
    public void reachesPlatformValues() {
        TextView textView = new TextView(context);
        TextViewApiCompat.setFontVariationSettings(textView, "'wght' 700");
        assertEquals("'wght' 700", textView.getFontVariationSettings());
        assertTrue(TextViewApiCompat.getSrgbColorSpace().isSrgb());
        // Locale.LanguageRange lowercases its range, so en-US comes back as en-us.
        assertEquals("en-us", TextViewApiCompat.newLanguageRange("en-US").getRange());
        AutofillView view = new AutofillView(context);
        TextViewApiCompat.setImportantForAutofillYes(view);
        // Importance 1 is the platform's "yes" value for autofill.
        assertEquals(1, view.getImportantForAutofill());
    }
}
