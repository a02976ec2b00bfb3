package app.callback;

/**
 * Data callback: a start notice and a result given as an int code.
 */
public interface DataListener {
    void onDataStart();
    void onDataResult(int code);
}
