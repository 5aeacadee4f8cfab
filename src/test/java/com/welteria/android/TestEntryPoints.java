package com.welteria.android;

/**
 * Lets a test take the app's own objects from the root graph: {@code graph().plus(new
 * TestEntryPoints()).get(type)} needs the type among a module's injects.
 */
public class TestEntryPoints {
}
