/*
 * The app's name for a callback of four arguments (a Function4), such as a pager page taking
 * (scope, page, Composer, changed). It extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> so that an implementer can be handed to any
 * code that takes a Function4.
 */
package functions;

public interface FourArgAction extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
