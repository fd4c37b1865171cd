package aurelienribon.tweenengine.easing;

final class QuadOut extends QuadEquation {
    @Override
    public final float compute(float t) {
        return -t * (t - 2);
    }
    @Override
    public final String toString() {return "Quad.OUT";}
}
