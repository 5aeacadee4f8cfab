/*
 * Supplies the Twitter API client: a singleton OAuth consumer, and a Retrofit adapter that signs
 * each request with that consumer over the shared OkHttp client, reads snake_case JSON, and
 * targets the endpoint from a string resource. The API provider takes the consumer as an argument,
 * so the consumer binding is resolved first.
 */
package com.welteria.android.core.api.twitter;

import android.content.Context;

import com.dapper.welteria.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welteria.android.core.common.retrofit.oauth.RetrofitHttpOAuthConsumer;
import com.welteria.android.core.common.retrofit.oauth.SigningOkClient;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class TwitterAPIModule {

    @Singleton
    RetrofitHttpOAuthConsumer provideOauthConsumer( ) {
        return new RetrofitHttpOAuthConsumer( "", "" );
    }

    @Singleton
    TwitterAPI providerTwitterAPI( final RetrofitHttpOAuthConsumer oAuthConsumer, final OkHttpClient client, final Context context ) {

        // Maps JSON names such as oauth_token to Java fields such as oauthToken.
        final Gson gson = new GsonBuilder()
                .setFieldNamingPolicy( FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES )
                .create();

        // OAuth tokens travel in the query and the response body, so nothing is logged
        final RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint( context.getString( R.string.server_twitter_url ) )
                .setClient( new SigningOkClient( client, oAuthConsumer ) )
                .setConverter( new GsonConverter( gson ) )
                .setLogLevel( RestAdapter.LogLevel.NONE )
                .build();

        // Retrofit builds a proxy for the interface; each call returns an Observable that sends
        // the request when subscribed.
        return adapter.create( TwitterAPI.class );
    }
}
