/*
 * Declares the provision methods that the module adapter calls. Two of them bind presenter
 * interfaces to their log implementations by returning the argument. The third assembles a chain
 * error handler from three strategies and a presenter.
 */
package com.welteria.android.services.gcm;

import com.welteria.android.error.ChainErrorHandler;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.error.ErrorMessagePresenter;
import com.welteria.android.error.FieldErrorsPresenter;
import com.welteria.android.error.presenters.ErrorMessageLogPresenter;
import com.welteria.android.error.presenters.FieldErrorsLogPresenter;
import com.welteria.android.error.strategies.BackendErrorHandleStrategy;
import com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy;
import com.welteria.android.error.strategies.UnknownErrorHandlerStrategy;

public class GCMModule
{
	static ErrorMessagePresenter provideErrorMessagePresenter(ErrorMessageLogPresenter impl)
	{
		return impl;
	}

	static FieldErrorsPresenter provideFieldErrorPresenter(FieldErrorsLogPresenter impl)
	{
		return impl;
	}

	static ErrorHandler provideErrorHandler(
		LogoutOnUnauthorizedErrorHandleStrategy logoutOnUnauthorizedErrorHandleStrategy,
		BackendErrorHandleStrategy backendErrorHandleStrategy,
		UnknownErrorHandlerStrategy unknownErrorHandlerStrategy,
		FieldErrorsPresenter fieldErrorsPresenter
	)
	{
		// Strategies are passed in this order: logout-on-unauthorized, then backend, then unknown.
		ChainErrorHandler errorHandler = new ChainErrorHandler(logoutOnUnauthorizedErrorHandleStrategy, backendErrorHandleStrategy, unknownErrorHandlerStrategy);
		// The presenter is bound before the handler is returned, so every handler built here
		// already has it attached.
		errorHandler.bindPresenter(fieldErrorsPresenter);
		return errorHandler;
	}
}
