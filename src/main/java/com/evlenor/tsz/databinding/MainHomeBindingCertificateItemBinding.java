/*
 * Gives typed access to the single ImageView of a certificate item layout, plus static inflate and
 * bind helpers keyed to that layout's id. Overloads without a component fall back to
 * DataBindingUtil's default, while the deprecated ones take it explicitly. All of them reach
 * inflateInternal or the base bind with the same id.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MainHomeBindingCertificateItemBinding extends ViewDataBinding {
  /**
   * Set once by the implementation's constructor from slot 1 of its binding array.
   */
  @NonNull
  public final ImageView ivImage;

  protected MainHomeBindingCertificateItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage) {
    // The implementation passes 0 observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  @NonNull
  public static MainHomeBindingCertificateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingCertificateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false only borrows root's layout parameters.
    return ViewDataBinding.<MainHomeBindingCertificateItemBinding>inflateInternal(inflater, R.layout.main_home_binding_certificate_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingCertificateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingCertificateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view with no parent and leaves it detached.
    return ViewDataBinding.<MainHomeBindingCertificateItemBinding>inflateInternal(inflater, R.layout.main_home_binding_certificate_item, null, false, component);
  }

  public static MainHomeBindingCertificateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingCertificateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (MainHomeBindingCertificateItemBinding)bind(component, view, R.layout.main_home_binding_certificate_item);
  }
}
