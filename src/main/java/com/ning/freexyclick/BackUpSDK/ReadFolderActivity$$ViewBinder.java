/*
 * Binds ReadFolderActivity's title bar field to the view with id id_yideng168_title_bar, throwing
 * at bind time if the layout lacks it, and sets the field back to null on unbind.
 */
package com.ning.freexyclick.BackUpSDK;

import android.view.View;

import butterknife.ButterKnife;

import com.ning.freexyclick.R;

public class ReadFolderActivity$$ViewBinder<T extends com.ning.freexyclick.BackUpSDK.ReadFolderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mLmiotTitleBar'");
    target.mLmiotTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mLmiotTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mLmiotTitleBar = null;
  }
}
