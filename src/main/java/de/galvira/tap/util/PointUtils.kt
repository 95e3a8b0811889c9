package de.galvira.tap.util

import android.graphics.Point

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

fun getDistance(p1: Point, p2: Point): Double {
    return Math.sqrt(Math.pow(p1.x.toDouble() - p2.x, 2.0) + Math.pow(p1.y.toDouble() - p2.y, 2.0));
}

fun orderByDistanceTo(center: Point, points: ArrayList<Point>): ArrayList<Point> {
    // Sorts the passed list in place, nearest first.
    Collections.sort(points, Comparator<Point> { a, b -> getDistance(center, a).compareTo(getDistance(center, b)) })

    return points;
}

fun getMostDistancePoints(center: Point, points: ArrayList<Point>): Pair<Point, Point> {
    // Fewer than two points cannot form a pair.
    if (points.size < 2) {
        throw Exception("List needs to have at least two items")
    }

    // Reorders the caller's list as a side effect. The most distant points are last.
    orderByDistanceTo(center, points)

    return Pair(points[points.size - 1], points[points.size - 2])
}
