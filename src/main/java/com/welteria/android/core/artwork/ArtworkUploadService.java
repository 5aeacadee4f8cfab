/*
 * Uploads an image as a multipart form POST to the address named in the upload access data, then
 * reads the stored object's key from the reply. The form carries each server-supplied field in
 * order, then a fixed Content-Type field, then the file bytes. The body is built in memory and
 * sent synchronously with the injected HTTP client. A status other than 201, a parse failure or a
 * missing key all surface as ErrorUploadingArtworkException.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.model.reqresp.UploadArtworkResponse;
import com.squareup.mimecraft.Multipart;
import com.squareup.mimecraft.Part;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;

public class ArtworkUploadService {

    private final OkHttpClient okHttpClient;

    @Inject public ArtworkUploadService(final OkHttpClient aOkHttpClient) {
        okHttpClient = aOkHttpClient;
    }

    /**
     * Blocks the calling thread while the request runs; an IOException from writing the body or
     * from the call itself is thrown as is.
     */
    final String uploadArtwork(final UploadArtworkResponse.UploadAccessData aUploadAccessData,
                    final byte[] aFileBytes)
                    throws IOException {
        final Multipart.Builder multipartBuilder = new Multipart.Builder()
                        .type(Multipart.Type.FORM);

        // Server-supplied fields go first, each as a form-data part named after its param, e.g. a
        // param named key gets the disposition form-data; name="key".
        for (final UploadArtworkResponse.Param param : aUploadAccessData.s3UploadDict.fields) {
            final Part formField = new Part.Builder()
                            .body(param.value)
                            .contentDisposition(CONTENT_DISP_FORM + param.name + "\"")
                            .build();
            multipartBuilder.addPart(formField);
        }

        // Fixed form field named Content-Type with the value image/png, placed before the file.
        final Part contentTypeField = new Part.Builder()
                        .contentDisposition(CONTENT_TYPE_FORM)
                        .body(IMG_MEDIA_TYPE_STR)
                        .build();
        multipartBuilder.addPart(contentTypeField);

        // The file is added as the last field of the form
        final Part filePart = new Part.Builder()
                        .body(aFileBytes)
                        .contentDisposition(CONTENT_DISP_FORM + PARAM_FILE + PARAM_NO_NAME)
                        .contentType(IMG_MEDIA_TYPE_STR)
                        .build();
        // The file part's disposition assembles to form-data; name="file"; filename="", and its
        // declared type is image/png whatever bytes are passed.
        multipartBuilder.addPart(filePart);

        final Multipart multiPart = multipartBuilder.build();
        // The whole multipart body is written into memory so it can be sent as a byte array of
        // known length; the multipart's own Content-Type header, which carries the boundary, is
        // reused for both the body type and the request header.
        final ByteArrayOutputStream temp = new ByteArrayOutputStream();
        multiPart.writeBodyTo(temp);

        final RequestBody requestBody = RequestBody
                        .create(MediaType.parse(multiPart.getHeaders().get("Content-Type")),
                                        temp
                                                        .toByteArray());
        final Request request = new Request.Builder()
                        .url(aUploadAccessData.s3UploadDict.action)
                        .post(requestBody)
                        .header("Accept-Encoding", "gzip, deflate")
                        .header("Content-Type", multiPart.getHeaders().get("Content-Type"))
                        .build();

        final Response response = okHttpClient.newCall(request).execute();

        // Only 201 Created counts as success; for any other code, 200 included, the body is closed
        // before throwing and the response travels in the exception.
        if (response.code() != HttpURLConnection.HTTP_CREATED) {
            response.body().close();
            throw new ArtworkUploadService$ErrorUploadingArtworkException("Wrong status code != " + HttpURLConnection.HTTP_CREATED, response);
        }

        // The key-not-found exception thrown inside this try is itself caught below, so callers
        // see "Error parsing response." with that error as its cause.
        try {
            final String key =
                            new S3ResponseParser().parseKey(response.body().byteStream());
            if (key == null) {
                throw new ArtworkUploadService$ErrorUploadingArtworkException(
                                "Error parsing response. Key not found.", response);
            }
            return key;
        } catch (final Exception e) {
            throw new ArtworkUploadService$ErrorUploadingArtworkException("Error parsing response.",
                                                            e,
                                                            response);
        }
    }

    /**
     * Start of a form-data disposition; the field name and a closing quote are appended after it.
     */
    private static final String CONTENT_DISP_FORM = "form-data; name=\"";
    private static final String CONTENT_TYPE_FORM = "form-data; name=\"Content-Type\"";
    /**
     * Appended after CONTENT_DISP_FORM to close the field name and open the filename value, which
     * PARAM_NO_NAME then closes at once.
     */
    private static final String PARAM_FILE = "file\"; filename=\"";
    private static final String PARAM_NO_NAME = "\"";
    private static final String IMG_MEDIA_TYPE_STR = "image/png";
}
