package app.callback;

/**
 * Data callback: a completion notice and a failure given as an int code.
 */
public interface DataListener {
    void onComplete();
    void onFail(int code);
}
