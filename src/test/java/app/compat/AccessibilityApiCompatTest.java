/*
 * Checks under Robolectric that the AccessibilityApiCompat helpers build accessibility collection
 * objects and set options on key, window-insets and biometric-prompt builders. Each result is read
 * back through the platform's own getters.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityApiCompatTest {
    @Test
    public void makesCollectionInfo() {
        // A single argument gives a one-row grid whose column count is that argument, and the
        // result is flat rather than hierarchical.
        AccessibilityNodeInfo.CollectionInfo grid = AccessibilityApiCompat.newCollectionInfo(3);
        assertEquals(1, grid.getRowCount());
        assertEquals(3, grid.getColumnCount());
        assertFalse(grid.isHierarchical());
        // The item helper puts the cell in row 0 at the given column, and the boolean becomes the
        // heading flag.
        AccessibilityNodeInfo.CollectionItemInfo cell = AccessibilityApiCompat.newCollectionItemInfo(2, true);
        assertEquals(0, cell.getRowIndex());
        assertEquals(2, cell.getColumnIndex());
        assertTrue(cell.isHeading());
        // The row variants swap axes: here 4 becomes the row count and 5 becomes the row index.
        assertEquals(4, AccessibilityApiCompat.newCollectionInfoWithRows(4).getRowCount());
        assertEquals(5, AccessibilityApiCompat.newCollectionItemInfoWithRow(5, false).getRowIndex());
    }

    @Test
    public void setsBuilders() {
        KeyGenParameterSpec.Builder key = new KeyGenParameterSpec.Builder("printer", KeyProperties.PURPOSE_SIGN);
        AccessibilityApiCompat.setUserAuthenticationValidity(key, KeyProperties.AUTH_BIOMETRIC_STRONG);
        // The helper leaves a validity of 0 seconds and records the given authentication type;
        // both reads come from separate builds of the same builder.
        assertEquals(0, key.build().getUserAuthenticationValidityDurationSeconds());
        assertEquals(KeyProperties.AUTH_BIOMETRIC_STRONG, key.build().getUserAuthenticationType());

        WindowInsets.Builder insets = new WindowInsets.Builder();
        AccessibilityApiCompat.setInsets(insets, WindowInsets.Type.ime(), Insets.of(0, 0, 0, 9));
        // Only the bottom edge is given a value, so reading the ime type back yields 9.
        assertEquals(9, insets.build().getInsets(WindowInsets.Type.ime()).bottom);

        // Two authenticator bits are combined so that the check shows the whole mask passes
        // through unchanged.
        int authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL;
        BiometricPrompt.Builder prompt = new BiometricPrompt.Builder(RuntimeEnvironment.getApplication()).setTitle("Print");
        AccessibilityApiCompat.setAllowedAuthenticators(prompt, authenticators);
        assertEquals(authenticators, prompt.build().getAllowedAuthenticators());
    }
}
