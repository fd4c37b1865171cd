/*
 * Callback owned by one Fuel: when that fuel's collect timeline completes, its body's user data
 * becomes "destroy". Every other tween event falls to the default branch and changes nothing.
 */
package com.talroren.offroadkings.entities;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class FuelTweenListener implements TweenCallback {
    final Fuel owner;

    FuelTweenListener(Fuel fuel) {
        owner = fuel;
    }

    @Override
    public final void onEvent(int i, BaseTween<?> source) {
        switch (i) {
            // tween finished
            case TweenCallback.COMPLETE:
                owner.body.setUserData("destroy");
                break;
            default:
                break;
        }
    }
}
