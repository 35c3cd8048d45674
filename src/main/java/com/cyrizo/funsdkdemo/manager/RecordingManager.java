/*
 * Records microphone audio as 8-bit mono PCM into a buffer sized for maxSeconds, on a thread
 * started by startRecording. The loop stops when stopRecording clears the flag, the buffer fills,
 * a read fails, or a newer thread has replaced this one. Each whole second reached is reported,
 * and the filled part of the buffer then goes to onComplete.
 */
package com.cyrizo.funsdkdemo.manager;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.nio.ByteBuffer;

/**
 * Records up to maxSeconds of 8 kHz, 8-bit mono PCM from the microphone on its own thread,
 * reporting each second and, at the end (time up or stopRecording), the recorded data.
 */
public class RecordingManager {

    public static final int SAMPLE_RATE = 8000;

    public interface OnRecordingListener {
        void onRecording(int seconds);

        void onComplete(ByteBuffer buffer, int dataSize);
    }

    private final OnRecordingListener mListener;
    private final int mMaxSeconds;
    private volatile boolean mRecording;
    private volatile Thread mThread;

    public RecordingManager(OnRecordingListener listener, int maxSeconds) {
        mListener = listener;
        mMaxSeconds = maxSeconds;
    }

    public synchronized void startRecording() {
        // A start while the flag is still set is ignored. After stopRecording, a new start may
        // begin while the old thread is still finishing.
        if (mRecording) {
            return;
        }
        mRecording = true;
        mThread = new Thread(this::record, "RecordingManager");
        mThread.start();
    }

    public synchronized void stopRecording() {
        mRecording = false;
    }

    private void record() {
        int minSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_8BIT), SAMPLE_RATE / 10);
        ByteBuffer data = ByteBuffer.allocate(SAMPLE_RATE * mMaxSeconds);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_8BIT, minSize);
        byte[] chunk = new byte[minSize];
        int lastSecond = 0;
        try {
            recorder.startRecording();
            // The mThread check ends an older thread when a stop is quickly followed by a start
            // that replaced it.
            while (mRecording && mThread == Thread.currentThread() && data.hasRemaining()) {
                // Reads never ask for more than the space left, so put cannot overflow the buffer.
                int n = recorder.read(chunk, 0, Math.min(chunk.length, data.remaining()));
                if (n < 0) {
                    break;
                }
                data.put(chunk, 0, n);
                // Seconds come from the bytes stored: 12000 bytes give 1 and 16000 give 2, so a
                // report is sent only when the whole-second count changes.
                int seconds = data.position() / SAMPLE_RATE;
                if (seconds != lastSecond) {
                    lastSecond = seconds;
                    mListener.onRecording(seconds);
                }
            }
        } finally {
            recorder.release();
        }
        synchronized (this) {
            // Only the current thread clears the flag, so an older thread ending late cannot stop
            // a newer recording.
            if (mThread == Thread.currentThread()) {
                mRecording = false;
            }
        }
        int size = data.position();
        // The flip sets the limit to the recorded length and the position to zero, so the listener
        // reads from the start.
        data.flip();
        mListener.onComplete(data, size);
    }
}
