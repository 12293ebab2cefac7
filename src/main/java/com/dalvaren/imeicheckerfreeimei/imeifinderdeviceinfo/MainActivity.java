/*
 * Builds the launcher menu: a vertical list of six images, each of which starts one detail screen
 * when tapped. The items list and the screens array are parallel, so the position that a
 * MenuAdapter click reports picks both the image shown and the activity started. READ_PHONE_STATE
 * is requested at launch when it is missing, and the menu is built without waiting for the answer.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: a menu of six images, each opening the screen at its position.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    List<Item> items = new ArrayList<>();
    /**
     * Must keep the same order and length as the images added in onCreate, because a row with no
     * matching entry here would throw when tapped.
     */
    Class<?>[] screens = {ImeiActivity.class, DeviceInfo.class, SimInfo.class, BatteryInfo.class, MemoryInfo.class, NetworkInfo.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The IMEI and SIM screens show their values only once READ_PHONE_STATE is granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }

        items.add(new Item(R.drawable.imei));
        items.add(new Item(R.drawable.device));
        items.add(new Item(R.drawable.sim));
        items.add(new Item(R.drawable.battery));
        items.add(new Item(R.drawable.memory));
        items.add(new Item(R.drawable.network));

        MenuAdapter menuAdapter = new MenuAdapter(items);
        menuAdapter.setOnItemClickListener(new MenuAdapter.ImageViewHolder.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap on position 2, the third image, starts SimInfo.
                startActivity(new Intent(MainActivity.this, screens[position]));
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(menuAdapter);
    }
}
