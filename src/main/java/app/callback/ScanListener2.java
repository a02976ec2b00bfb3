package app.callback;

/**
 * Scan callback: a start notice and a result given as an int code.
 */
public interface ScanListener2 {
    void onScanStart();
    void onScanResult(int code);
}
