/*
 * Fakes the device state that the screens read before anything opens: a sticky battery intent and
 * the normal network permissions. The menu is then opened while READ_PHONE_STATE is still missing,
 * so it asks for that permission, and the grant follows the printout as a user's answer would.
 * Each row's tap yields an intent that Robolectric only records. So the loop builds and sets up
 * that activity itself before printing its texts, in menu order.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: runs the app in Robolectric as a user does, from the menu, and
 * prints each screen's texts. Named so that the normal test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        // A device always holds a sticky battery intent; Robolectric has none of its own.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));

        // Normal permissions, which a device grants at install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // This works only because the grant comes afterwards. If READ_PHONE_STATE were already
        // granted, getLastRequestedPermission would be null and this line would throw.
        System.out.println("Asked for: " + String.join(", ", shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // The user allows it
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        RecyclerView menu = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            // Scrolling and idling the main looper lays the row out so that its view holder
            // exists.
            shadowOf(main.getMainLooper()).idle();
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // The screen is built from the recorded intent and run through setup so that its texts
            // are filled before printing.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(classOf(next), next).setup();
            System.out.println("== " + screen.get().getClass().getSimpleName());
            print(screen.get().getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A ClassNotFoundException cannot be handled here, so it is rethrown unchecked and
            // fails the run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // Walks the tree depth-first over visible views only. A visible TextView, which includes
        // buttons, prints its text, and a group that is not visible hides its whole subtree.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
