// Stand-in for androidx.media3 (Google's Maven only): a media item with the edits asked for.
package androidx.media3.transformer;

import androidx.media3.common.MediaItem;

public final class EditedMediaItem {
    public final MediaItem mediaItem;
    public final boolean removeAudio;
    public final boolean removeVideo;

    private EditedMediaItem(MediaItem mediaItem, boolean removeAudio, boolean removeVideo) {
        this.mediaItem = mediaItem;
        this.removeAudio = removeAudio;
        this.removeVideo = removeVideo;
    }

    public static final class Builder {
        private final MediaItem mediaItem;
        private boolean removeAudio;
        private boolean removeVideo;

        public Builder(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        public Builder setRemoveAudio(boolean removeAudio) {
            this.removeAudio = removeAudio;
            return this;
        }

        public Builder setRemoveVideo(boolean removeVideo) {
            this.removeVideo = removeVideo;
            return this;
        }

        /**
         * Both flags may be true here, while media3 refuses to build an item with audio and video
         * both removed.
         */
        public EditedMediaItem build() {
            return new EditedMediaItem(mediaItem, removeAudio, removeVideo);
        }
    }
}
