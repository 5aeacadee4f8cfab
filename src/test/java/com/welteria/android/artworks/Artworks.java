/*
 * Builds artworks on the stub backend over HTTP, signed in as their author, so the artwork tests
 * have data to find. create runs three steps in a fixed order. POST makes an empty artwork and
 * returns its id. The upload form from /uploadmedia/ then carries an 8×8 PNG to the address it
 * names. Finally PATCH sets the uploaded key, the title, the tags and the public flag. call is the
 * single path for every authenticated backend request, and userWithAvatar chains create and call
 * to give a new user an avatar.
 */
package com.welteria.android.artworks;

import com.google.gson.JsonElement;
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

import javax.imageio.ImageIO;

import stubs.backend.StoredUser;

/** Artworks made on the backend as their author does: POST /artwork/, upload the PNG, PATCH. */
final class Artworks {
  /**
   * One client serves every request, both the backend calls and the storage upload.
   */
  private static final OkHttpClient HTTP = new OkHttpClient();
  private static final MediaType JSON = MediaType.parse("application/json");

  private Artworks() {
  }

  /** A finished public artwork; tags comma-separated. Returns its id. */
  static long create(StoredUser author, String title, String tags) throws IOException {
    long id = call(author, "POST", "/artwork/", RequestBody.create(JSON, ""))
        .getAsJsonObject("response").get("id").getAsLong();
    JsonObject upload = call(author, "GET", "/artwork/" + id + "/uploadmedia/", null)
        .getAsJsonObject("response").getAsJsonObject("s3_upload_dict");
    MultipartBuilder form = new MultipartBuilder().type(MultipartBuilder.FORM);
    String key = null;
    // Every field of the upload form is copied in order. The value of the last field named key is
    // the one the PATCH later sends as new_s3_key.
    for (JsonElement field : upload.getAsJsonArray("fields")) {
      String name = field.getAsJsonObject().get("name").getAsString();
      String value = field.getAsJsonObject().get("value").getAsString();
      key = name.equals("key") ? value : key;
      form.addFormDataPart(name, value);
    }
    form.addFormDataPart("Content-Type", "image/png");
    // The file part is added after all the other fields, with an empty file name and the PNG
    // bytes.
    form.addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/png"), png()));
    Response stored = HTTP.newCall(new Request.Builder()
        .url(upload.get("action").getAsString()).post(form.build()).build()).execute();
    // Only status 201 counts as stored. Any other code, even another 2xx, stops creation before
    // the PATCH.
    if (stored.code() != 201) {
      throw new IOException("upload: " + stored.code());
    }
    JsonObject patch = new JsonObject();
    patch.addProperty("new_s3_key", key);
    patch.addProperty("title", title);
    patch.addProperty("tags", tags);
    patch.addProperty("is_private", false);
    call(author, "PATCH", "/artwork/" + id + "/", RequestBody.create(JSON, patch.toString()));
    return id;
  }

  /** A new user with an avatar (someone else's artwork), whom the app lets into its screens. */
  static StoredUser userWithAvatar(String name) throws IOException {
    StoredUser user = TestApp.newUser(name);
    // Each call makes a fresh Painter user, whose public Portrait artwork becomes the avatar.
    long avatar = create(TestApp.newUser("Painter"), "Portrait", "");
    call(user, "PATCH", "/me/", RequestBody.create(JSON, "{\"avatar_id\": " + avatar + "}"));
    return user;
  }

  /** The user's call to the backend, e.g. ("POST", "/artwork/7/flag/", null); the answer's JSON. */
  static JsonObject call(StoredUser user, String method, String path, RequestBody body) throws IOException {
    // POST, PUT and PATCH with no body get an empty JSON body, because OkHttp rejects those
    // methods without one. GET keeps its null body.
    Response response = HTTP.newCall(new Request.Builder()
        .url(TestApp.servers().baseUrl() + path)
        .header("Authorization", "Token " + user.token())
        .method(method, body == null && method.startsWith("P") ? RequestBody.create(JSON, "") : body)
        .build()).execute();
    // The body is read before the status check, so a failure's message carries the server's
    // answer.
    String text = response.body().string();
    if (!response.isSuccessful()) {
      throw new IOException(method + " " + path + ": " + response.code() + " " + text);
    }
    return new JsonParser().parse(text).getAsJsonObject();
  }

  private static byte[] png() throws IOException {
    BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
    image.setRGB(3, 3, 0xffff0000);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }
}
