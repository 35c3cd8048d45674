// Stand-in for androidx.media3 (Google's Maven only): what an export was asked to produce.
package androidx.media3.transformer;

public final class Composition {
}
