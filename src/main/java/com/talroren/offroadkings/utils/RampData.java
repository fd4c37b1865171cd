/*
 * Reads a JSON body-shape file once into a map of ramp entries keyed by name, then builds Box2D
 * fixtures from a chosen entry on request. attachFixture scales every point and shifts it by the
 * ramp's scaled origin from getOrigin. It then hands each shape to attach, which creates the
 * fixture and frees the shape. The origin vector is one shared field, so every getOrigin call
 * overwrites the value an earlier caller holds.
 */
package com.talroren.offroadkings.utils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Ramp shapes read from a Physics Body Editor file. Each entry of "rigidBodies" has a "name", an
 * "origin" {x, y}, convex "polygons" (lists of {x, y}) and "circles" {cx, cy, r}, all measured in
 * image widths, so a scale of the drawn width gives world units.
 */
public final class RampData {

    /**
     * Whole JSON entries keyed by their "name"; when a name repeats, the last entry read wins.
     */
    private ObjectMap<String, JsonValue> ramps = new ObjectMap<String, JsonValue>();
    private Vector2 origin = new Vector2();

    public RampData(FileHandle file) {
        for (JsonValue ramp : new JsonReader().parse(file).get("rigidBodies")) {
            ramps.put(ramp.getString("name"), ramp);
        }
    }

    /**
     * Adds one fixture per polygon and circle of the named ramp, placed around its origin and
     * tagged with userData. The fixture definition's shape is replaced.
     */
    public void attachFixture(Body body, String name, FixtureDef fixtureDef, float scale, String userData) {
        // An unknown name gives null here, and getOrigin on the next line then fails with a
        // NullPointerException.
        JsonValue ramp = ramps.get(name);
        Vector2 start = getOrigin(name, scale);
        for (JsonValue polygon : ramp.get("polygons")) {
            // There are two floats per point, so a four-point polygon gives x0, y0 up to x3, y3.
            // Subtracting the origin makes it the body's local zero: point (0.5, 0.2) at scale 10
            // with origin (2, 1) lands at (3, 1).
            float[] vertices = new float[polygon.size * 2];
            int i = 0;
            for (JsonValue point : polygon) {
                vertices[i++] = point.getFloat("x") * scale - start.x;
                vertices[i++] = point.getFloat("y") * scale - start.y;
            }
            PolygonShape shape = new PolygonShape();
            shape.set(vertices);
            attach(body, shape, fixtureDef, userData);
        }
        for (JsonValue circle : ramp.get("circles")) {
            CircleShape shape = new CircleShape();
            shape.setPosition(new Vector2(circle.getFloat("cx") * scale - start.x, circle.getFloat("cy") * scale - start.y));
            shape.setRadius(circle.getFloat("r") * scale);
            attach(body, shape, fixtureDef, userData);
        }
    }

    private static void attach(Body body, Shape shape, FixtureDef fixtureDef, String userData) {
        // The same FixtureDef is reused for every polygon and circle, so its other settings apply
        // to all of them and only its shape changes from call to call.
        fixtureDef.shape = shape;
        body.createFixture(fixtureDef).setUserData(userData);
        // Box2D copies the shape into the fixture.
        shape.dispose();
    }

    /**
     * The named ramp's origin at the given scale. The same vector is returned by every call.
     */
    public Vector2 getOrigin(String name, float scale) {
        JsonValue point = ramps.get(name).get("origin");
        return origin.set(point.getFloat("x"), point.getFloat("y")).scl(scale);
    }
}
