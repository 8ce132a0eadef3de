/*
 * Another of the app's names for a one-argument callback; it is a OneArgAction.
 */
package functions;

public interface SingleArgFunction extends OneArgAction {
}
