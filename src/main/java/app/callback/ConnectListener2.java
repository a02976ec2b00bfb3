package app.callback;

/**
 * Connect callback: a completion notice and a failure given as an int code.
 */
public interface ConnectListener2 {
    void onComplete();

    void onFail(int code);
}
