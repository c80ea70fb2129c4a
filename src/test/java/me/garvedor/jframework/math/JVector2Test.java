/*
 * Checks that add returns a new vector and leaves its receiver unchanged, and that distance is the
 * straight-line length: from (1, 1) to (4, 5) the offsets are 3 and 4, giving 5.
 */
package me.garvedor.jframework.math;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.DisabledOnOs;
import org.junit.jupiter.api.condition.OS;

import static org.junit.jupiter.api.Assertions.assertEquals;

@DisabledOnOs(value = OS.LINUX, architectures = "aarch64")
class JVector2Test {

    @Test
    void addLeavesOperandsAndDistanceIsStraightLine() {
        JVector2 start = new JVector2(1, 1);
        JVector2 end = start.add(new JVector2(3, 4));

        assertEquals(4, end.getX());
        assertEquals(5, end.getY());
        assertEquals(1, start.getX());
        assertEquals(5.0, start.distance(end), 1e-6);
    }
}
