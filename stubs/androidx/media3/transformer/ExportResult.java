// Stand-in for androidx.media3 (Google's Maven only): what an export produced.
package androidx.media3.transformer;

public final class ExportResult {
}
