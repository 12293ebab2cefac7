/*
 * Checks the memory screen with storage and RAM figures that come from Robolectric shadows and
 * from the host. The first test registers block counts for the data and external directories and
 * fakes ActivityManager memory, then expects sizes in units of 1024³ bytes rounded to two
 * decimals. The second test reads the host's own /proc/meminfo and expects Total RAM in the
 * largest unit in which the value still exceeds 1.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MemoryInfoTest {

    private static String text(MemoryInfo activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSizesInGbsRoundedToTwoDecimals() {
        // Blocks of 4096 bytes: 1,000,000 total is 3.8147 GB, of which 500,000 used is 1.9073 GB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 500000, 500000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 393216 available blocks of 4096 bytes make 1,610,612,736 bytes, which is exactly 1.5 GB
        // of 1024³ bytes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 600000, 393216, 393216);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 3L * 1024 * 1024 * 1024 + 512L * 1024 * 1024;
        // 1280 MB divided by 1024 gives the expected 1.25 GBs.
        memoryInfo.availMem = 1280L * 1024 * 1024;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);

        MemoryInfo activity = Robolectric.setupActivity(MemoryInfo.class);

        assertEquals("Internal Memory: 3.81 GBs", text(activity, R.id.internalMemoryText));
        assertEquals("Available External Memory: 1.5 GBs", text(activity, R.id.externalMemoryText));
        assertEquals("Available RAM: 1.25 GBs", text(activity, R.id.availableRamText));
        assertEquals("Used Internal Memory: 1.91 GBs", text(activity, R.id.usedMemoryText));
        assertEquals("SD Card: Yes", text(activity, R.id.sdCardText));
    }

    @Test
    public void totalRamFromMeminfoInLargestUnitThatFits() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
        // Takes the first number on the MemTotal line, which is in kB.
        Matcher matcher = Pattern.compile("(\\d+)").matcher(reader.readLine());
        reader.close();
        assertTrue(matcher.find());
        double kb = Double.parseDouble(matcher.group(1));

        String shown = text(Robolectric.setupActivity(MemoryInfo.class), R.id.totalRamText);

        Matcher value = Pattern.compile("Total RAM: ([\\d.]+) ([KMGT]B)s").matcher(shown);
        assertTrue(shown, value.matches());
        int power = "KMGT".indexOf(value.group(2).charAt(0));
        double inUnit = kb / Math.pow(1024, power);
        // For 8,000,000 kB, KB gives 8,000,000 and MB gives 7812.5, and both are too large. GB
        // gives 7.63, which is above 1 and at most 1024, so 7.63 GBs is expected.
        assertTrue(shown, inUnit > 1 && inUnit / 1024 <= 1);
        // The 0.005 tolerance allows for rounding to two decimals.
        assertEquals(inUnit, Double.parseDouble(value.group(1)), 0.005);
    }
}
