package com.appbrain;

/**
 * Stands in for the ad SDK's marker of classes whose names must survive shrinking (the offerwall's
 * script bridge).
 */
public interface KeepClass {
}
