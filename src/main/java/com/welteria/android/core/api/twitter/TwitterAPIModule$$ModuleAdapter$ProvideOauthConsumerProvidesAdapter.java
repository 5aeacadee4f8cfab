/*
 * Dagger provider binding for the OAuth consumer: it is keyed by the consumer's class name,
 * flagged singleton by the true argument, and on each get it delegates to the module's
 * provideOauthConsumer, using the module instance given at construction.
 */
package com.welteria.android.core.api.twitter;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TwitterAPIModule$$ModuleAdapter$ProvideOauthConsumerProvidesAdapter extends ProvidesBinding
    implements Provider
{
    private final TwitterAPIModule module;
    
    @Override
    public final Object get() {
        return module.provideOauthConsumer();
    }
    
    public TwitterAPIModule$$ModuleAdapter$ProvideOauthConsumerProvidesAdapter( TwitterAPIModule module ) {
        super( "com.welteria.android.core.common.retrofit.oauth.RetrofitHttpOAuthConsumer", true, "com.welteria.android.core.api.twitter.TwitterAPIModule", "provideOauthConsumer" );
        this.module = module;
        setLibrary( false );
    }
}
