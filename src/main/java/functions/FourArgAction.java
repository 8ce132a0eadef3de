/*
 * The app's name for a callback of four arguments (a Function4), such as a pager page taking
 * (scope, page, Composer, changed). It extends ka.p_2 so that an implementer can be handed to any
 * code that takes a Function4.
 */
package functions;

public interface FourArgAction extends ka.p_2 {
}
