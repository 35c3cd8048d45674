// Stand-in for androidx.core's ShortcutInfoCompat (Google's Maven only): builds the platform ShortcutInfo.
package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import androidx.core.graphics.drawable.IconCompat;

public class ShortcutInfoCompat {
    private final ShortcutInfo mInfo;

    private ShortcutInfoCompat(ShortcutInfo info) {
        mInfo = info;
    }

    public ShortcutInfo toShortcutInfo() {
        return mInfo;
    }

    public static class Builder {
        private final ShortcutInfo.Builder mBuilder;

        public Builder(Context context, String id) {
            mBuilder = new ShortcutInfo.Builder(context, id);
        }

        public Builder setIntent(Intent intent) {
            mBuilder.setIntent(intent);
            return this;
        }

        public Builder setShortLabel(CharSequence label) {
            mBuilder.setShortLabel(label);
            return this;
        }

        public Builder setIcon(IconCompat icon) {
            mBuilder.setIcon(icon.toIcon());
            return this;
        }

        /**
         * Builds the platform ShortcutInfo directly, without the library's check that a non-empty
         * short label and an intent were set.
         */
        public ShortcutInfoCompat build() {
            return new ShortcutInfoCompat(mBuilder.build());
        }
    }
}
