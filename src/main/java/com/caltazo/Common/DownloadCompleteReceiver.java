/*
 * Rebroadcasts a received broadcast under the app's own action "com.caltazo.DOWNLOAD_COMPLETE",
 * copying only the DownloadManager download id, so receivers of that action learn which download
 * ended.
 */
package com.caltazo.Common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("DownloadComplete", "System broadcast received: " + intent.getAction());
        
        // A missing id extra yields -1, and that -1 is forwarded unchanged.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Log.d("DownloadComplete", "Download ID: " + downloadId);
        
        // Forward the download id via the app's custom action
        Intent localIntent = new Intent("com.caltazo.DOWNLOAD_COMPLETE");
        localIntent.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId);
        context.sendBroadcast(localIntent);
    }
}
