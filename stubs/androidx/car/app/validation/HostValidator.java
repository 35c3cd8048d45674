// Stand-in for the car app library's HostValidator (androidx.car.app, Google's Maven only): which
// car hosts may bind the app. This machine's host is not on any allowlist, so only the allow-all
// validator (debuggable builds) lets it in.
package androidx.car.app.validation;

import android.content.Context;

public final class HostValidator {
    public static final HostValidator ALLOW_ALL_HOSTS_VALIDATOR = new HostValidator(true);

    private final boolean mAllowAll;

    private HostValidator(boolean allowAll) {
        mAllowAll = allowAll;
    }

    /** Whether this machine's car host may bind. */
    public boolean isValidHost() {
        return mAllowAll;
    }

    /** An allowlist of the known car hosts' packages and signatures, none of which is here. */
    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addAllowedHosts(int allowListResource) {
            return this;
        }

        public HostValidator build() {
            return new HostValidator(false);
        }
    }
}
