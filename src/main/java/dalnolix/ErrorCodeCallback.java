/*
 * Single-method callback that receives an integer error code.
 */
package dalnolix;

public interface ErrorCodeCallback<T> {
    void onErrorCode(int errorCode);
}
