/*
 * Dagger provider binding for TwitterAPI. attach asks the linker for the OAuth consumer, HTTP
 * client and Context bindings, and get resolves all three and passes them to the module's
 * providerTwitterAPI. attach must run before get, because until then the three binding fields are
 * null and get would throw.
 */
package com.welteria.android.core.api.twitter;

import android.content.Context;

import com.welteria.android.core.common.retrofit.oauth.RetrofitHttpOAuthConsumer;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TwitterAPIModule$$ModuleAdapter$ProviderTwitterAPIProvidesAdapter extends ProvidesBinding
    implements Provider
{
    private final TwitterAPIModule module;
    /**
     * Set only in attach, together with the two fields below.
     */
    private Binding<RetrofitHttpOAuthConsumer> consumerBinding;
    private Binding<OkHttpClient> clientBinding;
    private Binding<Context> contextBinding;
    
    @Override
    public final Object get() {
        // Dependencies are resolved in the order of the module method's parameters: consumer,
        // client, context.
        return module.providerTwitterAPI( consumerBinding.get(), clientBinding.get(), contextBinding.get() );
    }
    
    public TwitterAPIModule$$ModuleAdapter$ProviderTwitterAPIProvidesAdapter( TwitterAPIModule module ) {
        // Keyed by the TwitterAPI class name; true marks the binding singleton, and the last two
        // arguments name the providing module and method.
        super( "com.welteria.android.core.api.twitter.TwitterAPI", true, "com.welteria.android.core.api.twitter.TwitterAPIModule", "providerTwitterAPI" );
        this.module = module;
        setLibrary( false );
    }
    
    @Override
    public final void attach( Linker linker ) {
        // Each key is a fully qualified class name, and TwitterAPIModule is passed as the class
        // requesting the binding.
        consumerBinding = (Binding<RetrofitHttpOAuthConsumer>)linker.requestBinding( "com.welteria.android.core.common.retrofit.oauth.RetrofitHttpOAuthConsumer", TwitterAPIModule.class, getClass().getClassLoader() );
        clientBinding = (Binding<OkHttpClient>)linker.requestBinding( "com.squareup.okhttp.OkHttpClient", TwitterAPIModule.class, getClass().getClassLoader() );
        contextBinding = (Binding<Context>)linker.requestBinding( "android.content.Context", TwitterAPIModule.class, getClass().getClassLoader() );
    }
}
