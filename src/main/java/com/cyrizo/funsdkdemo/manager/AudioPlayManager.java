/*
 * Plays recorded PCM once through a streaming AudioTrack on a thread of its own, using the
 * recorder's sample rate and 8-bit mono layout. play copies the data, writes it one second at a
 * time, reports each elapsed second, and reports completion once the track is released.
 */
package com.cyrizo.funsdkdemo.manager;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

/**
 * Plays recorded 8 kHz, 8-bit mono PCM on its own thread, reporting each second and the end.
 */
public class AudioPlayManager {

    public interface OnAudioPlayListener {
        void onPlayTime(int seconds);

        void onPlayCompleted();
    }

    private final ByteBuffer mData;
    private final int mDataSize;
    private final OnAudioPlayListener mListener;

    public AudioPlayManager(ByteBuffer data, int dataSize, OnAudioPlayListener listener) {
        mData = data;
        mDataSize = dataSize;
        mListener = listener;
    }

    public void startPlay() {
        new Thread(this::play, "AudioPlayManager").start();
    }

    private void play() {
        byte[] pcm = new byte[mDataSize];
        // The duplicate has its own position, so rewinding it leaves the caller's buffer position
        // as it was.
        ByteBuffer copy = mData.duplicate();
        copy.rewind();
        copy.get(pcm, 0, Math.min(pcm.length, copy.remaining()));
        int rate = RecordingManager.SAMPLE_RATE;
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_8BIT, Math.max(AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_8BIT), rate / 10), AudioTrack.MODE_STREAM);
        try {
            track.play();
            // One byte is one sample, so each step writes one second of audio. For example, 20000
            // bytes at 8000 go out as 8000, 8000 and 4000 bytes, reporting 1, 2 and 3.
            for (int offset = 0; offset < pcm.length; offset += rate) {
                track.write(pcm, offset, Math.min(rate, pcm.length - offset));
                mListener.onPlayTime(offset / rate + 1);
            }
            track.stop();
        } finally {
            track.release();
        }
        mListener.onPlayCompleted();
    }
}
