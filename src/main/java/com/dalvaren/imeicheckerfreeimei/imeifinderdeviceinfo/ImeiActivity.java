/*
 * Shows the device IMEI and lets the user copy it. onCreate starts banner ads, then logs the SIM
 * slot count and the device ids from TelephonyManager. Next it reads the IMEI through
 * EasyDeviceMod if READ_PHONE_STATE is granted. On Android 10 and above a fixed message is shown
 * instead of the number. The copy button puts whatever text the view currently shows onto the
 * clipboard.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;

public class ImeiActivity extends AppCompatActivity {

    // Banner Ads
    private AdView mAdView;

    String imeiNo, imeiNoData;
    TextView imeiNoText;
    Button copyImeiText;
    CardView imeiCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imei);

        // Facebook Audience Network
        AudienceNetworkAds.initialize(this);
        ShowBannerAds();

        // Used only for the diagnostic log lines below, not for the displayed value.
        TelephonyManager telMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);


        // Find if the device is Dual SIM
        Log.d("OmSai ", "Single or Dula Sim "+telMgr.getPhoneCount());
        // A SecurityException from any of the three calls is caught and printed, so the rest of
        // onCreate still runs. Once one call throws, the later calls in this block are skipped.
        try {
            // Device ids are refused without READ_PHONE_STATE, and on API 29 and above
            Log.d("OmSai ", "Defualt device ID " + telMgr.getDeviceId());
            Log.d("OmSai ", "Single 1 " + telMgr.getDeviceId(0));
            Log.d("OmSai ", "Single 2 " + telMgr.getDeviceId(1));
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }

        imeiNoText = findViewById(R.id.imeiNoText);
        copyImeiText = findViewById(R.id.copyImeiText);
        imeiCard = findViewById(R.id.imeiCard);

        // Setting Up EasyDeviceInfo Library

        EasyDeviceMod easyDevice = new EasyDeviceMod(ImeiActivity.this);


        try {

            // Without the permission, onCreate returns here, before the text and the copy button's
            // listener are set. The view keeps its layout text and the button gets no listener.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            // Any exception from the library read is printed, and imeiNo then stays null.
            imeiNo = easyDevice.getIMEI();

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // On API 29 and above the read value is never shown. Below that, a null imeiNo leaves the
        // view empty.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            imeiNoText.setText("IMEI No is restricted");
        } else {
            imeiNoText.setText(imeiNo);
        }

        copyImeiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the view's current text, so on API 29 and above the restriction message
                // itself is what gets copied. The "label" string is only the clip description.
                imeiNoData = imeiNoText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", imeiNoData);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ImeiActivity.this,   "IMEI No Copied.", Toast.LENGTH_LONG).show();
            }
        });

    }

    // Show BANNER ADS
    private void ShowBannerAds() {
        // Each call builds a fresh ad request for the view found in the current layout.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
