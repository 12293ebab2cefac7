/*
 * Checks the IMEI screen's text and its copy action in two permission states. Before each test the
 * telephony shadow refuses device ids. So with the app's READ_PHONE_STATE granted, the screen
 * shows its restricted message, and a tap on the copy view puts exactly that text on the clipboard
 * and shows a confirmation toast. Without the permission, the row keeps its bare label and the
 * copy tap does nothing.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImeiActivityTest {

    /**
     * Robolectric starts each test with a fresh application, so this clipboard is empty unless the
     * test itself copies something.
     */
    private final ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

    @Before
    public void refuseDeviceIds() {
        // Android 10 and up refuses device ids to apps, with or without READ_PHONE_STATE
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
    }

    @Test
    public void copyPutsShownTextOnClipboard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ImeiActivity activity = Robolectric.setupActivity(ImeiActivity.class);
        assertEquals("IMEI No is restricted", ((TextView) activity.findViewById(R.id.imeiNoText)).getText().toString());

        activity.findViewById(R.id.copyImeiText).performClick();

        assertEquals("IMEI No is restricted", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("IMEI No Copied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionNothingIsShownOrCopied() {
        // Nothing is granted here, so the app lacks READ_PHONE_STATE for this test.
        ImeiActivity activity = Robolectric.setupActivity(ImeiActivity.class);
        assertEquals("IMEI No", ((TextView) activity.findViewById(R.id.imeiNoText)).getText().toString());

        activity.findViewById(R.id.copyImeiText).performClick();

        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getLatestToast());
    }
}
