/*
 * Shows the device's current network details on one screen. onCreate loads the layout, starts the
 * Audience Network SDK and a banner ad, then reads Wi-Fi link speed, SSID, MAC address and network
 * type once through EasyNetworkMod. Each value is appended to a TextView, so the layout's own text
 * serves as the label in front of it. Nothing is read again later, so the screen does not update
 * if the connection changes while it is open.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import github.nisrulz.easydeviceinfo.base.EasyNetworkMod;
import github.nisrulz.easydeviceinfo.base.NetworkType;

public class NetworkInfo extends AppCompatActivity {

    TextView networkTypeText, wifiSpeedText, wifiSSIDText, macAddressText;
    String wifiSpeed, wifiSSID, wifiMacAddress;
    boolean isWifiEnabled;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_info);

        AudienceNetworkAds.initialize(this);
        // This runs after setContentView because ShowBannerAds looks up the ad view in the
        // inflated layout.
        ShowBannerAds();

        networkTypeText = findViewById(R.id.networkTypeText);
        wifiSpeedText = findViewById(R.id.wifiSpeedText);
        wifiSSIDText = findViewById(R.id.wifiSSIDText);
        macAddressText = findViewById(R.id.macAddressText);

        EasyNetworkMod easyNetworkMod = new EasyNetworkMod(this);

        wifiSpeed = easyNetworkMod.getWifiLinkSpeed();
        wifiSSID = easyNetworkMod.getWifiSSID();
        wifiMacAddress = easyNetworkMod.getWifiMAC();
        isWifiEnabled = easyNetworkMod.isWifiEnabled();

        // append keeps the label text already in each view and adds the value after it.
        wifiSpeedText.append(wifiSpeed);
        wifiSSIDText.append(wifiSSID);
        macAddressText.append(wifiMacAddress);

        // network type codes as returned by EasyNetworkMod
        switch (easyNetworkMod.getNetworkType()) {
            case NetworkType.WIFI_WIFIMAX:
                networkTypeText.append(" WIFI/WIFIMAX");
                break;
            case NetworkType.CELLULAR_UNKNOWN:
                networkTypeText.append(" Cellular Unknown");
                break;
            case NetworkType.CELLULAR_2G:
                networkTypeText.append(" Cellular 2G");
                break;
            case NetworkType.CELLULAR_3G:
                networkTypeText.append(" Cellular 3G");
                break;
            case NetworkType.CELLULAR_4G:
                networkTypeText.append(" Cellular 4G");
                break;
            case NetworkType.CELLULAR_UNIDENTIFIED_GEN:
                networkTypeText.append(" Cellular Unidentified Generation");
                break;
            default:
                System.out.println(" Unknown");
                break;
        }
    }

    /**
     * Finds the ad view, builds a default request with no extra settings and starts loading the
     * banner into it.
     */
    private void ShowBannerAds() {

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }
}
