/*
 * The app's name for a callback that takes no argument and returns a value (a Function0). It
 * extends kotlin.jvm.functions.Function0<Object> so that an implementer can be handed to any code that takes a Function0.
 */
package functions;

public interface NoArgAction extends kotlin.jvm.functions.Function0<Object> {
}
