package app.callback;

/**
 * Connect callback: a start notice and a result given as an int code.
 */
public interface ConnectListener2 {
    void onConnectStart();

    void onConnectResult(int code);
}
