/*
 * The app's name for a callback without arguments; it is a functions.NoArgAction.
 */
package lambda;

public interface Lambda0 extends functions.NoArgAction {
}
