/*
 * The app's name for a callback of one argument (a Function1). It extends ka.k_2 so that an
 * implementer can be handed to any code that takes a Function1.
 */
package functions;

public interface OneArgAction extends ka.k_2 {
}
