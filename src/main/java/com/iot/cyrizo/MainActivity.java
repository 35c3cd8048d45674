package com.iot.cyrizo;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.caltazo.Common.ICatConst;
import com.reactnativettlock.TtlockModule;
import com.tkporter.sendsms.SendSMSPackage;

import org.devio.rn.splashscreen.SplashScreen;

/**
 * Hosts the JS component "Cyrizo2020". It also creates the notification channels and asks for
 * Bluetooth permission.
 */
public class MainActivity extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript.
   * This is used to schedule rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "Cyrizo2020";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The splash is shown before super.onCreate, ahead of React view creation.
    SplashScreen.show(this,true);
    super.onCreate(savedInstanceState);
    //notification
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      Log.d("DEBUG456", "onCreate: hello hiep");
      // Each call registers the id "cyrizo_device_custom_" + name, for example
      // "cyrizo_device_custom_chuong1". Any name other than "default" needs a matching file in
      // res/raw.
      createNotificationChannel("default");
      createNotificationChannel("chuong1");
      createNotificationChannel("chuong2");
      createNotificationChannel("chuong3");
      createNotificationChannel("sound_smoke");
      createNotificationChannel("warning_sound");
      createNotificationChannelDownloadRecordCamera();
      requestPermissionBluetooth();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    // Every permission result, including request code 1 from requestPermissionBluetooth, is
    // forwarded to TtlockModule.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ReactInstanceManager mReactInstanceManager = getReactNativeHost().getReactInstanceManager();
    ReactContext mReactContext = mReactInstanceManager.getCurrentReactContext();
    if (mReactContext != null) {
      mReactContext.getNativeModule(TtlockModule.class).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * yêu cầu quyền của bluetooth dành cho android 12 trở lên
   */
  private void requestPermissionBluetooth() {
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      Log.d("DEBUG123", "requestPermissionBluetooth: \"PERMISSION_GRANTED\"");
      return;
    }

    // The request is made when either permission is denied.
    if(ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED ||
      ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED)
    {
      ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT} , 1);
      Log.d("DEBUG123", "requestPermissionBluetooth: \"PERMISSION_DENIED\"");
    } else {
      Log.d("DEBUG123", "requestPermissionBluetooth: \"PERMISSION_DENIED\"");
    }
  }

  //region Tạo kênh thông báo
  // tạo kênh mặc định cho thông báo ghi hình
  private void createNotificationChannelDownloadRecordCamera() {
    // This is called only inside the API 26 check in onCreate.
    String name = getString(R.string.channel_name);
    String description = getString(R.string.channel_description);
    int importance = NotificationManager.IMPORTANCE_DEFAULT;
    NotificationChannel channel = new NotificationChannel(ICatConst.CHANNEL_ID_DOWNLOAD_RECORD, name, importance);
    channel.setDescription(description);
    // Register the channel with the system; you can't change the importance
    // or other notification behaviors after this
    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    notificationManager.createNotificationChannel(channel);
  }
  //endregion

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void createNotificationChannel(String soundName) {
    CharSequence name = getString(R.string.app_name);
    String description = "";
    int importance = NotificationManager.IMPORTANCE_HIGH;
    NotificationChannel channel = new NotificationChannel("cyrizo_device_custom_" + soundName, name, importance);
    channel.setShowBadge(true);
    channel.setDescription(description);
    AudioAttributes audioAttributes = new AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_NOTIFICATION)
      .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
      .build();

    if(soundName.equals("default"))
    {
      channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);
    }
    else
    {
      channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/raw/" + soundName), audioAttributes);
    }
    channel.enableVibration(true);
    // Android reads this pattern as a 400 ms wait, then 400 ms of vibration.
    channel.setVibrationPattern(new long[]{400, 400});
    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

    // Register the channel with the system; you can't change the importance
    // or other notification behaviors after this
    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    notificationManager.createNotificationChannel(channel);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Activity results are forwarded so SendSMSPackage can receive the outcome of the SMS screen
    // it launched.
    SendSMSPackage.getInstance().onActivityResult(requestCode, resultCode, data);
  }

}
