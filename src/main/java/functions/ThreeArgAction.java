/*
 * The app's name for a callback of three arguments (a Function3), most often a scoped composable
 * content lambda taking (scope, Composer, changed). It extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> so that an implementer can be
 * handed to any code that takes a Function3.
 */
package functions;

public interface ThreeArgAction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
