/*
 * Stand-in for Material's CornerSize interface under the name the code gives it (the shrinker's
 * merge): a corner size worked out from a shape's bounds, handed on to the served interface.
 */
package material.shape;

public interface ProxyConfigRewriter extends com.google.android.material.shape.CornerSize {
}
