/*
 * Stand-in for the ad SDK's error type (the real SDK can't be had here).
 */
package cn.domob.android.ads;

public class u {
}
