package com.telrorix.star;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the native game's side of StarActivity.setPoint (the native game is not rebuilt):
 * records and prints each value it gets.
 */
@Implements(StarActivity.class)
public class ShadowStarActivity extends ShadowActivity {
    public static final List<Integer> points = new ArrayList<Integer>();

    @Implementation
    protected static void setPoint(int point) {
        points.add(point);
        System.out.println("setPoint " + point);
    }
}
