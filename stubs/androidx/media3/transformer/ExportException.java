// Stand-in for androidx.media3 (Google's Maven only): why an export failed.
package androidx.media3.transformer;

public final class ExportException extends Exception {
    public static final int ERROR_CODE_DECODER_INIT_FAILED = 3001;

    public final int errorCode;

    public ExportException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
