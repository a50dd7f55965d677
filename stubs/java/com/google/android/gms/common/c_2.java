package com.google.android.gms.common;

/**
 * Stand-in for an obfuscated Play services base class that the served play-services-basement
 * does not offer with an accessible constructor. It adds nothing.
 */
public class c_2 {
}
