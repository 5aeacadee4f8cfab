/*
 * Dagger binding that builds ErrorMessageDialogPresenter. attach asks the linker for the
 * FragmentActivity binding, and get then passes that activity to the presenter's constructor, so
 * attach must run before any get call.
 */
package com.welteria.android.ui.error.presenters;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Auto-generated injector.
 */
public final class ErrorMessageDialogPresenter$$InjectAdapter extends Binding<ErrorMessageDialogPresenter> implements Provider<ErrorMessageDialogPresenter> {

    private Binding<FragmentActivity> fragmentActivityBinding;

    @Override
    public ErrorMessageDialogPresenter get() {
        return new ErrorMessageDialogPresenter(fragmentActivityBinding.get());
    }

    public ErrorMessageDialogPresenter$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get call builds a new
        // presenter.
        super("com.welteria.android.ui.error.presenters.ErrorMessageDialogPresenter", "members/com.welteria.android.ui.error.presenters.ErrorMessageDialogPresenter", false, ErrorMessageDialogPresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        fragmentActivityBinding = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", ErrorMessageDialogPresenter.class, getClass().getClassLoader());
    }

}
