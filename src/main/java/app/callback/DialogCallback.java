/*
 * Declares a method-less interface; implementing it requires no code at all.
 */
package app.callback;

public interface DialogCallback {
}
