/*
 * Declares no providers; its injects and includes are listed in SubscriptionModule$$ModuleAdapter.
 */
package com.welteria.android.services.subscription;

public class SubscriptionModule {

}
