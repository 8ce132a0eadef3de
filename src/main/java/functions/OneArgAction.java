/*
 * The app's name for a callback of one argument (a Function1). It extends kotlin.jvm.functions.Function1<Object, Object> so that an
 * implementer can be handed to any code that takes a Function1.
 */
package functions;

public interface OneArgAction extends kotlin.jvm.functions.Function1<Object, Object> {
}
