/*
 * A breakable crate. While intact it is one dynamic body carrying seven plank fixtures, and it
 * also holds seven inactive debris bodies, one per plank, that take over when it breaks. explode
 * is guarded by the intact flag; it plays a sound, hands the crate's pose and spin to the debris,
 * triples its velocity, deactivates the crate body and counts the break. draw shows either the
 * whole crate sprite or one sprite per piece, depending on broken. respawn readies a pooled box
 * for use and reset parks it; only respawn makes it breakable again.
 */
package com.talroren.offroadkings.entities;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.player.CareerStats;
import com.talroren.offroadkings.view.ScaledSprite;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Pool;

public final class CrashableBox implements Pool.Poolable {
    private Body body;
    private World world;

    private BodyDef bodyDef;
    private FixtureDef fixtureDef;
    private PolygonShape boxShape;
    private PolygonShape rightShape;
    private PolygonShape leftShape;
    private PolygonShape topShape;
    private PolygonShape bottomShape;
    private PolygonShape outerLeftShape;
    private PolygonShape outerRightShape;

    private boolean exploded;

    // One separate body per plank, only active once the box has broken
    private Body debrisBodyA;
    private Body debrisBodyB;
    private Body debrisBodyC;
    private Body debrisBodyD;
    private Body debrisBodyE;
    private Body debrisBodyF;
    private Body debrisBodyG;

    private Sprite bodySprite = new ScaledSprite(GameAssets.getInstance().box);

    /**
     * Three images cover the seven pieces: A is used for the top and bottom slats, B for the outer
     * uprights, and C for the middle three uprights.
     */
    private Sprite debrisSpriteA = new ScaledSprite(GameAssets.getInstance().obstacle1Region);
    private Sprite debrisSpriteB = new ScaledSprite(GameAssets.getInstance().obstacle3Region);
    private Sprite debrisSpriteC = new ScaledSprite(GameAssets.getInstance().obstacle4Region);

    /**
     * Only respawn sets this back to true, so a box returned through reset cannot break again
     * until it is respawned.
     */
    private boolean intact = true;
    private boolean broken = false;

    public CrashableBox(World world) {
        this.world = world;
        // These are half-extents, since setAsBox takes half the width and height, so each upright
        // plank is 0.13 wide and 0.41 tall.
        float width = 0.065f;
        float height = 0.205f;

        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        bodyDef.active = true;
        bodyDef.allowSleep = true;

        boxShape = new PolygonShape();
        topShape = new PolygonShape();
        bottomShape = new PolygonShape();
        leftShape = new PolygonShape();
        rightShape = new PolygonShape();
        outerLeftShape = new PolygonShape();
        outerRightShape = new PolygonShape();

        boxShape.setAsBox(width, height);

        fixtureDef = new FixtureDef();

        fixtureDef.density = 150.0f;
        fixtureDef.friction = 1.f;
        fixtureDef.restitution = 0.1f;

        fixtureDef.filter.groupIndex = 50;

        fixtureDef.shape = boxShape;

        // The body starts at the BodyDef's default origin with one centered box, so its world
        // center is (0, 0) and the offsets below work as local coordinates.
        body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);

        // Slats with half-width 5 × 0.065 = 0.325 span the whole crate. Their centers sit at
        // ±(0.205 + 0.06) = ±0.265, so their inner edges touch the uprights' ends at ±0.205.
        topShape.setAsBox(width * 5, 0.06f, new Vector2(body.getWorldCenter().x, body.getWorldCenter().y + height + 0.06f), 0);
        bottomShape.setAsBox(width * 5, 0.06f, new Vector2(body.getWorldCenter().x, body.getWorldCenter().y - height - 0.06f), 0);
        // Uprights sit at 0, ±0.13 and ±0.26. With half-width 0.065 each is 0.13 wide, so the five
        // abut edge to edge from -0.325 to 0.325.
        leftShape.setAsBox(width, height, new Vector2(body.getWorldCenter().x - width * 2, body.getWorldCenter().y), 0);
        rightShape.setAsBox(width, height, new Vector2(body.getWorldCenter().x + width * 2, body.getWorldCenter().y), 0);
        outerLeftShape.setAsBox(width, height, new Vector2(body.getWorldCenter().x - width * 4, body.getWorldCenter().y), 0);
        outerRightShape.setAsBox(width, height, new Vector2(body.getWorldCenter().x + width * 4, body.getWorldCenter().y), 0);

        // Each createFixture call reads the shape assigned just before it, so swapping
        // fixtureDef.shape between calls adds all six offset planks to the one crate body.
        fixtureDef.shape = topShape;
        body.createFixture(fixtureDef);
        fixtureDef.shape = bottomShape;
        body.createFixture(fixtureDef);
        fixtureDef.shape = leftShape;
        body.createFixture(fixtureDef);
        fixtureDef.shape = rightShape;
        body.createFixture(fixtureDef);
        fixtureDef.shape = outerLeftShape;
        body.createFixture(fixtureDef);
        fixtureDef.shape = outerRightShape;
        body.createFixture(fixtureDef);
        exploded = false;
        // The label reads "box" while the crate is intact; explode switches it to "destroyed", and
        // respawn and reset set it back.
        body.setUserData("box");

        BodyDef debrisBodyDef = new BodyDef();
        debrisBodyDef.type = BodyDef.BodyType.DynamicBody;
        debrisBodyDef.position.set(body.getPosition());
        debrisBodyDef.angle = body.getAngle();
        // Fixtures sharing a negative group never collide in Box2D, so the seven debris pieces
        // never collide with one another even though their shapes start out touching.
        fixtureDef.filter.groupIndex = -1;
        debrisBodyA = world.createBody(debrisBodyDef);
        fixtureDef.shape = boxShape;
        debrisBodyA.createFixture(fixtureDef);

        debrisBodyB = world.createBody(debrisBodyDef);
        fixtureDef.shape = topShape;
        debrisBodyB.createFixture(fixtureDef);

        debrisBodyC = world.createBody(debrisBodyDef);
        fixtureDef.shape = bottomShape;
        debrisBodyC.createFixture(fixtureDef);

        debrisBodyD = world.createBody(debrisBodyDef);
        fixtureDef.shape = outerLeftShape;
        debrisBodyD.createFixture(fixtureDef);

        debrisBodyE = world.createBody(debrisBodyDef);
        fixtureDef.shape = outerRightShape;
        debrisBodyE.createFixture(fixtureDef);

        debrisBodyF = world.createBody(debrisBodyDef);
        fixtureDef.shape = leftShape;
        debrisBodyF.createFixture(fixtureDef);

        debrisBodyG = world.createBody(debrisBodyDef);
        fixtureDef.shape = rightShape;
        debrisBodyG.createFixture(fixtureDef);

        // The fixtures hold copies of the shapes, so the shapes are not needed any more.
        boxShape.dispose();
        topShape.dispose();
        bottomShape.dispose();
        leftShape.dispose();
        rightShape.dispose();
        outerLeftShape.dispose();
        outerRightShape.dispose();

        // Debris stays out of the simulation until explode activates it, because an inactive body
        // takes no part in collisions or stepping.
        debrisBodyA.setActive(false);
        debrisBodyB.setActive(false);
        debrisBodyC.setActive(false);
        debrisBodyD.setActive(false);
        debrisBodyE.setActive(false);
        debrisBodyF.setActive(false);
        debrisBodyG.setActive(false);
    }

    public CrashableBox respawn(float x, float y) {
        // The angle is forced to 0, so a crate that broke while tipped comes back upright.
        body.setTransform(x, y, 0);
        body.setUserData("box");
        body.setActive(true);
        body.setAwake(true);
        broken = false;
        intact = true;
        exploded = false;
        // Debris from an earlier break is deactivated and put to sleep so it stops being
        // simulated; draw also stops showing it because broken is cleared above.
        debrisBodyA.setActive(false);
        debrisBodyB.setActive(false);
        debrisBodyC.setActive(false);
        debrisBodyD.setActive(false);
        debrisBodyE.setActive(false);
        debrisBodyF.setActive(false);
        debrisBodyG.setActive(false);
        debrisBodyA.setAwake(false);
        debrisBodyB.setAwake(false);
        debrisBodyC.setAwake(false);
        debrisBodyD.setAwake(false);
        debrisBodyE.setAwake(false);
        debrisBodyF.setAwake(false);
        debrisBodyG.setAwake(false);
        return this;
    }

    public void draw(SpriteBatch spriteBatch) {
        // Once broken, the crate sprite is hidden and each piece is drawn from its own debris
        // body.
        if (broken) {
            // Sprites use each piece's world center, not its body position. Every debris body's
            // origin is the crate's old position, and only the center of mass lies on the offset
            // plank. One sprite is posed and drawn, then re-posed for the next piece, so
            // debrisSpriteA draws the top slat and then the bottom one.
            debrisSpriteA.setPosition(debrisBodyB.getWorldCenter().x - debrisSpriteA.getWidth() / 2, debrisBodyB.getWorldCenter().y - debrisSpriteA.getHeight() / 2);
            // Box2D angles are radians, so a piece turned 0.5 rad is drawn rotated about 28.6
            // degrees.
            debrisSpriteA.setRotation(debrisBodyB.getAngle() * MathUtils.radiansToDegrees);
            debrisSpriteA.draw(spriteBatch);
            debrisSpriteA.setPosition(debrisBodyC.getWorldCenter().x - debrisSpriteA.getWidth() / 2, debrisBodyC.getWorldCenter().y - debrisSpriteA.getHeight() / 2);
            debrisSpriteA.setRotation(debrisBodyC.getAngle() * MathUtils.radiansToDegrees);
            debrisSpriteA.draw(spriteBatch);
            debrisSpriteB.setPosition(debrisBodyD.getWorldCenter().x - debrisSpriteB.getWidth() / 2, debrisBodyD.getWorldCenter().y - debrisSpriteB.getHeight() / 2);
            debrisSpriteB.setRotation(debrisBodyD.getAngle() * MathUtils.radiansToDegrees);
            debrisSpriteB.draw(spriteBatch);
            debrisSpriteB.setPosition(debrisBodyE.getWorldCenter().x - debrisSpriteB.getWidth() / 2, debrisBodyE.getWorldCenter().y - debrisSpriteB.getHeight() / 2);
            debrisSpriteB.setRotation(debrisBodyE.getAngle() * MathUtils.radiansToDegrees);
            debrisSpriteB.draw(spriteBatch);
            debrisSpriteC.setPosition(debrisBodyA.getWorldCenter().x - debrisSpriteC.getWidth() / 2, debrisBodyA.getWorldCenter().y - debrisSpriteC.getHeight() / 2);
            debrisSpriteC.setRotation(debrisBodyA.getAngle() * MathUtils.radiansToDegrees);
            debrisSpriteC.draw(spriteBatch);
            debrisSpriteC.setPosition(debrisBodyF.getWorldCenter().x - debrisSpriteC.getWidth() / 2, debrisBodyF.getWorldCenter().y - debrisSpriteC.getHeight() / 2);
            debrisSpriteC.setRotation(debrisBodyF.getAngle() * MathUtils.radiansToDegrees);
            debrisSpriteC.draw(spriteBatch);
            debrisSpriteC.setPosition(debrisBodyG.getWorldCenter().x - debrisSpriteC.getWidth() / 2, debrisBodyG.getWorldCenter().y - debrisSpriteC.getHeight() / 2);
            debrisSpriteC.setRotation(debrisBodyG.getAngle() * MathUtils.radiansToDegrees);
            debrisSpriteC.draw(spriteBatch);
        } else {
            bodySprite.setPosition(body.getWorldCenter().x - bodySprite.getWidth() / 2, body.getWorldCenter().y - bodySprite.getHeight() / 2);
            bodySprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
            bodySprite.draw(spriteBatch);
        }
    }

    @Override
    public void reset() {
        body.setUserData("box");
        debrisBodyA.setActive(false);
        debrisBodyB.setActive(false);
        debrisBodyC.setActive(false);
        debrisBodyD.setActive(false);
        debrisBodyE.setActive(false);
        debrisBodyF.setActive(false);
        debrisBodyG.setActive(false);
        debrisBodyA.setAwake(false);
        debrisBodyB.setAwake(false);
        debrisBodyC.setAwake(false);
        debrisBodyD.setAwake(false);
        debrisBodyE.setAwake(false);
        debrisBodyF.setAwake(false);
        debrisBodyG.setAwake(false);
        // The crate body is deactivated too, so a parked box takes no part in the world until
        // respawn reactivates it.
        body.setAwake(false);
        body.setActive(false);
        broken = false;
        exploded = false;
    }

    public Body getBody() {
        return body;
    }

    public void explode() {
        // The guard means a box breaks once per spawn: repeated calls play one sound and count one
        // box.
        if (intact) {
            if (SettingsManager.getInstance().isSoundEnabled()) {
                // MathUtils.random(0, 1) returns 0 or 1 with equal chance, which picks between the
                // two break sounds, both played at volume 0.2.
                if (MathUtils.random(0, 1) == 0) {
                    GameAssets.getInstance().crateBreakSound.play(0.2f);
                } else {
                    GameAssets.getInstance().crateBreakSound2.play(0.2f);
                }
            }

            body.setUserData("destroyed");
            debrisBodyA.setActive(true);
            debrisBodyB.setActive(true);
            debrisBodyC.setActive(true);
            debrisBodyD.setActive(true);
            debrisBodyE.setActive(true);
            debrisBodyF.setActive(true);
            debrisBodyG.setActive(true);
            debrisBodyA.setAwake(true);
            debrisBodyB.setAwake(true);
            debrisBodyC.setAwake(true);
            debrisBodyD.setAwake(true);
            debrisBodyE.setAwake(true);
            debrisBodyF.setAwake(true);
            debrisBodyG.setAwake(true);

            // Debris leaves three times faster than the crate moved, so a crate moving at (2, -1)
            // sends every piece off at (6, -3).
            Vector2 linearVelocity = new Vector2(body.getLinearVelocity().x * 3, body.getLinearVelocity().y * 3);

            // Each piece is placed at the crate's position and angle, and its shape offset puts
            // the part where it sat.
            debrisBodyA.setTransform(body.getPosition(), body.getAngle());
            debrisBodyA.setAngularVelocity(body.getAngularVelocity());
            debrisBodyA.setLinearVelocity(linearVelocity);

            debrisBodyB.setTransform(body.getPosition(), body.getAngle());
            debrisBodyB.setAngularVelocity(body.getAngularVelocity());
            debrisBodyB.setLinearVelocity(linearVelocity);

            debrisBodyC.setTransform(body.getPosition(), body.getAngle());
            debrisBodyC.setAngularVelocity(body.getAngularVelocity());
            debrisBodyC.setLinearVelocity(linearVelocity);

            debrisBodyD.setTransform(body.getPosition(), body.getAngle());
            debrisBodyD.setAngularVelocity(body.getAngularVelocity());
            debrisBodyD.setLinearVelocity(linearVelocity);

            debrisBodyE.setTransform(body.getPosition(), body.getAngle());
            debrisBodyE.setAngularVelocity(body.getAngularVelocity());
            debrisBodyE.setLinearVelocity(linearVelocity);

            debrisBodyF.setTransform(body.getPosition(), body.getAngle());
            debrisBodyF.setAngularVelocity(body.getAngularVelocity());
            debrisBodyF.setLinearVelocity(linearVelocity);

            debrisBodyG.setTransform(body.getPosition(), body.getAngle());
            debrisBodyG.setAngularVelocity(body.getAngularVelocity());
            debrisBodyG.setLinearVelocity(linearVelocity);

            // The crate body is switched off only after its position, angle and velocities have
            // been copied to the debris above.
            body.setActive(false);
            broken = true;
            intact = false;
            exploded = true;
            // Counted once per break, because intact is cleared just above.
            CareerStats.getInstance().incrementBoxes();
        }
    }
}
