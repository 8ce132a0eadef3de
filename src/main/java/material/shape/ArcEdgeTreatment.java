/*
 * Builds a corner path by resetting it with a radius scaled by the interpolation, a 180-degree
 * start and a 90-degree sweep. It then draws a straight line to a point on the x axis.
 */
package material.shape;

/**
 * A corner treatment that starts the corner path and ends it with a straight line.
 */
public final class ArcEdgeTreatment extends treatment.AIPlusStatusHolder {
  private static final float ANGLE_OF_INIT = 180;
  private static final float SWEEP_ANGLE = 90;

  @Override
  public final void getCornerPath(
          SortModeLambda shapePath,
          float angle,
          float interpolation) {
    final float arcRadius = interpolation * angle;
    final float startAngle = ANGLE_OF_INIT;
    final float sweepAngle = SWEEP_ANGLE;
    shapePath.reset(arcRadius, startAngle, sweepAngle);

    // sin(90°) is 1 and sin(0) is 0, so the line always ends at (arcRadius, 0). For example, angle
    // 8 with interpolation 0.5 gives radius 4 and the end point (4, 0).
    final double xCenter = arcRadius * Math.sin(Math.toRadians(90 + 0));

    final double yCenter = arcRadius * Math.sin(Math.toRadians(0));
    shapePath.lineTo((float) xCenter, (float) yCenter);
  }
}
