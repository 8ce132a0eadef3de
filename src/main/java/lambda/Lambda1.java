/*
 * The app's name for a callback of one argument; it is a functions.OneArgAction.
 */
package lambda;

public interface Lambda1 extends functions.OneArgAction {
}
