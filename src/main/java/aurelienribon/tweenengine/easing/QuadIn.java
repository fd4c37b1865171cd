package aurelienribon.tweenengine.easing;

final class QuadIn extends QuadEquation {
    @Override
    public final float compute(float t) {
        return t * t;
    }
    @Override
    public final String toString() {return "Quad.IN";}
}
