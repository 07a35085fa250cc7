/*
 * Declares an empty interface; implementers take on no methods or obligations.
 */
package app.callback;

public interface ResultListener {
}
