/*
 * The app's name for a callback of two arguments (a Function2), most often a composable content
 * lambda taking (Composer, changed). It extends ka.n_2 so that an implementer can be handed to any
 * code that takes a Function2.
 */
package functions;

public interface TwoArgAction extends ka.n_2 {
}
