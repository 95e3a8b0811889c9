package de.galvira.tap.util

import android.graphics.Point
import android.graphics.Rect

fun isColliding(circle1: Point, circle1radius: Int, circle2: Point, circle2radius: Int): Boolean {
    // Distances are squared in Int before the conversion to Double.
    val distX = circle1.x - circle2.x
    val distY = circle1.y - circle2.y
    val dist = Math.sqrt((distX * distX + distY * distY).toDouble())

    // Touching circles count as colliding. Radii 3 and 4 with centers 7 apart give true.
    return dist <= circle1radius + circle2radius
}

fun isColliding(r1: Rect, r2: Rect): Boolean {
    // True only when r2 lies entirely inside r1; partial overlap gives false.
    return r1.contains(r2)
}

// only checks that the two lines are not parallel
fun isCrossing(p1start: Point, p1end: Point, p2start: Point, p2end: Point): Boolean {
    // Cross product of the two direction vectors. It is zero for parallel or collinear lines and
    // for a zero-length segment.
    val denom = ((p2end.y - p2start.y) * (p1end.x - p1start.x) - (p2end.x - p2start.x) * (p1end.y - p1start.y))
    return (denom != 0);
}

fun isColliding(circle: Point, circle_radius: Int, rect: Rect): Boolean {
    // distances from the circle center to the rect center
    val distX = Math.abs(circle.x - (rect.left + rect.width() / 2))
    val distY = Math.abs(circle.y - (rect.top + rect.height() / 2))

    // The center is beyond the rect plus the radius on one axis, so there can be no overlap.
    if (distX > (rect.width() / 2 + circle_radius)) {
        return false;
    }

    if (distY > (rect.height() / 2 + circle_radius)) {
        return false;
    }

    // The center lies within the rect's horizontal span, and the check above bounds the vertical
    // gap, so the circle reaches an edge.
    if (distX <= (rect.width() / 2)) {
        return true;
    }

    if (distY <= (rect.height() / 2)) {
        return true;
    }

    // Only the corner case remains: compare the distance to the nearest corner against the radius.
    val dx = distX - rect.width() / 2
    val dy = distY - rect.height() / 2

    return (dx * dx + dy * dy <= (circle_radius * circle_radius));
}

fun isContaining(outer_circle: Point, outer_radius: Int, inner_circle: Point, inner_radius: Int): Boolean {
    // The centers may be at most outer_radius - inner_radius apart, the limit plus the inner
    // radius. An inner circle larger than the outer one cannot fit, so false is returned.
    val limes_radius = outer_radius - inner_radius * 2

    return outer_radius - inner_radius >= 0 && isColliding(outer_circle, limes_radius, inner_circle, inner_radius)
}
