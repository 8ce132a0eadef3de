/*
 * The app's name for a scoped composable content lambda (scope, Composer, changed) whose result is
 * discarded; it is a ThreeArgAction.
 */
package functions;

public interface EmptyResult extends ThreeArgAction {
}
