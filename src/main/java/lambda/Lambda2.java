/*
 * The app's name for a callback of two arguments; it is a functions.TwoArgAction.
 */
package lambda;

public interface Lambda2 extends functions.TwoArgAction {
}
