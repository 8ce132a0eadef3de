/*
 * Another of the app's names for a three-argument callback; it is a ThreeArgAction.
 */
package functions;

public interface Function3 extends ThreeArgAction {
}
