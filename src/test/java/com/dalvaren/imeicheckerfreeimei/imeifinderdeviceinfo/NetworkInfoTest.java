/*
 * Checks the network screen for an active Wi-Fi connection. The test grants the network and Wi-Fi
 * state permissions and makes a connected TYPE_WIFI network the active one. It also gives
 * WifiManager a connection with a known SSID and link speed, all before the screen is created. It
 * then compares each row's full text.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkInfoTest {

    private static String text(NetworkInfo activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void wifiConnectionShowsTypeSpeedSsidAndMac() {
        Context context = RuntimeEnvironment.getApplication();
        // Normal permissions, which a device grants at install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf(wifiInfo).setLinkSpeed(433);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

        // Setup comes last so that the screen reads the faked state while it is created.
        NetworkInfo activity = Robolectric.setupActivity(NetworkInfo.class);

        assertEquals("Network Type: WIFI/WIFIMAX", text(activity, R.id.networkTypeText));
        // The link speed is shown as it was set, in Mbps.
        assertEquals("Wi-Fi Link Speed: 433 Mbps", text(activity, R.id.wifiSpeedText));
        // WifiInfo.getSSID returns a name that decodes as UTF-8 wrapped in double quotes, and the
        // screen shows it unchanged.
        assertEquals("SSID: \"HomeNet\"", text(activity, R.id.wifiSSIDText));
        // A device hides its hardware address from apps; the library then gives this fixed one
        assertEquals("MAC Address: 02:00:00:00:00:00", text(activity, R.id.macAddressText));
    }
}
