/*
 * Reads the string tags stored as body user data and turns Box2D contacts into game events. A
 * vehicle sensor touching terrain or a bridge ends the race as a flip. When the player's vehicle
 * or wheels touch a coin or fuel body, that body is retagged "animate". A hard post-solve hit on a
 * box by player or AI bodies retags it "destroy". Tags are rewritten instead of bodies being
 * removed because Box2D does not allow the world to be changed from inside these callbacks.
 */
package com.talroren.offroadkings.terrain;

import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public final class GameContactListener implements ContactListener
{
    private GameWorld gameWorld;
    private RaceManager raceManager;


    public GameContactListener(GameWorld world)
    {
        gameWorld = world;
        raceManager = RaceManager.getInstance();
    }


    @Override
    public final void beginContact(Contact contact)
    {
        Fixture bodyA = contact.getFixtureA();
        Fixture bodyB = contact.getFixtureB();

        // A contact is ignored if either body has no user data. Tags are compared with equals, so
        // user data that is not one of these strings never matches.
        if (bodyA.getBody().getUserData() != null && bodyB.getBody().getUserData() != null)
        {
            // Each rule is written for both fixture orders because Box2D does not fix which
            // fixture is A. Only the vehicle's sensor fixture counts, so the solid chassis or
            // wheels resting on the ground never end the race.
            if (bodyA.getBody().getUserData().equals("vehicle") && bodyA.isSensor() && (bodyB.getBody().getUserData().equals("terrain") || bodyB.getBody().getUserData().equals("bridge"))) {
                RaceManager.getInstance().gameOver(GameMode.GameOverType.FLIP);
            }

            if ((bodyA.getBody().getUserData().equals("terrain") || bodyA.getBody().getUserData().equals("bridge")) && bodyB.getBody().getUserData().equals("vehicle") && bodyB.isSensor()) {
                RaceManager.getInstance().gameOver(GameMode.GameOverType.FLIP);
            }
            // Only the player's tags are matched here, not the AI ones. Once retagged, the body no
            // longer reads "coin", so contacts in later steps do not pick it up again.
            if ((bodyA.getBody().getUserData().equals("vehicle") || bodyA.getBody().getUserData().equals("wheels")) && bodyB.getBody().getUserData().equals("coin")) {
                bodyB.getBody().setUserData("animate");
            }
            if (bodyA.getBody().getUserData().equals("coin") && (bodyB.getBody().getUserData().equals("vehicle") || bodyB.getBody().getUserData().equals("wheels"))) {
                bodyA.getBody().setUserData("animate");
            }
            // Fuel follows the same rule as coins, and the "animate" retag also keeps the same can
            // from matching twice.
            if ((bodyA.getBody().getUserData().equals("vehicle") || bodyA.getBody().getUserData().equals("wheels")) && bodyB.getBody().getUserData().equals("fuel")) {
                bodyB.getBody().setUserData("animate");
            }
            if (bodyA.getBody().getUserData().equals("fuel") && (bodyB.getBody().getUserData().equals("vehicle") || bodyB.getBody().getUserData().equals("wheels"))) {
                bodyA.getBody().setUserData("animate");
            }
        }
    }


    @Override
    public final void endContact(Contact contact)
    {
    }


    @Override
    public final void preSolve(Contact contact, Manifold oldManifold)
    {
    }


    /**
     * Box hits are judged here and not in beginContact, because the solved normal impulses are
     * only known after the step's solver has run.
     */
    @Override
    public final void postSolve(Contact contact, ContactImpulse impulse)
    {
        Fixture bodyA = contact.getFixtureA();
        Fixture bodyB = contact.getFixtureB();
        if (bodyA.getBody().getUserData() != null && bodyB.getBody().getUserData() != null)
        {
            //CUTTING OBSTACLES TRIGGERS
            if (bodyA.getBody().getUserData().equals("box") && (bodyB.getBody().getUserData().equals("vehicle") || bodyB.getBody().getUserData().equals("wheels") || bodyB.getBody().getUserData().equals("ai_wheels") || bodyB.getBody().getUserData().equals("ai_vehicle")))
            {
                // Takes the largest normal impulse over the manifold's contact points. For
                // example, impulses of 30 and 62 give 62, which is above 50 and marks the box; a
                // hit of exactly 50 does not.
                int count = contact.getWorldManifold().getNumberOfContactPoints();
                float maxImpulse = 0;
                for (int i = 0; i < count; ++i)
                {
                    maxImpulse = Math.max(maxImpulse, impulse.getNormalImpulses()[i]);
                }
                if (maxImpulse > 50)
                {
                    bodyA.getBody().setUserData("destroy");
                }
            }

            // This mirrors the rule above for the case where the box is fixture B.
            if ((bodyA.getBody().getUserData().equals("vehicle") || bodyA.getBody().getUserData().equals("wheels") || bodyA.getBody().getUserData().equals("ai_wheels") || bodyA.getBody().getUserData().equals("ai_vehicle")) && bodyB.getBody().getUserData().equals("box"))
            {
                int count = contact.getWorldManifold().getNumberOfContactPoints();
                float maxImpulse = 0;
                for (int i = 0; i < count; ++i)
                {
                    maxImpulse = Math.max(maxImpulse, impulse.getNormalImpulses()[i]);
                }
                if (maxImpulse > 50)
                {
                    bodyB.getBody().setUserData("destroy");
                }
            }
        }
    }
}
