package aurelienribon.tweenengine.easing;

import aurelienribon.tweenengine.TweenEquation;

public abstract class QuadEquation extends TweenEquation {
    public final static QuadEquation IN = new QuadIn();
    public final static QuadEquation OUT = new QuadOut();
    public final static QuadEquation INOUT = new QuadInOut();
}
