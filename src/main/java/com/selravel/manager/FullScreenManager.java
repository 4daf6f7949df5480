/*
 * Holds two process-wide full-screen flags in static fields; each reset method sets its flag back
 * to false.
 */
package com.selravel.manager;

public class FullScreenManager {
    public static boolean isKjvMainActivityFullScreen=false;
    public static boolean isHomeReadFullScreen=false;
    public static void resetKjvMainActivity(){
        isKjvMainActivityFullScreen=false;
    }
    public static void resetHomeRead(){
        isHomeReadFullScreen=false;
    }

}
