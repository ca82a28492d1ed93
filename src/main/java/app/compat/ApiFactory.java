/*
 * Static helpers that configure job builders, create biometric prompt builders and crypto objects,
 * build task descriptions and pick an image decoder allocator. Each method is a single platform
 * call with its arguments fixed.
 */
package app.compat;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.graphics.ImageDecoder;
import android.hardware.biometrics.BiometricPrompt;
import android.net.NetworkRequest;

import javax.crypto.Cipher;

public abstract class ApiFactory {
    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        // Marks the job as important while the app is in the foreground.
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static BiometricPrompt.Builder newBiometricPromptBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    public static BiometricPrompt.CryptoObject newCryptoObject(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }

    public static ActivityManager.TaskDescription newTaskDescription(String label, int primaryColor) {
        // The 0 is the icon resource argument, so the description carries only the label and the
        // primary color.
        return new ActivityManager.TaskDescription(label, 0, primaryColor);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        // Makes the decoder produce software-backed bitmaps instead of hardware ones, so the
        // pixels can be read back on the CPU.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
