/*
 * Single-method listener that is handed one int result through onResult.
 */
package e.h.b.callback;

public interface Callback {
    // 定义回调
    void onResult(int i);
}
