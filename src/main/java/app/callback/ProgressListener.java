/*
 * Declares a callback that receives one integer progress value per call.
 */
package app.callback;

public interface ProgressListener {
    void onProgress(int progress);
}
