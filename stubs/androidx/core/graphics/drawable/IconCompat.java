// Stand-in for androidx.core's IconCompat (Google's Maven only): a resource icon over the platform Icon.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.drawable.Icon;

public class IconCompat {
    private final Context mContext;
    private final int mResId;

    private IconCompat(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }

    public static IconCompat createWithResource(Context context, int resId) {
        return new IconCompat(context, resId);
    }

    public int getResId() {
        return mResId;
    }

    public Icon toIcon() {
        return Icon.createWithResource(mContext, mResId);
    }
}
