/*
 * Connects WxGonActivity's three view fields to their views in source and sends clicks on the
 * start view to onViewClicked. unbind sets the fields back to null. findRequiredView throws when a
 * view id is absent from the layout, so a layout change that drops one of these ids fails at bind
 * time.
 */
package com.ning.freexyclick.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ning.freexyclick.R;

public class WxGonActivity$$ViewBinder<T extends com.ning.freexyclick.Activity.WxGonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_start, "field 'mIdStart' and method 'onViewClicked'");
    target.mIdStart = finder.castView(view, R.id.id_start, "field 'mIdStart'");
    // Repeated taps in quick succession are collapsed, so one double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.id_img, "field 'mIdImg'");
    target.mIdImg = finder.castView(view, R.id.id_img, "field 'mIdImg'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdStart = null;
    target.mIdImg = null;
  }
}
