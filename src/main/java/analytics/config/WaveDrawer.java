/*
 * Traces a wave segment: it begins the path at radius amplitude × progress with angles 180 and 90,
 * then draws a line to a point at that radius.
 */
package analytics.config;

public final class WaveDrawer extends app.shape.ShapeDrawer {
    public WaveDrawer(int i) {
        super(i);
    }

    @Override
    public final void drawWave(PathBuilder paint, float progress, float amplitude) {
        paint.begin(amplitude * progress, 180.0f, 90.0f);
        // sin(90°) is 1 and sin(0°) is 0, so amplitude 10 and progress 0.5 end the line at (5, 0).
        float sin = (float) (Math.sin(Math.toRadians(90.0f)) * (double) amplitude * (double) progress);
        float sin2 = (float) (Math.sin(Math.toRadians(0.0f)) * (double) amplitude * (double) progress);
        paint.lineTo(sin, sin2);
    }
}
