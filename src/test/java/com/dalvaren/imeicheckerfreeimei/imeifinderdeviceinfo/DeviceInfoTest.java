/*
 * Checks the device screen. The first test fixes every Build field and the phone type through
 * Robolectric shadows, opens the screen, and expects each value right after its label. The second
 * test checks that the action bar shows an up arrow and that pressing it finishes the screen.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private static String text(DeviceInfo activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBuildValuesAfterTheirLabels() {
        // Build values are static, so they are set before setupActivity so that the screen sees
        // them when it fills its rows.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("A1");
        ShadowBuild.setVersionRelease("14");
        ShadowBuild.setProduct("acme_a1");
        ShadowBuild.setBoard("a1board");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setBrand("acmebrand");
        // PHONE_TYPE_CDMA is expected to show as the word CDMA.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);

        DeviceInfo activity = Robolectric.setupActivity(DeviceInfo.class);

        assertEquals("Manufacturer: Acme", text(activity, R.id.manufacturerText));
        assertEquals("Model: A1", text(activity, R.id.modelText));
        assertEquals("OS Version: 14", text(activity, R.id.osVersionText));
        assertEquals("Product: acme_a1", text(activity, R.id.productText));
        assertEquals("Board: a1board", text(activity, R.id.boardText));
        assertEquals("Hardware: qcom", text(activity, R.id.hardwareText));
        assertEquals("Brand: acmebrand", text(activity, R.id.buildBrandText));
        assertEquals("Phone Type: CDMA", text(activity, R.id.phoneTypeText));
        assertEquals("Rooted: No", text(activity, R.id.deviceRootedText));
    }

    @Test
    public void upArrowShowsAndGoesBack() {
        DeviceInfo activity = Robolectric.setupActivity(DeviceInfo.class);
        ActionBar actionBar = activity.getSupportActionBar();
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Pressing up should close this screen, and isFinishing is true once finish has been
        // called.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
