package app.callback;

/**
 * Scan callback: a completion notice and a failure given as an int code.
 */
public interface ScanListener2 {
    void onComplete();
    void onFail(int code);
}
