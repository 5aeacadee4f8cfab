/*
 * Subscription body for an upload: each subscriber triggers one blocking upload of the captured
 * bytes with the captured access data, then receives the returned key followed by completion.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.model.reqresp.UploadArtworkResponse;

import rx.Observable;
import rx.Subscriber;

final class ArtworkUploadService$$Lambda$1 implements Observable.OnSubscribe {
  private final ArtworkUploadService service;
  private final UploadArtworkResponse.UploadAccessData accessData;
  private final byte[] fileBytes;

  private ArtworkUploadService$$Lambda$1(ArtworkUploadService service, UploadArtworkResponse.UploadAccessData accessData, byte[] fileBytes) {
    this.service = service;
    this.accessData = accessData;
    this.fileBytes = fileBytes;
  }

  public static Observable.OnSubscribe create(ArtworkUploadService service, UploadArtworkResponse.UploadAccessData accessData, byte[] fileBytes) {
    return new ArtworkUploadService$$Lambda$1(service, accessData, fileBytes);
  }

  @Override
  public void call(Object target) {
    Subscriber subscriber = (Subscriber) target;
    // A failure inside uploadArtwork, whether an IOException or the upload error, reaches the
    // subscriber through onError rather than propagating out of subscribe.
    try {
      subscriber.onNext(service.uploadArtwork(accessData, fileBytes));
      subscriber.onCompleted();
    } catch (Exception e) {
      subscriber.onError(e);
    }
  }

}
