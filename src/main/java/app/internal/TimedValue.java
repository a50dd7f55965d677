/*
 * Pairs a looked-up string with the elapsedRealtime time of the lookup.
 */
package app.internal;

final class TimedValue {

	String value;
	long timestamp;

	TimedValue() {
	}
}
