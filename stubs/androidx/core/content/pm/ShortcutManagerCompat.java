// Stand-in for androidx.core's ShortcutManagerCompat (Google's Maven only): the platform ShortcutManager.
package androidx.core.content.pm;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ShortcutManager;

public class ShortcutManagerCompat {
    public static boolean isRequestPinShortcutSupported(Context context) {
        return context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported();
    }

    public static boolean requestPinShortcut(Context context, ShortcutInfoCompat shortcut, IntentSender callback) {
        return context.getSystemService(ShortcutManager.class).requestPinShortcut(shortcut.toShortcutInfo(), callback);
    }
}
