/*
 * Makes direct HTTP calls to the backend with a user's token, for setup the screens need not
 * drive: patching the profile, creating a public artwork, setting an avatar and loading pages.
 * text is the single path for every request. It adds the Token header when a user is given, runs
 * the request synchronously on one shared client, and turns a non-2xx status or an I/O failure
 * into IllegalStateException. call parses the body as a JSON object, and publicArtwork chains four
 * requests in a fixed order.
 */
package com.welteria.android.login;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.welteria.android.TestApp;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubs.backend.StoredUser;

/** The test's own calls to the backend stand-in, as another device of a user would make them. */
public final class Rest {
  private static final MediaType JSON = MediaType.parse("application/json");
  /**
   * One client for every call in every test.
   */
  private static final OkHttpClient CLIENT = new OkHttpClient();

  private Rest() {
  }

  /** PATCH /me/ with the given JSON body, as the user. */
  public static void patchMe(StoredUser user, String json) {
    call(user, new Request.Builder().url(url("/me/")).patch(RequestBody.create(JSON, json)));
  }

  /** A finished public 8x8 artwork by the user; returns its id. */
  static long publicArtwork(StoredUser user) {
    // Step one creates an empty artwork and reads its id from the response object.
    long id = call(user, new Request.Builder().url(url("/artwork/")).post(RequestBody.create(JSON, "")))
        .getAsJsonObject("response").get("id").getAsLong();
    // Step two asks for the upload form: an action URL and a list of name/value fields.
    JsonObject upload = call(user, new Request.Builder().url(url("/artwork/" + id + "/uploadmedia/")))
        .getAsJsonObject("response").getAsJsonObject("s3_upload_dict");
    MultipartBuilder form = new MultipartBuilder().type(MultipartBuilder.FORM);
    // Every field is copied as given, and the file part is added after them, as S3 form uploads
    // need the fields before the file.
    upload.getAsJsonArray("fields").forEach(f -> form.addFormDataPart(
        f.getAsJsonObject().get("name").getAsString(), f.getAsJsonObject().get("value").getAsString()));
    form.addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/png"), png()));
    // Step three posts to the action URL as returned, not through url(). The answer is XML, so
    // text is used rather than call.
    String xml = text(user, new Request.Builder().url(upload.get("action").getAsString()).post(form.build()));
    // The Key element names the stored object. The result of find() is not checked, so group(1)
    // throws if there is none.
    Matcher key = Pattern.compile("<Key>(.*)</Key>").matcher(xml);
    key.find();
    // Step four points the artwork at the uploaded key and makes it public.
    call(user, new Request.Builder().url(url("/artwork/" + id + "/")).patch(RequestBody.create(JSON,
        "{\"new_s3_key\":\"" + key.group(1) + "\",\"is_private\":false,\"title\":\"avatar\"}")));
    return id;
  }

  /** Makes a public artwork of the user's and sets it as the user's avatar. */
  public static long giveAvatar(StoredUser user) {
    long id = publicArtwork(user);
    // avatar_id is sent as a bare JSON number.
    patchMe(user, "{\"avatar_id\":" + id + "}");
    return id;
  }

  /** The page at the URL, as a browser (the app's WebView) would load it. */
  static String page(String url) {
    // No Authorization header is sent, as with a page a browser loads.
    return text(null, new Request.Builder().url(url));
  }

  private static String url(String path) {
    return TestApp.servers().baseUrl() + path;
  }

  private static JsonObject call(StoredUser user, Request.Builder request) {
    return new JsonParser().parse(text(user, request)).getAsJsonObject();
  }

  public static String text(StoredUser user, Request.Builder request) {
    if (user != null) {
      // The header takes the form "Token <token>".
      request.header("Authorization", "Token " + user.token());
    }
    try {
      Response response = CLIENT.newCall(request.build()).execute();
      // The body is read before the status check, so a failure message carries it, for example
      // "400 " followed by the server's JSON.
      String body = response.body().string();
      if (!response.isSuccessful()) {
        throw new IllegalStateException(response.code() + " " + body);
      }
      return body;
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] png() {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // A blank 8x8 ARGB image, encoded as PNG in memory.
      ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", out);
      return out.toByteArray();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
