/*
 * Checks the ApiFlagsCompat helpers. The flag objects for package queries carry fixed values, the
 * image reader builder takes a size, a capacity, a format and a usage, and typed extras are read
 * from an intent and from a bundle.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;
import android.content.Intent;
import android.media.ImageReader;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiFlagsCompatTest {
    @Test
    public void makesFlags() {
        // The expected values are pinned as literals, so changing a flag inside a helper breaks
        // this test; the resolve-info flags are 0.
        assertEquals(4096L, ApiFlagsCompat.packageInfoFlags().getValue());
        assertEquals(0L, ApiFlagsCompat.resolveInfoFlags().getValue());
        assertEquals(128L, ApiFlagsCompat.applicationInfoFlags().getValue());
    }

    @Test
    public void buildsImageReader() {
        ImageReader.Builder builder = ApiFlagsCompat.newImageReaderBuilder(64, 32);
        // None of these three setters takes a value, so the test pins what they set: 7 images,
        // format 34 and usage 256.
        ApiFlagsCompat.setMaxImages(builder);
        ApiFlagsCompat.setPrivateImageFormat(builder);
        ApiFlagsCompat.setGpuSampledUsage(builder);
        ImageReader reader = builder.build();
        assertEquals(64, reader.getWidth());
        assertEquals(7, reader.getMaxImages());
        assertEquals(34, reader.getImageFormat());
        assertEquals(256L, reader.getUsage());
    }

    @Test
    public void readsTypedExtras() {
        ComponentName chosen = new ComponentName("com.zcs.zsf", "Chosen");
        // The component is stored under the platform's chosen-component extra key and must come
        // back as an equal ComponentName.
        assertEquals(chosen, ApiFlagsCompat.getChosenComponent(new Intent().putExtra("android.intent.extra.CHOSEN_COMPONENT", chosen)));
        Bundle bundle = new Bundle();
        // The list is stored under the selectedItems key, and getSelectedItems must return an
        // equal list.
        bundle.putParcelableArrayList("selectedItems", new ArrayList<>(List.of(chosen)));
        assertEquals(List.of(chosen), ApiFlagsCompat.getSelectedItems(bundle));
        View view = new View(RuntimeEnvironment.getApplication());
        ApiFlagsCompat.disableAutoHandwriting(view);
        assertFalse(view.isAutoHandwritingEnabled());
    }
}
