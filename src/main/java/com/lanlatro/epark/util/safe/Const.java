/*
 * Holds a process-wide, mutable screen-off flag in a static field.
 */
package com.lanlatro.epark.util.safe;

public class Const {

    public static boolean SCREEN_OFF;

}
