/*
 * Shows storage and RAM figures. onCreate reads total internal storage, available external
 * storage, used internal storage and available RAM. Each byte count is converted to gigabytes with
 * EasyMemoryMod, rounded to two decimals, and appended with " GBs" to its label. SD card presence
 * is shown as Yes or No. Total RAM is handled separately by getTotalRAM, which parses the first
 * line of /proc/meminfo and picks a unit by size. All values are read once, at creation.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import android.app.ActivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import github.nisrulz.easydeviceinfo.base.EasyConfigMod;
import github.nisrulz.easydeviceinfo.base.EasyMemoryMod;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryInfo extends AppCompatActivity {

    // Banner Ads
    private AdView mAdView;

    /**
     * Raw byte counts as returned by the library or by ActivityManager.
     */
    long internalMemory, externalMemory, usedMemory, availableRam;
    /**
     * Two-decimal GB values derived from the matching strings in the next field.
     */
    Double internalMemoryRounded, externalMemoryRounded, usedMemoryRounded, availableRamRounded, sdCardRounded;
    String internalMemoryStr, externalMemoryStr, usedMemoryStr, availableRamStr;
    boolean isSDCard;

    TextView internalMemoryText, externalMemoryText, sdCardText, usedMemoryText, totalRamText, availableRamText;


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_info);

        // Facebook Audience Network
        AudienceNetworkAds.initialize(this);
        ShowBannerAds();

        // Setting up EasyDeviceInfo Library
        // Linking all the TextViews with their respective IDs

        internalMemoryText = findViewById(R.id.internalMemoryText);
        externalMemoryText = findViewById(R.id.externalMemoryText);
        sdCardText = findViewById(R.id.sdCardText);
        usedMemoryText = findViewById(R.id.usedMemoryText);
        totalRamText = findViewById(R.id.totalRamText);
        availableRamText = findViewById(R.id.availableRamText);


        EasyMemoryMod easyMemory = new EasyMemoryMod(MemoryInfo.this);
        EasyConfigMod easyConfig = new EasyConfigMod(MemoryInfo.this);


        // Initializing variables
        isSDCard = easyConfig.hasSdCard();

        internalMemory = easyMemory.getTotalInternalMemorySize();
        internalMemoryStr = String.valueOf(easyMemory.convertToGb(internalMemory));
        // Rounds to two decimals: the GB value goes through its string form back to a double, is
        // scaled by 100, rounded to a long, and divided by 100. For example, 57.2468 becomes
        // 5724.68, then 5725, then 57.25. The 1.0 factor makes the division floating-point, so the
        // fraction is kept.
        internalMemoryRounded = 1.0 * Math.round(Double.parseDouble(internalMemoryStr) * 100) / 100;

        // This is the free space on external storage, not its total size.
        externalMemory = easyMemory.getAvailableExternalMemorySize();
        externalMemoryStr = String.valueOf(easyMemory.convertToGb(externalMemory));
        externalMemoryRounded = 1.0 * Math.round(Double.parseDouble(externalMemoryStr) * 100) / 100;

        // Available RAM from the ActivityManager. getTotalRAM below shows the total read from
        // /proc/meminfo.
        ActivityManager.MemoryInfo ramInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(ramInfo);
        availableRam = ramInfo.availMem;
        availableRamStr = String.valueOf(easyMemory.convertToGb(availableRam));
        availableRamRounded = 1.0 * Math.round(Double.parseDouble(availableRamStr) * 100) / 100;

        // Used storage is total minus available internal space. Both are fetched again from the
        // library rather than reusing internalMemory.
        usedMemory = easyMemory.getTotalInternalMemorySize() - easyMemory.getAvailableInternalMemorySize();
        usedMemoryStr = String.valueOf(easyMemory.convertToGb(usedMemory));
        usedMemoryRounded = 1.0 * Math.round(Double.parseDouble(usedMemoryStr) * 100) / 100;


        // Appending text to the TextViews
        internalMemoryText.append(" " + internalMemoryRounded + " GBs");
        externalMemoryText.append(" " + externalMemoryRounded  + " GBs");
        availableRamText.append(" " + availableRamRounded + " GBs");
        usedMemoryText.append(" " + usedMemoryRounded + " GBs");

        if (isSDCard) {
            sdCardText.append(" Yes");
        } else {
            sdCardText.append(" No");
        }

        // Runs last and writes straight into totalRamText, so it depends on the views found above.
        getTotalRAM();


    }

    /**
     * Appends total RAM in the largest unit whose value is above one, formatted with at most two
     * decimals.
     */
    public void getTotalRAM(){
        String load = "";
        // "#.##" drops trailing zeros, so 2.50 prints as "2.5" and 3.00 as "3".
        DecimalFormat twoDecimalForm = new DecimalFormat("#.##");

        RandomAccessFile reader;
        double totRam;
        double totRamMB;
        double totRamGB;
        double totRamTB;

        try {


            // read from /proc/meminfo
            reader = new RandomAccessFile("/proc/meminfo", "r");

            String line = reader.readLine();

            // The first line is MemTotal in kB; keep the last number found in it
            Matcher matcher = Pattern.compile("(\\d+)").matcher(line);
            String value = "";
            // Keeps the last run of digits on the line, so "MemTotal: 3867124 kB" yields
            // "3867124".
            while (matcher.find()) {
                value = matcher.group(1);
            }

            reader.close();

            // The value is in kB, so dividing by 1024, 1024² and 1024³ gives MB, GB and TB. For
            // example, 3867124 kB gives about 3776.49 MB, 3.69 GB and 0.0036 TB, so the GB branch
            // prints "3.69 GBs".
            totRam = Double.parseDouble(value);
            totRamMB = totRam / 1024.0;
            totRamGB = totRam / 1048576.0;
            totRamTB = totRam / 1073741824.0;



            // Units are tested from largest down, and the first one above one wins. A value of
            // exactly one falls to the next smaller unit: 1048576 kB prints "1024 MBs".
            if (totRamTB > 1) {
                load = twoDecimalForm.format(totRamTB).concat(" TBs");
            } else if (totRamGB > 1) {
                load = twoDecimalForm.format(totRamGB).concat(" GBs");
            } else if (totRamMB > 1) {
                load =  twoDecimalForm.format(totRamMB).concat(" MBs");
            } else {
                load = twoDecimalForm.format(totRam).concat(" KBs");
            }


        } catch (IOException ex) {
            // On a read failure, load stays empty, and the view gets only the added leading space.
            ex.printStackTrace();
        }


        // Log it for debugging purposes
        Log.d("totalRam", "getTotalRAM: \"\" +\"/\"" + load);
        totalRamText.append(" " + load);
    }

    // Show BANNER ADS
    private void ShowBannerAds() {
        // Must run after setContentView, since the ad view is found by id.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
