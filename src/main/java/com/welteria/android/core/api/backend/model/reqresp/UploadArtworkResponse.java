/*
 * Response describing an artwork upload: the new id plus S3 upload data made of an action string
 * and a list of name/value fields.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import java.util.Collections;
import java.util.List;

public class UploadArtworkResponse extends BaseResponse {

    public final UploadAccessData response = null;

    public static class UploadAccessData {
        public final long id;
        public final S3UploadData s3UploadDict;

        /**
         * Defaults leave id at zero and the upload data null until filled otherwise.
         */
        private UploadAccessData() {
            id = 0L;
            s3UploadDict = null;
        }
    }

    public static class S3UploadData {
        public final String action = null;
        public final List<Param> fields = Collections.emptyList();
    }

    public static class Param {
        public final String name;
        public final String value;

        private Param() {
            name = "";
            value = "";
        }
    }
}
