/*
 * Shows a device details screen by reading build and hardware properties from EasyDeviceMod once
 * in onCreate and appending each value after the label text already in its view. Root status and
 * phone type are mapped to short words before display. The OS code name, device name and
 * fingerprint are read only so they can be written into the combined debug log at the end. The Up
 * arrow in the action bar is routed to the back action.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;
import github.nisrulz.easydeviceinfo.base.PhoneType;

public class DeviceInfo extends AppCompatActivity {

    // Banner Ads
    private AdView mAdView;

    /**
     * Values cached from EasyDeviceMod; only some of them have a matching text view.
     */
    String manufacturer, model, osCodeName, osVersion, product, device, board, hardware, fingerprint, buildBrand;
    boolean isDeviceRooted;
    TextView manufacturerText, modelText, osVersionText, productText, boardText, hardwareText, phoneTypeText, buildBrandText, deviceRootedText;

    /**
     * Up navigation runs the back action first, so the activity closes like a back press, then
     * returns the superclass result.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);

        // Facebook Audience Network
        AudienceNetworkAds.initialize(this);
        // Must follow setContentView, because the ad view is found by id.
        ShowBannerAds();

        // Setting up EasyDeviceInfo library

        manufacturerText = findViewById(R.id.manufacturerText);
        modelText = findViewById(R.id.modelText);
        osVersionText = findViewById(R.id.osVersionText);
        productText = findViewById(R.id.productText);
        boardText = findViewById(R.id.boardText);
        hardwareText = findViewById(R.id.hardwareText);
        phoneTypeText = findViewById(R.id.phoneTypeText);
        buildBrandText = findViewById(R.id.buildBrandText);
        deviceRootedText = findViewById(R.id.deviceRootedText);


        EasyDeviceMod easyDeviceInfo = new EasyDeviceMod(DeviceInfo.this);

        // Initializing Device Info variables
        manufacturer = easyDeviceInfo.getManufacturer();
        model = easyDeviceInfo.getModel();
        osCodeName = easyDeviceInfo.getOSCodename();
        osVersion = easyDeviceInfo.getOSVersion();
        product = easyDeviceInfo.getProduct();
        device = easyDeviceInfo.getDevice();
        board = easyDeviceInfo.getBoard();
        hardware = easyDeviceInfo.getHardware();
        fingerprint = easyDeviceInfo.getFingerprint();
        buildBrand = easyDeviceInfo.getBuildBrand();
        isDeviceRooted = easyDeviceInfo.isDeviceRooted();

        // Each value is appended directly after its label with no separating space, unlike root
        // status and phone type, which add a leading space.
        manufacturerText.append(manufacturer);
        modelText.append(model);
        osVersionText.append(osVersion);
        productText.append(product);
        boardText.append(board);
        hardwareText.append(hardware);
        buildBrandText.append(buildBrand);

        if(isDeviceRooted){
            deviceRootedText.append(" Yes");
        } else {
            deviceRootedText.append(" No");
        }




        // GSM, CDMA and NONE are spelled out. Any other type is only logged, and the view keeps
        // its bare label.
        switch (easyDeviceInfo.getPhoneType()){
            case PhoneType.GSM:
                phoneTypeText.append(" GSM");
                break;

            case PhoneType.CDMA:
                phoneTypeText.append(" CDMA");
                break;

            case PhoneType.NONE:
                phoneTypeText.append(" None");
                break;

            default:
                Log.d("DeviceInfo", "PhoneType: UnKnown");
        }

        // One debug entry lists all eleven values, one per line, in the order they were read.
        Log.d("DeviceInfo", "Info: " + manufacturer + "\n"
                + model + "\n"
                + osCodeName + "\n"
                + osVersion + "\n" +
                product + "\n" +
                device + "\n" +
                board + "\n" +
                hardware + "\n" +
                fingerprint + "\n" +
                buildBrand + "\n" +
                isDeviceRooted
        + "\n");



    }

    // Show BANNER ADS
    private void ShowBannerAds() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


}
