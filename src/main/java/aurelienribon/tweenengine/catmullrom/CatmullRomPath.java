package aurelienribon.tweenengine.catmullrom;

import aurelienribon.tweenengine.TweenPath;

public final class CatmullRomPath implements TweenPath{

	public CatmullRomPath() {}

	@Override
	public float compute(float t, float[] points, int pointCount) {
		int o = (int)Math.floor((pointCount-1) * t);
        o = Math.min(Math.max(o, 0), pointCount-2);
        float u = (pointCount-1)*t - o;

        t = u;

        // the first and last segments repeat their end point as the outer control point
        if (o == 0) {
        	return catmullRom(points[0], points[0], points[1], points[2], t);
        }

        if (o == pointCount-2) {
        	float t0 = points[pointCount-3];
        	float t1 = points[pointCount-2];
        	float t2 = points[pointCount-1];
        	float c = points[pointCount-1];
        	return catmullRom(t0, t1, t2, c, t);
        }

        float p0 = points[o-1];
        float p1 = points[o];
        float p2 = points[o+1];
        float p3 = points[o+2];
        return catmullRom(p0, p1, p2, p3, t);
	}

	// Catmull-Rom segment between p1 and p2, written in Hermite basis form
	private static float catmullRom(float p0, float p1, float p2, float p3, float t) {
        float s0 = (2 * t * t * t) - (3 * t * t) + 1;
        float t1 = (3 * t * t) -(2 * t * t * t);
        float f = (p2 - p0) * 0.5f * (t * t * t - 2 * t * t + t);
        f += (s0 * p1) + (t1 * p2);
        return f + (p3 - p1) * 0.5f * (t * t * t - t * t);
	}
}
