// Stand-in for androidx.media3's Transformer (Google's Maven only). The host has no media codecs,
// so every export fails: the listeners hear onError on the looper the transformer was built on,
// and the output file is never written.
package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Transformer {

    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    private final List<Listener> listeners;
    private final Handler handler;

    private Transformer(List<Listener> listeners, Looper looper) {
        this.listeners = listeners;
        this.handler = new Handler(looper);
    }

    public void start(EditedMediaItem editedMediaItem, String path) {
        Composition composition = new Composition();
        ExportResult result = new ExportResult();
        ExportException error = new ExportException("No decoder for " + editedMediaItem.mediaItem.uri + " on this host",
                ExportException.ERROR_CODE_DECODER_INIT_FAILED);
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onError(composition, result, error);
            }
        });
    }

    public static final class Builder {
        private final List<Listener> listeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            Looper looper = Looper.myLooper();
            return new Transformer(new ArrayList<>(listeners), looper != null ? looper : Looper.getMainLooper());
        }
    }
}
