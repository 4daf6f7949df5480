/*
 * Exercises CallPhoneReceiver with broadcasts. Ordered broadcasts carrying a priority extra decide
 * whether this app keeps the after-call screen, recorded in the static flag isCanShowCallPhone. A
 * ringing phone-state broadcast, followed by the call going idle, must start
 * CallReceiveOldActivity with the caller's number. The flag is static, so its value carries from
 * one send to the next.
 */
package com.selravel.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.selravel.phone.CallReceiveOldActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N9: the end of a call opens the after-call screen, which one of the cooperating apps shows, the one whose priority is highest. */
@RunWith(RobolectricTestRunner.class)
public class CallPhoneReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the broadcast another cooperating app sends to claim the screen with its priority.
     */
    private static Intent claim(int priority) {
        return new Intent("com.minovex.bible.en.call.phone").putExtra("minovexCallPhonePriority", priority);
    }

    @Test
    public void higherPriorityAppTakesTheCallScreenAndLowerOneIsAnswered() {
        // A claim of 600 outranks this app's 500, so the receiver gives way and the flag becomes
        // false.
        app.sendOrderedBroadcast(claim(600), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CallPhoneReceiver.isCanShowCallPhone);

        // A claim of 100 is below 500. The flag turns true and the receiver answers with its own
        // claim of 500, read back as the last broadcast sent.
        app.sendOrderedBroadcast(claim(100), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CallPhoneReceiver.isCanShowCallPhone);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("com.minovex.bible.en.call.phone", reply.getAction());
        assertEquals(500, reply.getIntExtra("minovexCallPhonePriority", 0));
    }

    @Test
    public void endOfACallOpensTheAfterCallScreen() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow's call state and the broadcast both report ringing with the number, and no
        // screen may start yet.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nothing shows while it rings", null, shadowOf(app).getNextStartedActivity());

        // No second broadcast is sent. The idle state reaches the app only through listeners on
        // the telephony shadow's call state, and that must open the after-call screen with the
        // number seen while ringing.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the call's end opens the after-call screen", started);
        assertEquals(CallReceiveOldActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5550100", started.getStringExtra("phone_number"));
    }
}
