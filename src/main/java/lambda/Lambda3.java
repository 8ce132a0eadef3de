/*
 * The app's name for a callback of three arguments; it is a functions.ThreeArgAction.
 */
package lambda;

public interface Lambda3 extends functions.ThreeArgAction {
}
