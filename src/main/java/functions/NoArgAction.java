/*
 * The app's name for a callback that takes no argument and returns a value (a Function0). It
 * extends ka.a_2 so that an implementer can be handed to any code that takes a Function0.
 */
package functions;

public interface NoArgAction extends ka.a_2 {
}
