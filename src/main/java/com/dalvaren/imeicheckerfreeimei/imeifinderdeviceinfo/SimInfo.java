/*
 * Shows SIM card and phone details on one screen. onCreate loads the layout and a banner ad, reads
 * values through EasySimMod and EasyDeviceMod, and appends each one to its TextView label. If
 * READ_PHONE_STATE has not been granted, onCreate returns before any SIM value is read or shown,
 * and only the ad and the layout's labels appear. On Android 10 and later the IMSI and serial
 * fields show a fixed notice instead of the value read.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;
import github.nisrulz.easydeviceinfo.base.EasySimMod;

public class SimInfo extends AppCompatActivity {

    // bunch of variables
    TextView simNumText, simIMSIText, simCarrierText, simSerialText, phoneNumberText, simCountryText, multiSimText;
    // holders of the data obtained from the device
    int simNumber;
    boolean isMultiSim;
    /**
     * The empty defaults matter when a read throws: the catch lets execution go on, and any field
     * left unread is appended as blank text.
     */
    String IMSI = "", simSerialNum = "", phoneNumber = "", simCountry, simCarrier;
    private AdView mAdView;

    // Android lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_info);

        AudienceNetworkAds.initialize(this);
        ShowBannerAds();

        // for UI stuff
        simNumText = findViewById(R.id.simNumText);
        simIMSIText = findViewById(R.id.simIMSIText);
        simSerialText = findViewById(R.id.simSerialText);
        simCarrierText = findViewById(R.id.simCarrierText);
        simCountryText = findViewById(R.id.simCountryText);
        multiSimText = findViewById(R.id.multiSimText);
        phoneNumberText = findViewById(R.id.phoneNumberText);

        // creating easydevice sim object
        EasySimMod easySimMod = new EasySimMod(this);
        EasyDeviceMod easyDeviceMod = new EasyDeviceMod(this);

        //  its only working if READ_PHONE_STATE permission is granted by user
        try {
            // Without the permission the method ends here, before the later reads, so none of the
            // text views get a value.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            IMSI = easySimMod.getIMSI();
            simSerialNum = easySimMod.getSIMSerial();
            phoneNumber = easyDeviceMod.getPhoneNo();
        } catch (Exception ee) {
            ee.printStackTrace();
        }


        simCarrier = easySimMod.getCarrier();
        simCountry = easySimMod.getCountry();
        simNumber = easySimMod.getNumberOfActiveSim();
        isMultiSim = easySimMod.isMultiSim();

        // UI
        simNumText.append(String.valueOf(simNumber));
        // On Android 10 and later the read IMSI and serial are not shown and a notice is used
        // instead, while the phone number is shown on both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            simIMSIText.append("IMSI is restricted");
            simSerialText.append("Serial Num is restricted");
            phoneNumberText.append(phoneNumber);
        }else {
            simIMSIText.append(IMSI);
            simSerialText.append(simSerialNum);
            phoneNumberText.append(phoneNumber);
        }
        simCountryText.append(simCountry);
        simCarrierText.append(simCarrier);
        if (isMultiSim) {
            multiSimText.append(" Yes");
        } else {
            multiSimText.append(" No");
        }
    }

    private void ShowBannerAds() {

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

}
