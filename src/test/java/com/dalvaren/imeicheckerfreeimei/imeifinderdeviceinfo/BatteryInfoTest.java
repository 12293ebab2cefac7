/*
 * Checks the battery screen against a faked battery state. Each test posts a sticky
 * ACTION_BATTERY_CHANGED intent with a chosen level, status, plug source and health, and then
 * opens the screen. Assertions compare the full label-plus-value text of single rows, the
 * visibility of the charging-source row, and the colour span on the percentage text. The fixed
 * extras give known outputs: scale 100 makes the level the percentage, and temperature 312 is
 * shown as 31.2 C, so the screen divides it by ten.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {

    // Sends the sticky battery intent that a device always holds, then opens the screen
    private static BatteryInfo open(int level, int status, int plugged, int health) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
        // The broadcast goes out before setup so that the sticky intent is already held when the
        // screen asks for it while it starts.
        return Robolectric.setupActivity(BatteryInfo.class);
    }

    private static TextView view(BatteryInfo activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Opens the screen discharging and in good health at the given level, checks the percentage
     * text, and returns the colour of its first ForegroundColorSpan. The cast to Spanned fails if
     * the screen sets plain text instead.
     */
    private static int percentageColor(int level) {
        Spanned text = (Spanned) view(open(level, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, BatteryManager.BATTERY_HEALTH_GOOD), R.id.batteryPercentageText).getText();
        assertEquals("Battery Percentage: " + level + "%", text.toString());
        return text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void chargingShowsValuesAndSource() {
        BatteryInfo activity = open(64, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD);

        assertEquals("Technology: Li-ion", view(activity, R.id.batteryTechText).getText().toString());
        assertEquals("Temperature: 31.2 C", view(activity, R.id.batteryTempText).getText().toString());
        assertEquals("Voltage: 4100", view(activity, R.id.batteryVoltageText).getText().toString());
        assertEquals("Battery Charging: Yes", view(activity, R.id.batteryChargingText).getText().toString());
        assertEquals("Battery Health: Good", view(activity, R.id.batteryHealthText).getText().toString());
        assertEquals("Charging Source: USB", view(activity, R.id.chargingSourceText).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.batteryChargingLayout).getVisibility());
    }

    @Test
    public void notChargingHidesSourceRowAndShowsHealthIssues() {
        BatteryInfo activity = open(64, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, BatteryManager.BATTERY_HEALTH_OVERHEAT);

        assertEquals("Battery Charging: No", view(activity, R.id.batteryChargingText).getText().toString());
        assertEquals("Battery Health: Has Issues", view(activity, R.id.batteryHealthText).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.batteryChargingLayout).getVisibility());
    }

    @Test
    public void percentageColourBands() {
        // The colour changes between 20 and 21 and again between 79 and 80. So 20 or less, 21 to
        // 79, and 80 or more each get one colour.
        assertEquals(0xFFFF3232, percentageColor(20));
        assertEquals(0xFF50C878, percentageColor(21));
        assertEquals(0xFF50C878, percentageColor(79));
        assertEquals(0xFF1B5E20, percentageColor(80));
    }
}
