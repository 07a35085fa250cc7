/*
 * Declares a callback that receives one integer value each time it is called.
 */
package app.callback;

public interface ValueListener {
    void onValueChanged(int value);
}
