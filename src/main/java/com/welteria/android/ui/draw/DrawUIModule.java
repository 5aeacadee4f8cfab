package com.welteria.android.ui.draw;

/**
 * Dagger module for the drawing screens.
 */
public class DrawUIModule {

}
