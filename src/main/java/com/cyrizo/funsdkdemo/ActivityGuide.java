package com.cyrizo.funsdkdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evneBex.funsdk.support.FunSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide screen: the list of its modules (title, then description when there is one); a tap on
 * a module that has a screen opens it, for the account's first device (FUN_DEVICE_ID, as
 * ControlCamera.openCameraView gives it) when there is one.
 */
public abstract class ActivityGuide extends Activity {

    protected abstract List<DemoModule> getGuideModules();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<DemoModule> modules = getGuideModules();
        List<String> titles = new ArrayList<>();
        for (DemoModule module : modules) {
            String title = getString(module.titleResId);
            titles.add(module.descResId == -1 ? title : title + "\n" + getString(module.descResId));
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Class<?> target = modules.get(position).activityClass;
            if (target != null) {
                Intent intent = new Intent(this, target);
                if (!FunSupport.getInstance().getDeviceList().isEmpty()) {
                    intent.putExtra("FUN_DEVICE_ID", FunSupport.getInstance().getDeviceList().get(0).getId());
                }
                startActivity(intent);
            }
        });
        setContentView(listView);
    }
}
