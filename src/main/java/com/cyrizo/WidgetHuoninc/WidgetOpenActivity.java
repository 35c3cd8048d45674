/*
 * Trampoline activity started by a pinned shortcut: it turns the device id extra into a deep link,
 * opens the main app package with it, and then closes itself.
 */
package com.cyrizo.WidgetHuoninc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.iot.cyrizo.R;

public class WidgetOpenActivity extends AppCompatActivity {
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached instead of onCreate when the shortcut intent arrives while this activity is on
        // top; it only logs.
        Log.d("DeepLinking", "new intent value==>"+intent.getData()+ "==== value===>");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_open);

        String url = "cyrizo://app/infoDevice/" + getIntent().getStringExtra(WidgetCyrizo.KEY_INTENT_SEND_DATA_ID);
        Uri uri = Uri.parse(url);
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.iot.cyrizo");
        if (launchIntent != null) {
            launchIntent.setAction(Intent.ACTION_VIEW);
            launchIntent.setData(uri);
            startActivity(launchIntent);//null pointer check in case package name was not found
            finish();
        }

    }

    @Override
    protected void onResume() {
        Log.d("DEBUG123","onResume: ");

        super.onResume();
    }
}
