// Stand-in for the car app library's resources (androidx.car.app, Google's Maven only): the sample
// host allowlist the library ships.
package androidx.car.app;

public final class R {
    public static final class array {
        public static final int hosts_allowlist_sample = 0x7f030000;
    }
}
