/*
 * Receives JSON-text events that JniHandler's callback methods forward from native code after
 * casting the userdata object they were given to this type.
 */
package com.example.glsurfaceviewdemo;

public interface JniCallback {

    void	preview_callback(String message_json);
    void	playback_callback_remote(String message_json);
    void	connction_callback(String message_json);
    void	alarm_callback(String alarm_json,String connid);
    void	search_device_callback(String infomation_json);
    void	search_record_day_callback(String infomation_json);
    void	search_record_month_callback(String infomation_json);

}
