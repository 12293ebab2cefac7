/*
 * Shows a battery status screen. In onCreate it reads charge level, charging state, technology,
 * temperature, voltage, health and charging source from EasyBatteryMod, and writes them into the
 * layout's text views. Banner ads are started before any reading. Coloured values are built as
 * small HTML strings in one shared field and rendered with Html.fromHtml, while plain values are
 * appended after the label text the view already holds. Nothing is refreshed after creation, so
 * the screen shows the state at the moment the activity starts.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import github.nisrulz.easydeviceinfo.base.BatteryHealth;
import github.nisrulz.easydeviceinfo.base.ChargingVia;
import github.nisrulz.easydeviceinfo.base.EasyBatteryMod;

public class BatteryInfo extends AppCompatActivity {

    // Banner Ads
    AdView mAdView;

    int batteryPercentage;
    boolean deviceCharging;
    String batteryTech;
    float batteryTemp;
    int batteryVoltage;

    TextView batteryHealthText, batteryPercentageText, batteryTempText, batteryTechText, batteryVoltageText, batteryChargingText, chargingSourceText;
    LinearLayout batteryChargingLayout;

    /**
     * Scratch buffer reused by every coloured line. Each branch overwrites it just before passing
     * it to Html.fromHtml, so its value only matters between those two calls.
     */
    String coloredString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info);

        // Facebook Audience Network
        AudienceNetworkAds.initialize(this);
       // ShowBannerAds looks up the ad view by id, so it must run after setContentView or the
       // lookup finds nothing.
       ShowBannerAds();

        // Setting up EasyDeviceInfo library

        EasyBatteryMod easyBattery = new EasyBatteryMod(BatteryInfo.this);

        // Linking all the TextViews with their respective IDs
        batteryHealthText = findViewById(R.id.batteryHealthText);
        batteryPercentageText = findViewById(R.id.batteryPercentageText);
        batteryTempText = findViewById(R.id.batteryTempText);
        batteryTechText = findViewById(R.id.batteryTechText);
        batteryVoltageText = findViewById(R.id.batteryVoltageText);
        batteryChargingText = findViewById(R.id.batteryChargingText);
        chargingSourceText = findViewById(R.id.chargingSourceText);

        batteryChargingLayout = findViewById(R.id.batteryChargingLayout);


        // Initializing variables
        batteryPercentage = easyBattery.getBatteryPercentage();
        deviceCharging = easyBattery.isDeviceCharging();
        batteryTech = easyBattery.getBatteryTechnology();
        batteryTemp = easyBattery.getBatteryTemperature();
        batteryVoltage = easyBattery.getBatteryVoltage();


        // Colour bands are 0–20 red, 21–79 green, and 80 and above dark green. For example, 45
        // shows "Battery Percentage: 45%" with 45% in green. Because the value is an int, the >=
        // 21 test only restates that the first branch failed.
        if(batteryPercentage <= 20){
            coloredString = "Battery Percentage:  <font color='#FF3232'>"+batteryPercentage+"%"+"</font>";
            batteryPercentageText.setText(Html.fromHtml(coloredString));
        } else if (batteryPercentage >= 21 && batteryPercentage <= 79){
            coloredString = "Battery Percentage:  <font color='#50C878'>"+batteryPercentage+"%"+"</font>";
            batteryPercentageText.setText(Html.fromHtml(coloredString));
        } else {
            coloredString = "Battery Percentage:  <font color='#1b5e20'>"+batteryPercentage+"%"+"</font>";
            batteryPercentageText.setText(Html.fromHtml(coloredString));
        }


        // These append to the label text already in each view rather than replacing it.
        batteryTechText.append(batteryTech);
        // Temperature is printed as the library's float with a " C" suffix, so 31.5 shows as "31.5
        // C".
        batteryTempText.append(String.valueOf(batteryTemp)+" C");
        batteryVoltageText.append(String.valueOf(batteryVoltage));

        if(deviceCharging){
            coloredString = "Battery Charging:  <font color='#1b5e20'>Yes</font>";
            batteryChargingText.setText(Html.fromHtml(coloredString));
        } else {
            coloredString = "Battery Charging:  <font color='#FF3232'>No</font>";
            batteryChargingText.setText(Html.fromHtml(coloredString));
        }

        // Only HAVING_ISSUES and GOOD get a coloured setText. Any other health code appends plain
        // text after the existing label instead.
        switch (easyBattery.getBatteryHealth()) {
            case BatteryHealth.HAVING_ISSUES:
                coloredString = "Battery Health:  <font color='#FF3232'>Has Issues</font>";
                batteryHealthText.setText(Html.fromHtml(coloredString));
                break;

            case BatteryHealth.GOOD:
                coloredString = "Battery Health:  <font color='#1b5e20'>Good</font>";
                batteryHealthText.setText(Html.fromHtml(coloredString));
                break;

            default:
                batteryHealthText.append("Battery Has Issues");
        }

        // A source is written only while charging. When not charging, the layout holding it is
        // hidden at the end of onCreate, so each branch leaves the view untouched in that case.
        switch (easyBattery.getChargingSource()){
            case ChargingVia.USB:
                if(deviceCharging){
                    chargingSourceText.append("USB");
                }
                break;

            case ChargingVia.AC:
                if(deviceCharging){
                    chargingSourceText.append("AC");
                }
                break;

            case ChargingVia.WIRELESS:
                if(deviceCharging){
                    chargingSourceText.append("Wireless");
                }
                break;

            case ChargingVia.UNKNOWN_SOURCE:
                if(deviceCharging){
                    chargingSourceText.append("Unknown Source");
                }
                break;

            default:
                // An unlisted source code only goes to standard output and leaves the view
                // unchanged.
                System.out.println("Device charging via Unknown Source");
        }

        // GONE also removes the layout's space, so views below it move up.
        if(!deviceCharging){
            batteryChargingLayout.setVisibility(View.GONE);
        }

    }

    // Show BANNER ADS
    private void ShowBannerAds() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
