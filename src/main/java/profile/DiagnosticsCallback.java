package profile;

/** Told the result of a profile install and its diagnostics. */
public interface DiagnosticsCallback {

    void onResultCode(int code, Object data);

    void onDiagnosticCompressed();
}
