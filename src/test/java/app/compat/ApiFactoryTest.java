/*
 * Checks the ApiFactory helpers against a Robolectric application context. Two of them set flags
 * on a JobInfo builder, and three build platform objects whose fields are then read back.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.net.NetworkRequest;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setsJobFlags() {
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context, "Job"));
        NetworkRequest request = new NetworkRequest.Builder().build();
        // Both setters run before build, because a built JobInfo cannot be changed; the request is
        // then compared by equality.
        ApiFactory.setRequiredNetwork(builder, request);
        ApiFactory.setImportantWhileForeground(builder);
        JobInfo job = builder.build();
        assertEquals(request, job.getRequiredNetwork());
        assertTrue(job.isImportantWhileForeground());
    }

    @Test
    public void buildsPlatformObjects() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // assertSame shows that the crypto object wraps the very cipher that was passed in.
        assertSame(cipher, ApiFactory.newCryptoObject(cipher).getCipher());
        // The label and the opaque ARGB colour must come back exactly as given.
        ActivityManager.TaskDescription task = ApiFactory.newTaskDescription("Printer", 0xff336699);
        assertEquals("Printer", task.getLabel());
        assertEquals(0xff336699, task.getPrimaryColor());
        // The prompt builder refuses to build without a negative button, so an empty listener on
        // the main executor is supplied and only the title is checked.
        assertEquals("Print", ApiFactory.newBiometricPromptBuilder(context).setTitle("Print")
                .setNegativeButton("Cancel", context.getMainExecutor(), (dialog, which) -> { }).build().getTitle());
    }
}
