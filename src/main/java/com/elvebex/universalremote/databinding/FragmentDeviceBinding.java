/*
 * Binds the fragment_device layout, whose LinearLayout root contains a close button, a card, a
 * list view, a progress bar, a SpinKitView loading indicator, a native-ad TemplateView and a title
 * text. inflate inflates the layout and hands the root to bind. bind looks up all seven children
 * by ID in a fixed order and returns a binding that holds them plus the root. If any lookup yields
 * null, the search stops at that view and a NullPointerException reports its resource name; the
 * views found so far are discarded.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.elvebex.universalremote.R;

import viewutil.ViewFinder;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseDevice;

  @NonNull
  public final CardView cvTemplate;

  @NonNull
  public final ListView deviceList;

  @NonNull
  public final ProgressBar itemProgressBar;

  @NonNull
  public final SpinKitView loadingDevice;

  @NonNull
  public final TemplateView templateViewDevice;

  @NonNull
  public final TextView titleSetting;

  private FragmentDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseDevice, @NonNull CardView cvTemplate,
      @NonNull ListView deviceList, @NonNull ProgressBar itemProgressBar,
      @NonNull SpinKitView loadingDevice, @NonNull TemplateView templateViewDevice,
      @NonNull TextView titleSetting) {
    this.rootView = rootView;
    this.btnCloseDevice = btnCloseDevice;
    this.cvTemplate = cvTemplate;
    this.deviceList = deviceList;
    this.itemProgressBar = itemProgressBar;
    this.loadingDevice = loadingDevice;
    this.templateViewDevice = templateViewDevice;
    this.titleSetting = titleSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attaching is done manually below. If
    // attachToParent is true and parent is null, NullPointerException is thrown at addView.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that a break leaves the failing view's ID in it. For
    // example, if device_list is missing, the two lookups before it succeed and the exception
    // names device_list.
    int id;
    missingId: {
      id = R.id.btn_close_device;
      ImageButton btnCloseDevice = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (btnCloseDevice == null) {
        break missingId;
      }

      id = R.id.cv_template;
      CardView cvTemplate = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (cvTemplate == null) {
        break missingId;
      }

      id = R.id.device_list;
      ListView deviceList = (ListView) ViewFinder.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.item_progressBar;
      ProgressBar itemProgressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (itemProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingDevice;
      // SpinKitView and TemplateView come from external libraries. The casts here and on the next
      // lookup throw ClassCastException if the view found under the ID is of another type.
      SpinKitView loadingDevice = (SpinKitView) ViewFinder.findChildViewById(rootView, id);
      if (loadingDevice == null) {
        break missingId;
      }

      id = R.id.templateView_device;
      TemplateView templateViewDevice = (TemplateView) ViewFinder.findChildViewById(rootView, id);
      if (templateViewDevice == null) {
        break missingId;
      }

      id = R.id.title_setting;
      TextView titleSetting = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleSetting == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, which happens only
      // after all seven lookups have already succeeded.
      return new FragmentDeviceBinding((LinearLayout) rootView, btnCloseDevice, cvTemplate,
          deviceList, itemProgressBar, loadingDevice, templateViewDevice, titleSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
