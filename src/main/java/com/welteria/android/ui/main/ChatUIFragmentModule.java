/*
 * Empty module whose adapter lists the chat UI fragments to inject.
 */
package com.welteria.android.ui.main;

public class ChatUIFragmentModule {}
