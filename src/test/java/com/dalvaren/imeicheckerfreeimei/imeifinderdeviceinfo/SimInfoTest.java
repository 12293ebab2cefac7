/*
 * Checks the SIM screen in three permission states against the same faked telephony setup: a ready
 * SIM, a country, an operator name, a line number and two active subscriptions. Each test opens
 * the screen and reads the seven rows through texts, and the assertions rely on that helper's
 * indices. With READ_PHONE_STATE, the rows show values. When the telephony shadow refuses device
 * ids, the phone number goes empty while the carrier stays. Without the permission, only labels
 * remain.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUpSims() {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setSimCountryIso("DE");
        telephony.setNetworkOperatorName("Blue Mobile");
        telephony.setLine1Number("+4915112345678");
        // The two active subscriptions give an Active SIMs count of 2 and Multi SIM: Yes.
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).buildSubscriptionInfo());
    }

    private static String[] texts(SimInfo activity) {
        // This order fixes the indices used below: 0 count, 1 IMSI, 2 serial, 3 phone number, 4
        // country, 5 carrier, 6 multi SIM.
        int[] ids = {R.id.simNumText, R.id.simIMSIText, R.id.simSerialText, R.id.phoneNumberText, R.id.simCountryText, R.id.simCarrierText, R.id.multiSimText};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) activity.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    @Test
    public void withPermissionShowsSimValues() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String[] texts = texts(Robolectric.setupActivity(SimInfo.class));

        assertEquals("Active SIMs: 2", texts[0]);
        assertEquals("IMSI: IMSI is restricted", texts[1]);
        assertEquals("SIM Serial: Serial Num is restricted", texts[2]);
        assertEquals("Phone Number: +4915112345678", texts[3]);
        // The country code DE is shown lower-cased.
        assertEquals("Country: de", texts[4]);
        // The operator name Blue Mobile is shown lower-cased, with its space replaced by an
        // underscore.
        assertEquals("Carrier: blue_mobile", texts[5]);
        assertEquals("Multi SIM: Yes", texts[6]);
    }

    @Test
    public void refusedIdsLeaveTheirValuesEmpty() {
        // Android 10 and up refuses the IMSI and serial to apps, even with READ_PHONE_STATE
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The refusal is set on the telephony shadow, separately from the app grant above.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        String[] texts = texts(Robolectric.setupActivity(SimInfo.class));

        assertEquals("Phone Number: ", texts[3]);
        assertEquals("Carrier: blue_mobile", texts[5]);
    }

    @Test
    public void withoutPermissionShowsOnlyLabels() {
        String[] texts = texts(Robolectric.setupActivity(SimInfo.class));

        assertEquals("Active SIMs: ", texts[0]);
        assertEquals("Phone Number: ", texts[3]);
        assertEquals("Carrier: ", texts[5]);
        // This label has no trailing space, unlike the others, so the expected text matches it
        // exactly.
        assertEquals("Multi SIM:", texts[6]);
    }
}
