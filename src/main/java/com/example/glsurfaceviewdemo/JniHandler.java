/*
 * Declares the Java bindings to the native SDKWrapper library and the static callback methods that
 * take messages from it. A static block loads the library when the class initializes. Most native
 * calls pass their parameters as strings and work on long handles: se_create_device yields a
 * connection id for login, preview, playback, talk and search, and the calls that start a session
 * return a long id for the matching stop, record or seek calls. Seven of the callbacks cast their
 * userdata to JniCallback and forward the message; the rest only log it or do nothing.
 */
package com.example.glsurfaceviewdemo;

import android.util.Log;
import android.view.Surface;

public class JniHandler {

	/**
	 * Tag for every Log.i line written by the callback methods below.
	 */
	private static final String TAG = "JniHandler";
	static {
		// If the library is missing, the error is swallowed, so the class stays usable in Java and
		// only a native call raises UnsatisfiedLinkError; without the catch, class initialization
		// would fail and every later use of the class would raise NoClassDefFoundError.
		try {
			// The platform maps this name to the shared object libSDKWrapper.so.
			System.loadLibrary("SDKWrapper");
		}catch(UnsatisfiedLinkError e) {
			// native library not available; calls will fail later
		}	
	}

	public static native void se_enable_console_log(boolean enable);

	/*** SDK***/
	public static native int se_sdk_wrapper_init(String param);
	/**
	 * Counterpart of se_sdk_wrapper_init; both take a string parameter and return an int status.
	 */
	public static native int se_sdk_wrapper_uninit(String param);

	/*** device ***/
	public static native long se_create_device();
	/**
	 * Takes the connection id that se_create_device returned.
	 */
	public static native int se_destroy_device(long connid);

	/**
	 * @param param json
	 * */
	public static native int se_device_login(long connid,String param,Object userdata);

	/**
	 * Same parameters as se_device_login: connection id, JSON parameter string and userdata.
	 */
	public static native int se_device_login_ex(long connid,String param,Object userdata);

	public static native int se_device_logout(long connid);

	public static native int se_reset_connection(long connid);

	public static native String se_get_current_time(long connid);

	/**
	 * Numeric form of se_get_current_time, returned as a long instead of a string.
	 */
	public static native long se_get_current_time_millisecond(long connid);

	public static native String se_get_net_stream_info(long connid);

	public static native String se_get_stream_info(long connid);
	
	public static native int se_set_param(long connid,String key,String value);

	/**
	 * Reads back a value by key, the query side of se_set_param.
	 */
	public static native String se_query_param(long connid,String key);

	public static native String se_get_login_rsp(long connid);
	
	public static native int se_send_simple_command(long connid,int cmd,int channel,String param);

	/**
	 * The returned long is a session id of the kind taken by se_stop_preview, se_capture_picture,
	 * se_start_record and se_switch_stream_type.
	 */
	public static native long se_start_preview(long connid,String param,Object userdata);

	/**
	 * Variant that takes an android Surface directly instead of relying on the
	 * se_android_surface_* handles.
	 */
	public static native long se_start_preview_v1(long connid, String param, Surface surface, Object userdata);

	public static native long se_start_local_playback(String param,Object userdata);

	/**
	 * Adds a second object, multiUserData, to the local playback start.
	 */
	public static native long se_start_local_playback_v1(String param,Object userdata,Object multiUserData);

	public static native long se_start_remote_playback_v1(long connid, String param, Object userdata, Object multiUserData);

	public static native long se_start_local_playback_thumbnails(String param, Object userdata);

	public static native int se_stop_local_playback_thumbnails(long sessionid);

	/**
	 * The returned sync id is passed as syncid to se_sync_playback_add_session and
	 * se_sync_playback_del_session.
	 */
	public static native long se_start_sync_playback(String param);

	public static native long se_start_human_face_param(long connid,Object userdata);

	public static native int se_stop_human_face_param(long sessionid);

	public static native int se_send_human_face_param(long connid,String param) ;

	public static native long se_start_human_face_alarm_report(long connid, Object userdata);

	public static native int se_stop_human_face_alarm_report(long sessionid);

	public static native int se_sync_playback_add_session(long syncid,long sessionid);

	public static native int se_sync_playback_del_session(long syncid,long sessionid);
	
	/**
	 * Takes a session id and a long time value.
	 */
	public static native int se_input_local_playback_time(long sessionid,long time);

	public static native int se_switch_stream_type(long sessionid,String param);
	
	public static native int se_set_play_mode(long sessionid,String param);

	public static native int se_capture_picture(long sessionid,String filename);	
	
	public static native int se_start_record(long sessionid,String filename);
	
	public static native int se_stop_record(long sessionid);

	public static native int se_video_mouse_event(float x, float y, float value, int action, long param);

	public static native int se_ptz_control(long connid,String param);

	public static native int se_new_ptz_control(long sessionid,String param);

	public static native int se_fisheye_ptz_control(long sessionid,String param);

	public static native int se_stop_preview(long sessionid);

	public static native int se_remote_test(long connid, int param,String path,Object userdata);

	public static native int se_set_video_proportion(long p,String param);
	public static native int se_set_fishsye_mode(long p,int mode);
	
	public static native int se_open_sound(long p);

	public static native int se_set_mute_on(long p);

	public static native int se_set_mute_off(long p);

	public static native int se_close_sound(long p);

	public static native int se_set_volume(long p,int v);

	public static native boolean se_window_in_zoom_status(long p);

	public static native int se_window_set_scale_size(long p,float scale);

	public static native	long se_start_talk_to_device(long connid,String param,Object userdata);

	public static native	long se_start_talk_to_channel(long connid,String param,Object userdata);

	public static native int se_stop_talk(long p);

	/*** search ***/
	public static native int se_search_device(String param,Object userdata);
	
	/**
	 * Returns a session id that se_stop_search_record takes; the day and month searches share that
	 * stop call.
	 */
	public static native long se_search_record_by_day(long connid,String param, Object userdata);

	public static native long se_search_record_by_month(long connid,String param, Object userdata);

	public static native int se_stop_search_record(long sessionid);

	/*** surface ***/
	public static native long se_android_surface_create();
	/**
	 * Counterpart of se_android_surface_create, taking the long that create returns.
	 */
	public static native int se_android_surface_destory(long p);

	/**
	 * Passes the new width and height plus a long object handle; se_android_surface_change_v1
	 * takes an android Surface instead.
	 */
	public static native int se_android_surface_change(long p,int width,int height,long obj);
	public static native int se_android_surface_draw(long p, long obj);
	
	public static native int se_android_surface_change_v1(long p,int width,int height,Surface surface);
	
	public static native int se_android_surface_set_user_param(long p,Object userdata);
	
	public static native int se_android_surface_destroy_user_param(long p);
	
	/*** utils ***/
	public static native int se_modify_device(String param);
	
	public static native int se_init_log(String param);

	public static native int se_init_log_ex(String param,Object userdata);
	
	/*** playback ***/
	public static native long se_start_remote_playback(long connid,String param, Object userdata);

	/**
	 * Download sessions started here or by file are stopped through se_stop_download.
	 */
	public static native long se_start_download_by_time(long connid,String param, Object userdata);

	public static native long se_start_download_by_file(long connid,String param, Object userdata);

	public static native int se_stop_download(long sessionid);
	
	public static native int se_stop_playback(long sessionid);
	
	public static native int se_seek_by_time(long connid,String param);
	
	public static native int se_seek_by_key_frame_index(long connid,int index);

	/**
	 * Works on a file name alone, with no connection or session id.
	 */
	public static native int se_get_file_key_frame_count(String filename);

	public static native String se_get_file_time(String filename);
	
	/*** playback thumbnails ***/
	public static native long se_start_playback_thumbnails_index(long connid, String param,Object userdata);
	
	public static native long se_start_playback_thumbnails(long sessionid,String filename,Object userdata);
	public static native int se_delete_playback_thumbnails(long sessionid,String param);
	
	public static native int se_stop_playback_thumbnails(long sessionid);

	/*** callback ***/
	public static void preview_callback(String msg,Object userdata) {
		// The cast makes userdata required to implement JniCallback; another type throws
		// ClassCastException and null throws NullPointerException, in both cases after the message
		// has been logged.
		Log.i(TAG,"preview_callback:" + msg);
		((JniCallback)userdata).preview_callback(msg);
	}
	
	public static void playback_callback_remote(String msg,Object userdata) {
		// Same cast-and-forward pattern as preview_callback, sent to
		// JniCallback.playback_callback_remote.
		Log.i(TAG,"playback_callback_remote:" + msg);
		((JniCallback)userdata).playback_callback_remote(msg);
	}
	
	/**
	 * Only logged; userdata is not forwarded, so a JniCallback receives no local playback events.
	 */
	public static void playback_callback_local(String msg, Object userdata) {
		Log.i(TAG,"playback_callback_local:" + msg);
	}
	
	/**
	 * The byte array is ignored.
	 */
	public static void local_thumbnails_callback(byte []info, Object userdata) {
	}
	
	public static void talk_callback(String msg, Object userdata) {
		Log.i(TAG,"talk_callback:" + msg);
	}
	
	public static void connction_callback(String msg,Object userdata) {
		// Forwarded to JniCallback.connction_callback after the same cast.
		Log.i(TAG,"connction_callback:" + msg);
		((JniCallback)userdata).connction_callback(msg);
	}
	
	public static void alarm_callback(String msg,String ext,Object userdata) {
		// Only msg is logged, and ext is passed on as the connid argument of
		// JniCallback.alarm_callback.
		Log.i(TAG,"alarm_callback:" + msg);
		((JniCallback)userdata).alarm_callback(msg,ext);
	}
	
	public static void search_device_callback(String msg,Object param) {
		// Here the userdata arrives as param, but the cast to JniCallback works the same way.
		Log.i(TAG,"search_device_callback:" + msg);
		((JniCallback)param).search_device_callback(msg);
	}
	
	public static void search_record_month_callback(String msg,Object param) {
		// Forwards to the month handler; the day handler sits just below.
		Log.i(TAG,"search_record_month_callback:" + msg);
		((JniCallback)param).search_record_month_callback(msg);
	}
	
	public static void search_record_day_callback(String msg,Object param) {
		Log.i(TAG,"search_record_day_callback:" + msg);
		((JniCallback)param).search_record_day_callback(msg);
	}

	/**
	 * Download progress is only logged and not forwarded.
	 */
	public static void download_callback_by_time(String msg, Object param) {
		Log.i(TAG,"download_callback_by_time:" + msg);
	}

	public static void download_callback_by_file(String msg, Object param) {
		Log.i(TAG,"download_callback_by_file:" + msg);
	}

	public static void playback_thumbnails_callback(String msg, Object param) {
		Log.i(TAG,"playback_thumbnails_callback:" + msg);
	}

	public static void remote_test_callback(int result,String value, Object param) {
		// The int result is not logged; only value appears in the log line.
		Log.i(TAG,"remote_test_callback:" + value);
	}

	/**
	 * Zoom info is discarded.
	 */
	public static void zoom_callback(String info, Object param) {
	}

	public static void log_sink_callback(String str,Object param) {
		// Writes each string from the native log sink to the Android log under TAG.
		Log.i(TAG,"log_sink_callback:" + str);
	}

	/**
	 * Empty body, so human face parameter status messages are dropped.
	 */
	public static void human_face_param_status_callback(String str,Object param) {
	}

	public static void human_face_param_data_callback(byte[] data, Object param) {

	}

	/**
	 * Empty body, so human face alarm report status messages are dropped.
	 */
	public static void human_face_alarm_report_status_callback(String str,Object param) {

	}

	/**
	 * Empty body, so alarm report data never reaches a JniCallback.
	 */
	public static void human_face_alarm_report_data_callback(String str,Object param) {

	}

}
