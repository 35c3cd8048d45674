/*
 * Callback contract for receiving a finished download's string data, a list of playback entries,
 * and buffer listener messages.
 */
package com.caltazo.UI.RNRSCameraView.Support;

import java.util.ArrayList;

public interface RSCameraViewCallback {
  void onCompleteDownload(String data);
  void onListPlayback(ArrayList<RSPlayback> args);
  void onListenerBuffer(String mess);
}
