/*
 * Retrofit endpoint for speech synthesis: it posts the text and voice as query parameters and
 * returns the raw response body.
 */
package com.manager.tts.serverinteraction;

import retrofit2.Call;

import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface TTSManagerServerInteraction {

	String URL = "https://tts.service.example/";

	@POST("tts?")
	Call<ResponseBody> textToAudio(@Query("text") String text, @Query("voice") String voice);

}
