/*
 * Binds an audio row: a LinearLayout root with album art, artist, duration and name views. Both
 * inflate paths end in bind, which resolves the four children in order. It builds the binding only
 * when none is null and otherwise throws with the resource name of the first missing one.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioAlbumArt;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvAudioName;

  private ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioAlbumArt,
      @NonNull TextView tvArtist, @NonNull TextView tvAudioDuration,
      @NonNull TextView tvAudioName) {
    this.rootView = rootView;
    this.audioAlbumArt = audioAlbumArt;
    this.tvArtist = tvArtist;
    this.tvAudioDuration = tvAudioDuration;
    this.tvAudioName = tvAudioName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent shapes the layout params while bind
    // still gets the row's own root; attaching with a null parent would throw NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call, and id then holds the last id tried,
    // for instance R.id.tv_artist if the artist view was the one not found.
    missingId: {
      id = R.id.audio_album_art;
      ImageView audioAlbumArt = ViewFinder.findChildViewById(rootView, id);
      if (audioAlbumArt == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewFinder.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_audio_duration;
      TextView tvAudioDuration = ViewFinder.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = ViewFinder.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      // Only a LinearLayout root is accepted here; any other root type throws ClassCastException
      // after the four lookups pass.
      return new ItemAudioBinding((LinearLayout) rootView, audioAlbumArt, tvArtist,
          tvAudioDuration, tvAudioName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
