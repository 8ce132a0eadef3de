/*
 * Fixed width and height thresholds of 600 and 440, held as floats.
 */
package app.ui.compose;

public abstract class LayoutBreakpoints {
  public static final float BREAKPOINT_HEIGHT = (float)440;
  public static final float BREAKPOINT_WIDTH = (float)600;
}
