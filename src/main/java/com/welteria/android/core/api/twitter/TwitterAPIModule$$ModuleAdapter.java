/*
 * Describes TwitterAPIModule to Dagger: newModule creates the module, and getBindings registers
 * its two provider bindings, the OAuth consumer and the TwitterAPI, each keyed by class name and
 * both sharing the one module instance passed in.
 */
package com.welteria.android.core.api.twitter;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class TwitterAPIModule$$ModuleAdapter extends ModuleAdapter
{
    /**
     * The single entry is a members-injection key for the Twitter authenticator, in the same
     * "members/" form the inject adapters use.
     */
    private static final String[] includes = new String[] {
        "members/com.welteria.android.core.auth.twitter.TwitterAuthenticator"
    };
    private static final Class<?>[] injects = new Class[] {
        
    };
    private static final Class<?>[] staticInjections = new Class[] {
        
    };
    
    @Override
    public final Object newModule() {
        return new TwitterAPIModule();
    }
    
    @Override
    public final void getBindings( BindingsGroup group, Object module ) {
        // The cast requires the object passed in to be a TwitterAPIModule, such as one returned by
        // newModule.
        TwitterAPIModule typedModule = (TwitterAPIModule)module;
        group.contributeProvidesBinding( "com.welteria.android.core.common.retrofit.oauth.RetrofitHttpOAuthConsumer", new TwitterAPIModule$$ModuleAdapter$ProvideOauthConsumerProvidesAdapter( typedModule ) );
        group.contributeProvidesBinding( "com.welteria.android.core.api.twitter.TwitterAPI", new TwitterAPIModule$$ModuleAdapter$ProviderTwitterAPIProvidesAdapter( typedModule ) );
    }
    
    public TwitterAPIModule$$ModuleAdapter() {
        super( TwitterAPIModule.class, includes, injects, false, staticInjections, false, false );
    }
}
