/*
 * Runs favorite, unfavorite, flag, unflag and remove requests for an artwork detail screen, and
 * keeps them in step with a fragment's lifecycle. The constructor only registers lifecycle
 * callbacks. Those callbacks build five PostActions when the fragment is created, link each
 * loading state to a progress view and restore saved state once the activity exists, save state
 * when the fragment does, and close the removal dialog on destroy. The owner must call setupViews
 * and set callbacks before the activity-created step and before any request runs. Every request
 * and error path reads the current artwork and its meta through callbacks.
 */
package com.welteria.android.ui.main.artworks.details;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ToggleButton;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.reqresp.BaseResponse;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.common.request.RequestExecutor;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.ui.base.AutoSubscriptionHandler;
import com.welteria.android.ui.base.FragmentLifecycleCallbacks$Adapter;
import com.welteria.android.ui.base.FragmentLifecycleCallbacks$Notifier;
import com.welteria.android.ui.common.view.ProgressWrapper;
import com.welteria.android.ui.rx.PostAction;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class ArtworkOperations {
    final BackendAPI backendApi;
    final ErrorHandler errorHandler;
    final FragmentActivity activity;
    /**
     * Supplies the artwork id for each request, receives the updated artwork after a like change,
     * and provides the meta used to reset toggles. It is package-visible and is never assigned in
     * this class.
     */
    Callbacks callbacks;
    /**
     * Shared by flag and unflag, just as favoriteProgress is shared by favorite and unfavorite.
     * Either request in a pair shows loading on the same view.
     */
    ProgressWrapper flagProgress;
    ProgressWrapper favoriteProgress;
    ToggleButton flagToggle;
    ToggleButton favoriteToggle;
    /**
     * All five actions stay null until onFragmentCreated runs. Touching them earlier throws.
     */
    PostAction<BaseResponse> favoriteAction;
    PostAction<BaseResponse> unfavoriteAction;
    PostAction<BaseResponse> flagAction;
    PostAction<BaseResponse> unflagAction;
    PostAction<BaseResponse> removeAction;
    /**
     * Created together with this object, so onFragmentDestroyed can always call dismissDialog,
     * even if loading never started.
     */
    RemoveProgressDialogAction removeProgressAction = new RemoveProgressDialogAction();

    @Inject
    public ArtworkOperations(FragmentLifecycleCallbacks$Notifier notifier, final RequestExecutor executor, BackendAPI backendApi,
                             ErrorHandler errorHandler, final AutoSubscriptionHandler handler, FragmentActivity activity) {
        this.backendApi = backendApi;
        this.errorHandler = errorHandler;
        this.activity = activity;

        notifier.addCallbacks(new FragmentLifecycleCallbacks$Adapter() {
            @Override
            public void onFragmentCreated(Fragment f, Bundle savedInstanceState) {
                // Each action gets its own state key. All five keys are distinct, because the five
                // actions save into the same Bundle.
                favoriteAction = new PostAction<>("STATE_FAVOURITE_OPERATION_HASH", executor, new FavoriteActionCallbacks(), handler);
                unfavoriteAction = new PostAction<>("STATE_UNFAVOURITE_OPERATION_HASH", executor, new UnFavoriteActionCallbacks(), handler);

                flagAction = new PostAction<>("STATE_FLAG_OPERATION_HASH", executor, new FlagActionCallbacks(), handler);
                unflagAction = new PostAction<>("STATE_UNFLAG_OPERATION_HASH", executor, new UnflagActionCallbacks(), handler);

                removeAction = new PostAction<>("STATE_REMOVE_OPERATION_HASH", executor, new ArtworkRemovalCallbacks(), handler);
            }

            @Override
            public void onFragmentActivityCreated(Fragment f, Bundle savedInstanceState) {
                super.onFragmentActivityCreated(f, savedInstanceState);
                // The method reference binds to favoriteProgress when the inner lambda runs. If
                // setupViews has not supplied the view by then, it is null and the call fails.
                handler.subscribe(() -> favoriteAction.loadingState.subscribe(favoriteProgress::setLoading));
                handler.subscribe(() -> unfavoriteAction.loadingState.subscribe(favoriteProgress::setLoading));

                handler.subscribe(() -> flagAction.loadingState.subscribe(flagProgress::setLoading));
                handler.subscribe(() -> unflagAction.loadingState.subscribe(flagProgress::setLoading));

                // Removal reports loading through a modal dialog rather than a progress view, so
                // it has no toggle or view to reset.
                handler.subscribe(() -> removeAction.loadingState.subscribe(removeProgressAction));

                // Passes the saved bundle to every action, which may be null on a first launch.
                favoriteAction.restoreState(savedInstanceState);
                unfavoriteAction.restoreState(savedInstanceState);
                flagAction.restoreState(savedInstanceState);
                unflagAction.restoreState(savedInstanceState);
                removeAction.restoreState(savedInstanceState);
            }

            @Override
            public void onFragmentSaveInstanceState(Fragment f, Bundle outState) {
                super.onFragmentSaveInstanceState(f, outState);
                // A request still running is taken up again by restoreState after a recreation.
                favoriteAction.saveState(outState);
                unfavoriteAction.saveState(outState);
                flagAction.saveState(outState);
                unflagAction.saveState(outState);
                removeAction.saveState(outState);
            }

            @Override
            public void onFragmentDestroyed(Fragment f) {
                super.onFragmentDestroyed(f);
                // Closes any removal dialog still showing, so it does not outlive the fragment
                // that opened it.
                removeProgressAction.dismissDialog();
            }
        });

    }

    /**
     * Hands over the views the results drive; called from the fragment's onViewCreated, before
     * onFragmentActivityCreated wires the loading states to the progress wrappers.
     */
    public final void setupViews(ProgressWrapper favoriteProgress, ToggleButton favoriteToggle,
                                 ProgressWrapper flagProgress, ToggleButton flagToggle) {
        this.favoriteProgress = favoriteProgress;
        this.favoriteToggle = favoriteToggle;
        this.flagProgress = flagProgress;
        this.flagToggle = flagToggle;
    }

    public interface Callbacks {
        ArtworkInfo getArtwork();

        void setArtwork(ArtworkInfo artwork);

        ArtworkRepository.ArtworkMeta getMeta();
    }

    /**
     * On either outcome the progress view goes back to child 0. onError is final, so the like and
     * unlike subclasses can change only the success path. It also resets the toggle to the stored
     * isFavorite value, which undoes the change the user's tap made.
     */
    private abstract class BaseFavoriteActionCallbacks implements PostAction.Callbacks<BaseResponse> {
        @Override
        public void onSuccess(BaseResponse baseResponse) {
            favoriteProgress.setDisplayedChild(0);
        }

        @Override
        public final void onError(Throwable error) {
            favoriteProgress.setDisplayedChild(0);
            favoriteToggle.setChecked(callbacks.getMeta().isFavorite);
            errorHandler.handleError(error);
        }
    }

    /**
     * Uses the raw Callbacks type, so onSuccess takes Object. Both methods are final, so the flag
     * subclasses supply only source().
     */
    private abstract class BaseFlagActionCallbacks implements PostAction.Callbacks {
        @Override
        public final void onSuccess(Object o) {
            flagProgress.setDisplayedChild(0);
        }

        @Override
        public final void onError(Throwable error) {
            flagProgress.setDisplayedChild(0);
            // Puts the toggle back to the stored isFlagged value after a failed flag or unflag
            // request.
            flagToggle.setChecked(callbacks.getMeta().isFlagged);
            errorHandler.handleError(error);
        }
    }

    private class FavoriteActionCallbacks extends BaseFavoriteActionCallbacks {
        @Override
        public Observable<BaseResponse> source() {
            return backendApi.likeArtwork(callbacks.getArtwork().id);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            super.onSuccess(response);
            // Reads the current artwork again and passes the value returned by incrementLikes to
            // setArtwork, so the shown like count follows a successful request.
            callbacks.setArtwork(callbacks.getArtwork().incrementLikes());
        }

    }

    private class UnFavoriteActionCallbacks extends BaseFavoriteActionCallbacks {
        @Override
        public Observable<BaseResponse> source() {
            return backendApi.unlikeArtwork(callbacks.getArtwork().id);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            super.onSuccess(response);
            callbacks.setArtwork(callbacks.getArtwork().decrementLikes());
        }
    }

    private class FlagActionCallbacks extends BaseFlagActionCallbacks{
        @Override
        public Observable<BaseResponse> source() {
            return backendApi.flagArtwork(callbacks.getArtwork().id);
        }
    }

    private class UnflagActionCallbacks extends BaseFlagActionCallbacks{
        @Override
        public Observable<BaseResponse> source() {
            return backendApi.unflagArtwork(callbacks.getArtwork().id);
        }
    }


    private class ArtworkRemovalCallbacks implements PostAction.Callbacks {

        @Override
        public void onSuccess(Object o) {
            // A successful delete closes the whole screen. No view is reset here, because the
            // dialog is dismissed through the loading state.
            activity.finish();
        }

        @Override
        public void onError(Throwable error) {
            // Only reports the failure, since removal has no toggle to put back.
            errorHandler.handleError(error);
        }

        @Override
        public Observable<BaseResponse> source() {
            return backendApi.deleteArtwork(callbacks.getArtwork().id);
        }
    }

    /**
     * Receives the raw loading values of removeAction. The cast to boolean unboxes the value, so a
     * null or a non-Boolean value throws.
     */
    private class RemoveProgressDialogAction implements Action1 {
        private ProgressDialog progressDialog;

        @Override
        public void call(Object isLoading) {
            // For the sequence true, true, false, true: the first true shows a dialog, and the
            // second is skipped because progressDialog is already set. false dismisses the dialog
            // and clears the field, and the last true opens a new dialog.
            if ((boolean) isLoading) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage(activity.getString(R.string.dialog_remove_progress_message));
                    progressDialog.show();
                }
            } else {
                dismissDialog();
            }
        }

        /**
         * Does nothing when no dialog is open, so it is safe to call both from a false loading
         * value and again from onFragmentDestroyed.
         */
        public final void dismissDialog() {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Clearing the reference lets the next true create a new dialog instead of reusing
                // one that has been dismissed.
                progressDialog = null;
            }
        }
    }
}
