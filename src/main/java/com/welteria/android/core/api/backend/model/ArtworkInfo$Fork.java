/*
 * Serializable link to the artwork this one was forked from; the constructor leaves id 0 and url
 * empty.
 */
package com.welteria.android.core.api.backend.model;

import java.io.Serializable;

public class ArtworkInfo$Fork implements Serializable {
        public final long id;
        public final String url;

        public ArtworkInfo$Fork() {
            this.id = 0;
            this.url = "";
        }
    }
