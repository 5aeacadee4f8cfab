/*
 * Turns Retrofit failures into calls on an error message presenter and, once one is bound, a field
 * errors presenter. handle casts the throwable to RetrofitError without checking, so it relies on
 * canHandle having returned true first. Network errors and HTTP 500 map to fixed string resources;
 * other responses have their body parsed, with general errors shown as one message and field
 * errors passed on.
 */
package com.welteria.android.error.strategies;

import android.text.TextUtils;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.reqresp.BaseResponse;
import com.welteria.android.core.api.backend.model.reqresp.common.Errors;
import com.welteria.android.error.ErrorHandleStrategy;
import com.welteria.android.error.ErrorMessagePresenter;
import com.welteria.android.error.FieldErrorsPresenter;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Handles Retrofit failures: network errors, HTTP 500, error bodies parsed into BaseResponse, and
 * failures with neither, shown as unknown errors.
 */
public class BackendErrorHandleStrategy implements ErrorHandleStrategy {

    /**
     * Not final: it is set after construction by bindPresenter and may stay null, in which case
     * field errors are dropped.
     */
    private FieldErrorsPresenter fieldErrorsPresenter;
    private final ErrorMessagePresenter errorMessagePresenter;

    @Inject
    public BackendErrorHandleStrategy(ErrorMessagePresenter errorMessagePresenter) {
        this.errorMessagePresenter = errorMessagePresenter;
    }

    @Override
    public boolean canHandle(Throwable t) {
        return t instanceof RetrofitError;
    }

    @Override
    public void handle(Throwable t) {
        RetrofitError error = (RetrofitError) t;
        if (error.isNetworkError()) {
            errorMessagePresenter.showErrorCode(t, R.string.error_network_error_message);
        } else if (error.getResponse() != null) {
            if (error.getResponse().getStatus() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                errorMessagePresenter.showErrorCode(t, R.string.error_server);
            } else {
                try {
                    // A body that does not fit BaseResponse can throw here; the catch below turns
                    // that into the unknown error message.
                    BaseResponse baseResponse = (BaseResponse) error.getBodyAs(BaseResponse.class);
                    if (baseResponse != null && baseResponse.errors != null) {
                        Errors errors = baseResponse.errors;
                        if (errors.hasGeneralErrors()) {
                            List<String> generalErrors = errors.getNonFieldErrors();
                            String detail = errors.detail;
                            // Example: non-field errors ["a", "b"] with detail "x" give "x\na\nb";
                            // with no non-field errors the message is just "x"; with no detail it
                            // is "a\nb".
                            String errorTitleMessage = TextUtils.join("\n", generalErrors);
                            if (!TextUtils.isEmpty(detail)) {
                                if (!TextUtils.isEmpty(detail) && TextUtils.isEmpty(errorTitleMessage)) {
                                    errorTitleMessage = detail;
                                } else {
                                    errorTitleMessage = detail + "\n" + errorTitleMessage;
                                }
                            }
                            errorMessagePresenter.showErrorMessage(t, errorTitleMessage);
                        }

                        // Checked independently of the general errors, so one response can produce
                        // both a message and field errors.
                        if (errors.hasFieldErrors()) {
                            Map<String, List<String>> fieldErrors = errors.getFieldErrors();
                            if (fieldErrorsPresenter != null) {
                                fieldErrorsPresenter.showFieldErrors(t, fieldErrors);
                            }
                        }
                    } else {
                        // Reached when the body parses to null or carries no errors object.
                        Timber.d("Got error response, but no body.");
                        showUnknownError(t);
                    }
                } catch (Exception e) {
                    Timber.d(e, "Unknown error occured.", e);
                    showUnknownError(t);
                }
            }
        } else {
            // Neither a network error nor a response, e.g. an unexpected failure in the client.
            showUnknownError(t);
        }
    }

    /**
     * Replaces any earlier presenter; passing null stops field errors from being shown.
     */
    @Override
    public final void bindPresenter(FieldErrorsPresenter p) {
        this.fieldErrorsPresenter = p;
    }

    /**
     * Shared fallback for an unreadable response and for a failure with neither a response nor a
     * network error.
     */
    private void showUnknownError(Throwable t) {
        errorMessagePresenter.showErrorCode(t, R.string.error_unknown);
    }
}
