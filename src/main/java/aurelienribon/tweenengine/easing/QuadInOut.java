package aurelienribon.tweenengine.easing;

final class QuadInOut extends QuadEquation {
    @Override
    public final float compute(float t) {
        if ((t = t*2) < 1) {
        	float f = 0.5f * t;
            return f * t;	
        }
        float f = -0.5f;
        return f * (((t-1)*(t-3)) - 1);
    }
    @Override
    public final String toString() {return "Quad.INOUT";}
}
