package com.talroren.offroadkings.entities;

import aurelienribon.tweenengine.k;

/**
 * Passed by Fuel to its collect timeline and bound to one pickup.
 */
final class FuelTweenListener implements k {
    final Fuel owner;

    FuelTweenListener(Fuel fuel) {
        owner = fuel;
    }

    @Override
    public final void a(int i) {
        // Only event 8 is handled, by tagging the pickup's body "destroy", and every other value
        // is ignored.
        switch (i) {
            // tween finished
            case 8:
                owner.body.setUserData("destroy");
                break;
            default:
                break;
        }
    }
}
