/*
 * Wraps template_view_layout, a LinearLayout root that must contain the native-ad TemplateView
 * with ID my_template. inflate builds the view and passes it to bind. bind looks the template up
 * by ID and throws if it is missing, so a returned binding always holds a non-null myTemplate.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class TemplateViewLayoutBinding {
  private final LinearLayout rootView;

  public final TemplateView myTemplate;

  private TemplateViewLayoutBinding(LinearLayout rootView,
      TemplateView myTemplate) {
    this.rootView = rootView;
    this.myTemplate = myTemplate;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TemplateViewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TemplateViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating unattached; with a null parent, attachToParent
    // must be false.
    View root = inflater.inflate(R.layout.template_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TemplateViewLayoutBinding bind(View rootView) {
    TemplateView myTemplate = (TemplateView) ViewFinder.findView(rootView, R.id.my_template);
    if (myTemplate == null) {
      String missingId = rootView.getResources().getResourceName(R.id.my_template);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting the root assumes the layout's top element is a LinearLayout; anything else fails
    // with ClassCastException.
    return new TemplateViewLayoutBinding((LinearLayout) rootView, myTemplate);
  }
}
