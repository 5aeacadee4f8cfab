/*
 * Shows each ArtworkInfo as an AvatarGridItemView inflated from a layout, loading its image with
 * Picasso and passing on the edit listener. An item is checked only when its id equals selectedId,
 * which the owning fragment sets before it asks for a refresh.
 */
package com.welteria.android.ui.avatar;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.ui.avatar.view.AvatarGridItemView;
import com.welteria.android.ui.avatar.view.AvatarGridItemView$OnEditArtworkListener;
import com.welteria.android.ui.common.BindableArrayAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AvatarListAdapter extends BindableArrayAdapter<ArtworkInfo> {

  private final Picasso picasso;
  private final AvatarGridItemView$OnEditArtworkListener editListener;
  /**
   * -1 stands for no selection. Since bindView compares every item id with it, nothing is checked
   * until a caller stores a real id and rebinds.
   */
  long selectedId = -1L;

  public AvatarListAdapter(FragmentActivity context,
                            List<ArtworkInfo> objects, Picasso picasso,
                            AvatarGridItemView$OnEditArtworkListener editListener) {
    super(context, objects);

    this.picasso = picasso;
    this.editListener = editListener;
  }

  @Override
  public View newView(LayoutInflater inflater, int position, ViewGroup container) {
    return inflater.inflate(R.layout.view_avatar_list_item, container, false);
  }

  @Override
  public void bindView(ArtworkInfo artwork, int position, View view) {
    AvatarGridItemView itemView = (AvatarGridItemView) view;
    itemView.artwork = artwork;
    itemView.editArtworkListener = editListener;
    picasso.load(artwork.url).into(itemView.avatarImageView, null);
    // Recycled views are also unchecked here when their id differs, so an old check does not carry
    // over to another item.
    itemView.setChecked(artwork.id == selectedId);
  }

}
