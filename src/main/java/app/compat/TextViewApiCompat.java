/*
 * Static helpers for text view auto-sizing in pixel units, font variation settings, the sRGB color
 * space, language ranges and autofill importance. Each method makes one platform or JDK call.
 */
package app.compat;

import android.graphics.ColorSpace;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import embedding.AutofillView;

import java.util.Locale;

public abstract class TextViewApiCompat {
    public static void noOp() {
    }

    public static void setAutoSizeUniformConfiguration(TextView textView, int minTextSize, int maxTextSize, int stepGranularity) {
        // All three sizes are read as pixels.
        textView.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, stepGranularity, TypedValue.COMPLEX_UNIT_PX);
    }

    public static void setFontVariationSettings(TextView textView, String settings) {
        textView.setFontVariationSettings(settings);
    }

    public static void setAutoSizePresetSizes(TextView textView, int[] presetSizes) {
        // Each preset size is read as pixels, the same unit the uniform configuration uses.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, TypedValue.COMPLEX_UNIT_PX);
    }

    public static ColorSpace getSrgbColorSpace() {
        // Returns the shared sRGB instance rather than creating a new one on each call.
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static Locale.LanguageRange newLanguageRange(String range) {
        // Throws IllegalArgumentException if the range string is not well-formed.
        return new Locale.LanguageRange(range);
    }

    public static void setImportantForAutofillYes(AutofillView autofillView) {
        // Marks the view as important so that autofill services consider it.
        autofillView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
