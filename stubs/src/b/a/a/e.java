/*
 * Stand-in for the analytics SDK's event type (the real SDK can't be had here).
 * It names the one event the app reports; no data is sent anywhere.
 */
package b.a.a;

public enum e {
	APP_START
}
