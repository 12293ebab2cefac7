/*
 * Checks the launcher menu: it has one row per detail screen, each row's tap starts the screen at
 * the same position, and READ_PHONE_STATE is requested only when it is not yet granted.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tapOnEachEntryStartsItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        Class<?>[] expected = {ImeiActivity.class, DeviceInfo.class, SimInfo.class, BatteryInfo.class, MemoryInfo.class, NetworkInfo.class};
        assertEquals(expected.length, menu.getAdapter().getItemCount());

        for (int i = 0; i < expected.length; i++) {
            // A row's view holder exists only once the row is laid out. Scrolling and then
            // draining the main looper makes findViewHolderForAdapterPosition return non-null for
            // rows below the first screenful.
            menu.scrollToPosition(i);
            shadowOf(activity.getMainLooper()).idle();
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity that its own click started.
            assertEquals(expected[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void asksForPhoneStateOnlyWhenNotGranted() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A new activity created after the grant must make no request, so the last request is
        // null.
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getLastRequestedPermission());
    }
}
