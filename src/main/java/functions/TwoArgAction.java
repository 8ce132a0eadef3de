/*
 * The app's name for a callback of two arguments (a Function2), most often a composable content
 * lambda taking (Composer, changed). It extends kotlin.jvm.functions.Function2<Object, Object, Object> so that an implementer can be handed to any
 * code that takes a Function2.
 */
package functions;

public interface TwoArgAction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
