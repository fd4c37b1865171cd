/*
 * Callback owned by one Coin: when that coin's collect timeline completes it sets the coin's body
 * user data to "destroy", and every other event changes nothing.
 */
package com.talroren.offroadkings.entities;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CoinTweenListener implements TweenCallback {
    final Coin owner;

    CoinTweenListener(Coin coin) {
        owner = coin;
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
