package com.selravel.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N9: the after-call screen is shown by one of the cooperating apps, the one whose priority is highest. */
@RunWith(RobolectricTestRunner.class)
public class CallPhoneReceiverTest {

    @Test
    public void higherPriorityAppTakesTheCallScreenAndLowerOneIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.minovex.bible.en.call.phone").setPackage(app.getPackageName())
                .putExtra("minovexCallPhonePriority", 600));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CallPhoneReceiver.isCanShowCallPhone);

        // (straight to a receiver: Robolectric can't nest the reply inside the same receiver's delivery)
        new CallPhoneReceiver().onReceive(app, new Intent("com.minovex.bible.en.call.phone")
                .putExtra("minovexCallPhonePriority", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CallPhoneReceiver.isCanShowCallPhone);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("com.minovex.bible.en.call.phone", reply.getAction());
        assertEquals(500, reply.getIntExtra("minovexCallPhonePriority", 0));
    }
}
