/*
 * Declares an empty interface that adds no methods to implementing classes.
 */
package app.callback;

public interface EventHandler {
}
