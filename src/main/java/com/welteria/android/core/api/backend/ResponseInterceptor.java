/*
 * Holds the fixed list of response interceptors that ResponseInterceptorWrapper runs on each
 * emitted response; the list contains only the artwork-updating interceptor.
 */
package com.welteria.android.core.api.backend;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ResponseInterceptor {

    public interface Interceptor {

        void onResponse(Object response);
    }

    final List<Interceptor> interceptors;

    @Inject
    public ResponseInterceptor(UpdateLocalArtworkInterceptor updateLocalArtworkInterceptor) {
        interceptors = Arrays.asList(updateLocalArtworkInterceptor);
    }

}
