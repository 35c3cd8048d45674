/*
 * Turns text into audio bytes by sending it to a remote speech service and passing the result to a
 * listener. The constructor builds a Retrofit client for the service interface. textToAudio then
 * strips punctuation, maps the voice enum to a lowercase string and queues the request. Its return
 * value only reports whether the request was queued. The audio arrives later through
 * OnTTSManagerListener.onTTSResult: code 0 with the bytes on success, or -1 with null data and
 * size 0 on any failure.
 */
package com.manager.tts;

import android.text.TextUtils;

import com.manager.tts.serverinteraction.TTSManagerServerInteraction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

/**
 *  这是一个只能文字转语音的类，合成后会拿到合成好的二进制 bytes
 */
public class TTSManager {

    private TTSManagerServerInteraction serverInteraction;
    private OnTTSManagerListener listener;

    /**
     * 去掉特殊字符
     *
     * @param tts               需要转语音的文字
     */
    private String removeSpecialChars(String tts) {
        // The class covers ASCII and full-width Chinese punctuation, so "Hi, there!" becomes "Hi
        // there" before trimming.
        try {
            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(tts);
            return m.replaceAll("").trim();
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        // Reached only when compiling or matching throws; the text then goes out unchanged.
        return tts;
    }

    public TTSManager(OnTTSManagerListener listener) {
        this.listener = listener;
        serverInteraction = new Retrofit.Builder()
                .baseUrl( TTSManagerServerInteraction.URL )
                .build()
                .create( TTSManagerServerInteraction.class );
    }

    /**
     * @param content           需要合成的语音的文本
     * @param voice             需要合成什么类型的音色
     *
     * 会调 OnTTSManagerListener，然后返回 字节数组
     * */
    public boolean textToAudio( String content, VOICE_TYPE voice ) {

        // Null or empty text returns false and the listener is never called; text made only of
        // removed characters still goes out as an empty query.
        if ( TextUtils.isEmpty( content ) )return false;
        content = removeSpecialChars( content );

        // Any value other than Female, including null, is sent as "male".
        String _voice = voice == VOICE_TYPE.Female ? "female" : "male";
        try {
            Call<ResponseBody> call = serverInteraction.textToAudio( content, _voice );
            call.enqueue( new Callback() {
                @Override
                public void onResponse(Call call, Response response ) {

                    // Every failure path reports -1, null and 0, so the listener sees one error
                    // shape.
                    if ( null == response ) {
                        listener.onTTSResult( -1, null, 0 );
                        return;
                    }

                    // Only exactly 200 counts as success; any other status, even another 2xx,
                    // reports -1.
                    if ( response.code() != 200 ) {
                        listener.onTTSResult( -1, null, 0 );
                        return;
                    }

                    ResponseBody body = (ResponseBody) response.body();
                    if ( null == body ) {
                        listener.onTTSResult( -1, null, 0 );
                        return;
                    }

                    try {

                        // The whole body is read into memory. If reading throws, the error is
                        // printed and the listener gets -1 for this request.
                        byte[] data = body.bytes();
                        int size = 0;
                        // A null array gives size 0, so size always matches data.
                        if (null != data) size = data.length;

                        listener.onTTSResult( 0, data, size );

                    } catch ( IOException e ) {
                        e.printStackTrace();
                        listener.onTTSResult( -1, null, 0 );
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable ) {
                    // Network errors and cancelled calls land here.
                    listener.onTTSResult( -1, null, 0 );
                }
            });
        } catch ( Exception e ) {
            // If creating or queuing the call throws, the method returns false and no callback
            // follows.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Receives every result of textToAudio, with ret 0 for success and -1 for failure.
     */
    public interface OnTTSManagerListener {

        /**
         * @param ret           错误码,如果为 0 表示合成成功, 为 -1 时 data 为 null
         * */
        void onTTSResult(int ret, byte[] data, int size );
    }

    public enum VOICE_TYPE {
        Male,
        Female
    }
}
