/*
 * Drawing screen where the user paints on a DrawView, picks color and brush size through dialog
 * fragments, adds a pixelated photo and saves through a strategy from ArtworkSaveStrategyFactory.
 * On pause the bitmap and undo history go into a RetainFragment, and the bitmap is also written to
 * a file whose path goes into the saved-instance bundle. On recreation the retained copy is used
 * when both fields are set; otherwise only the bitmap is reloaded from the file. Inner listener
 * classes link the dialogs, Picasso, the save strategy and the preview image back to this
 * fragment.
 */
package com.welteria.android.ui.draw;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.ui.base.BaseFragment;
import com.welteria.android.ui.base.BaseFragment$$Lambda$1;
import com.welteria.android.ui.common.FragmentBuilder;
import com.welteria.android.ui.draw.save.ArtworkSaveStrategy;
import com.welteria.android.ui.draw.save.ArtworkSaveStrategy$SaveProgressObserver;
import com.welteria.android.ui.draw.save.ArtworkSaveStrategyFactory;
import com.welteria.android.ui.draw.save.ArtworkSaveStrategyFactory$SaveStrategyConsumer;
import com.welteria.android.ui.draw.view.DrawView;
import com.welteria.android.ui.draw.view.UndoStackManager;
import com.welteria.android.ui.photo.PixelatePhotoActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import javax.inject.Inject;

public class DrawFragment extends BaseFragment {

    /**
     * Bundle key for the work-in-progress file path, written in onSaveInstanceState and read back
     * in onCreate.
     */
    private static final String STATE_WIP_FILE_PATH = "com.welteria.android.ui.draw.DrawFragment.STATE_WIP_FILE_PATH";

    /**
     * Tag under which the retained fragment is added, so a recreated DrawFragment can look up the
     * same instance.
     */
    private static final String RETAIN_FRAGMENT = "com.welteria.android.ui.draw.DrawFragment.RETAIN_FRAGMENT";

    /**
     * Dialog tags are used both when showing and in onActivityCreated to find a dialog the
     * fragment manager restored.
     */
    private static final String COLOR_PICKER_DIALOG = "PICKER_DIALOG";

    private static final String BRUSH_SIZE_DIALOG = "BRUSH_SIZE_DIALOG";

    /**
     * Matched in onActivityResult to recognise the result of PixelatePhotoActivity.
     */
    private static final int REQUEST_PIXELATE = 0;

    /**
     * View containing image preview.
     */
    ImageView previewView;

    /**
     * Writes the current bitmap to a file on every pause and returns its path.
     */
    @Inject
    WorkInProgressPersister wipPersister;

    /**
     * Save completion strategy factory.
     */
    @Inject
    ArtworkSaveStrategyFactory saveStrategyFactory;

    /**
     * Drawing view.
     */
    DrawView drawView;

    /**
     * Currently selected strategy for save completion.
     */
    ArtworkSaveStrategy saveStrategy;

    /**
     * Loads the optional initial image named by the ARG_INITIAL_IMAGE_URL argument.
     */
    @Inject
    Picasso picasso;

    /**
     * Instance of {@link RetainFragment}.
     */
    private RetainFragment retainFragment;

    /**
     * File path pointing to work in progress file.
     */
    private String wipFilePath;

    /**
     * Target of the starting image's load, kept here because Picasso holds targets weakly.
     */
    private DrawViewTarget initialImageTarget;

    /**
     * Button which triggers select color dialog.
     */
    Button selectColorButton;

    /**
     * Concrete implementation of {@link ArtworkSaveStrategy.SaveProgressObserver} which presents save operation
     * progress on screen.
     */
    final SaveProgressPresenter saveProgressPresenter = new SaveProgressPresenter();

    /**
     * Creates new instance of {@link DrawFragment}.
     */
    public static Fragment newInstance(Bundle arguments) {
        // Every entry of the given bundle is copied into the fragment arguments, which later
        // configure the save strategy and may carry the initial image URL.
        FragmentBuilder builder = FragmentBuilder.newBuilder(new DrawFragment());
        builder.arguments.putAll(arguments);
        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The strategy is built before any view exists; SaveConsumer reads drawView only when the
        // strategy asks for the bitmap.
        saveStrategy = saveStrategyFactory
                .newSaveStrategy(getArguments(), new SaveConsumer());

        // We have menu options
        setHasOptionsMenu(true);

        // On first creation a new RetainFragment is added; on recreation the file path and the
        // existing retained fragment are looked up instead of adding a second one.
        if (savedInstanceState == null) {
            retainFragment = new RetainFragment();
            getFragmentManager()
                    .beginTransaction()
                    .add(retainFragment, RETAIN_FRAGMENT)
                    .commit();
        } else {
            wipFilePath = savedInstanceState.getString(STATE_WIP_FILE_PATH);
            retainFragment = (RetainFragment) getFragmentManager()
                    .findFragmentByTag(RETAIN_FRAGMENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every content change of the drawing is mirrored into the small toolbar preview.
        drawView.setOnContentUpdatedListener(new UpdatePreviewViewListener());

        if (savedInstanceState != null) {
            // Both retained fields must be set to use them; otherwise only the bitmap is restored
            // from the file and no undo history is set.
            if (retainFragment.undoHistory != null && retainFragment.content != null) {
                drawView.setContent(retainFragment.content);
                drawView.setUndoHistory(retainFragment.undoHistory);
            } else {
                // This can only happen if we have been killed, so restore from the file
                drawView.setContent(WorkInProgressPersister.loadBitmap(wipFilePath));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restores what the strategy wrote in onSaveInstanceState; on first creation it receives a
        // null bundle.
        saveStrategy.restoreState(savedInstanceState);

        if (getArguments() != null && getArguments().getString("ARG_INITIAL_IMAGE_URL") != null) {
            String url = getArguments().getString("ARG_INITIAL_IMAGE_URL");
            initialImageTarget = new DrawViewTarget();
            picasso.load(url).into(initialImageTarget);
            // Removing the URL from the arguments makes the image load only once, so a later
            // recreation does not insert it again.
            getArguments().remove("ARG_INITIAL_IMAGE_URL");
        }

        // We need to check whether dialog was restored and if so, reassign listener
        ColorPickerDialogFragment colorPickerDialogFragment =
                (ColorPickerDialogFragment) getFragmentManager()
                .findFragmentByTag(COLOR_PICKER_DIALOG);
        // The listener is a plain field, so a dialog recreated by the fragment manager needs a new
        // listener pointing at this fragment.
        if (colorPickerDialogFragment != null) {
            colorPickerDialogFragment.listener = new SelectColorListener();
        }

        BrushSizePickerDialogFragment brushSizePickerDialogFragment =
                (BrushSizePickerDialogFragment) getFragmentManager()
                .findFragmentByTag(BRUSH_SIZE_DIALOG);
        if (brushSizePickerDialogFragment != null) {
            brushSizePickerDialogFragment.listener = new SelectBrushSizeListener();
        }
    }

    public void onPickColorClicked(View view) {
        ColorPickerDialogFragment pickerDialog
                = ColorPickerDialogFragment.newInstance(drawView.getBrushColor());
        pickerDialog.listener = new SelectColorListener();
        pickerDialog.show(getFragmentManager(), COLOR_PICKER_DIALOG);
    }

    public void onUndoClicked(View view) {
        drawView.undo();
    }

    public void onSelectBrushSizeClicked(View view) {
        BrushSizePickerDialogFragment pickerDialog =
                BrushSizePickerDialogFragment.newInstance(drawView.getBrushSize());
        pickerDialog.listener = new SelectBrushSizeListener();
        pickerDialog.show(getFragmentManager(), BRUSH_SIZE_DIALOG);
    }

    public void onAddPhotoClicked(View view) {
        Intent pixelateIntent = new Intent(getActivity(), PixelatePhotoActivity.class);
        // The returned bitmap is handled in onActivityResult under REQUEST_PIXELATE.
        startActivityForResult(pixelateIntent, REQUEST_PIXELATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draw, container, false /* attachToRoot */);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open save dialog so it is not left on the activity being destroyed.
        saveProgressPresenter.dismissProgress();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any save still running is cancelled once the fragment leaves the foreground.
        saveStrategy.cancel();

        // Save state for later
        retainFragment.content = drawView.getContent();
        // The same bitmap is kept in memory and written to file, so either restore path in
        // onViewCreated yields the same drawing; the returned path is saved later in
        // onSaveInstanceState.
        retainFragment.undoHistory = drawView.getUndoHistory();
        wipFilePath = wipPersister.persist(retainFragment.content);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putString(STATE_WIP_FILE_PATH, wipFilePath);
        saveStrategy.saveState(state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PIXELATE:
                // Cancelled results, missing data or a missing bitmap extra leave the drawing
                // untouched.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bitmap result = data.getParcelableExtra(PixelatePhotoActivity.RESULT_PIXELATED);
                    if (result != null) {
                        drawView.insertBitmap(result);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar icon is refreshed from the brush color on every resume, not only when a
        // color is picked.
        applyToolbarColor(drawView.getBrushColor());

        // The observer is reattached on each resume, so progress reaches this fragment's presenter
        // after recreation.
        saveStrategy.setProgressObserver(saveProgressPresenter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.draw_fragment, menu);

        MenuItem saveMenu = menu.findItem(R.id.action_save);
        // The save item is shown only when a strategy exists, and its click handler returns true
        // only when it started a save.
        saveMenu.setVisible(saveStrategy != null);
        saveMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                boolean result = false;
                if (saveStrategy != null) {
                    saveStrategy.start();
                    result = true;
                }

                return result;
            }
        });
    }

    /**
     * Applies new background color for color picker button.
     */
    private void applyToolbarColor(int color) {
        // A transparent brush color is shown with the erase icon; any other color becomes a
        // ColorDrawable under the frame icon, since LayerDrawable draws its layers in array order.
        if (color != Color.TRANSPARENT) {
            Drawable colorFrame = getActivity().getResources().getDrawable(R.drawable.ic_toolbar_color_frame);
            Drawable colorDrawable = new ColorDrawable(color);
            Drawable layers[] = new Drawable[] {colorDrawable, colorFrame};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            selectColorButton.setCompoundDrawablesWithIntrinsicBounds(null, layerDrawable, null, null);
        } else {
            Drawable erase = getActivity().getResources().getDrawable(R.drawable.ic_toolbar_erase);
            selectColorButton.setCompoundDrawablesWithIntrinsicBounds(null, erase, null, null);
        }
    }

    /**
     * Small {@link Fragment} used to retain drawing history in case of configuration changes.
     */
    public static class RetainFragment extends Fragment {

        public Bitmap content;
        public UndoStackManager undoHistory;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps this fragment object across activity recreation, so content and undoHistory
            // survive configuration changes but not a new process.
            setRetainInstance(true);
        }
    }


    /**
     * Presents save operation progress on current {@link DrawFragment}.
     */
    class SaveProgressPresenter implements ArtworkSaveStrategy$SaveProgressObserver {

        /**
         * {@link ProgressDialog} displayed when save operation is taking place.
         */
        private ProgressDialog progressDialog;

        @Override
        public void onStarted() {
            // The null check keeps repeated onStarted calls from opening a second dialog; the
            // dialog cannot be cancelled by the user while saving.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.saving_artwork));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        public void onSuccess(ArtworkInfo artworkInfo) {
            // The result intent is set only for non-null artwork info, but the dialog is dismissed
            // and the activity finished in either case.
            if (artworkInfo != null) {
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(
                        "RESULT_ARTWORK_INFO", artworkInfo));
            }
            dismissProgress();
            getActivity().finish();
        }

        @Override
        public void onError(Throwable error) {
            dismissProgress();
            // After the dialog closes, the error is passed to the handler returned by
            // BaseFragment$$Lambda$1.create for this fragment.
            BaseFragment$$Lambda$1.create(DrawFragment.this).call(error);
        }

        /**
         * Dismiss progress dialog displayed because of save operation.
         */
        public void dismissProgress() {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Clearing the field lets a later save open a new dialog and makes repeated
                // dismiss calls do nothing.
                progressDialog = null;
            }
        }
    }

    class SaveConsumer implements ArtworkSaveStrategyFactory$SaveStrategyConsumer {

        @Override
        public Bitmap getBitmap() {
            // The bitmap is read when the strategy calls this, so it reflects the drawing at that
            // moment.
            return drawView.getContent();
        }

        @Override
        public ArtworkSaveStrategy$SaveProgressObserver getObserver() {
            return saveProgressPresenter;
        }
    }

    class SelectColorListener implements ColorPickerDialogFragment.OnColorPickedListener {

        @Override
        public void onColorPicked(int color) {
            drawView.setBrushColor(color);
            // Brush color and toolbar icon are updated together so the button always shows the
            // active color.
            applyToolbarColor(color);
        }
    }

    class SelectBrushSizeListener implements BrushSizePickerDialogFragment.OnBrushSizeChangedListener {

        @Override
        public void onSizeChanged(int size) {
            drawView.setBrushSize(size);
        }
    }

    /**
     * Custom {@link Target} instance used to fill {@link DrawFragment#drawView}
     * with newly specified image as initial artwork image.
     */
     class DrawViewTarget implements Target {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The loaded image is inserted the same way as a pixelated photo; failures and
            // placeholders are ignored.
            drawView.insertBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) { }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) { }
    }

    class UpdatePreviewViewListener implements DrawView.OnContentUpdatedListener {
        @Override
        public void onContentUpdated(Bitmap newContent) {
            previewView.setImageBitmap(newContent);
        }
    }

}
