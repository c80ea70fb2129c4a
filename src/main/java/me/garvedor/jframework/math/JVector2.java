/*
 * Wraps a native raylib Vector2 struct behind float getters and setters and adds distance and
 * addition helpers. Each add result is a newly allocated wrapper, and close releases the wrapped
 * struct, so the caller must close every vector it gets from add.
 */
package me.garvedor.jframework.math;

import com.raylib.Raylib;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class JVector2 implements AutoCloseable {
    private final Raylib.Vector2 jaylibVector;

    public JVector2(float x, float y) {
        jaylibVector = new Raylib.Vector2();

        jaylibVector.x(x);
        jaylibVector.y(y);
    }

    /**
     * Shares the given struct without copying it, so changes made through either side are seen by
     * both, and closing this wrapper closes that struct.
     */
    public JVector2(Raylib.Vector2 jaylibVector) {
        this.jaylibVector = jaylibVector;
    }

    public void setX(float x) {
        jaylibVector.x(x);
    }

    public void setY(float y) {
        jaylibVector.y(y);
    }

    public float getX() {
        return jaylibVector.x();
    }

    public float getY() {
        return jaylibVector.y();
    }

    public static JVector2 ZERO = new JVector2(0.0f, 0.0f);


    /**
     * Squares in float via distanceSquared and widens only for the root: points (0,0) and (3,4)
     * give 25, then 5.0.
     */
    public double distance(@NotNull JVector2 other) {
        return Math.sqrt(distanceSquared(other));
    }

    public float distanceSquared(@NotNull JVector2 other) {
        float dx = this.getX() - other.getX();
        float dy = this.getY() - other.getY();
        return dx * dx + dy * dy;
    }

    public JVector2 add(JVector2 other) {
        return new JVector2(this.getX() + other.getX(), this.getY() + other.getY());
    }

    public JVector2 add(float x, float y) {
        return new JVector2(this.getX() + x, this.getY() + y);
    }

    @Override
    public void close() throws Exception {
        jaylibVector.close();
    }

    @Override
    public String toString() {
        return "JVector2{" +
                "x=" + jaylibVector.x() +
                ", y=" + jaylibVector.y() +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        JVector2 jVector2 = (JVector2) object;
        // Equality and hashCode both defer to the wrapped struct, so they stay consistent with
        // each other.
        return Objects.equals(jaylibVector, jVector2.jaylibVector);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(jaylibVector);
    }
}
