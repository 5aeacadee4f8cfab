/*
 * Error handler that offers each throwable to its strategies in constructor order and lets only
 * the first whose canHandle accepts it handle it. If no strategy accepts, or a strategy itself
 * throws, the handler throws a RuntimeException instead.
 */
package com.welteria.android.error;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ChainErrorHandler implements ErrorHandler
{
    private final List<ErrorHandleStrategy> strategies;

    public ChainErrorHandler(ErrorHandleStrategy... errorHandleStrategies)
    {
        // Keeps the varargs order, which sets handling priority.
        this.strategies = Arrays.asList(errorHandleStrategies);
    }

    @Override
    public final void handleError(Throwable throwable)
    {
        Timber.d(throwable, "Handling error.");
        try {
            for (ErrorHandleStrategy errorHandleStrategy : this.strategies) {
                if (errorHandleStrategy.canHandle(throwable)) {
                    errorHandleStrategy.handle(throwable);
                    // Stopping at the first match means later strategies never see the error.
                    return;
                }
            }
        } catch (Throwable e) {
            Timber.d(e, "Error handling error");
            // Wraps the failure raised inside the strategy, not the original throwable.
            throw new RuntimeException(e);
        }
        Timber.d(throwable, "Error was not handled");
        // Reached when no strategy accepts, including when the chain is empty.
        throw new RuntimeException(throwable);
    }

    @Override
    public final void bindPresenter(FieldErrorsPresenter fieldErrorsPresenter)
    {
        for (ErrorHandleStrategy errorHandleStrategy : this.strategies) {
            // Every strategy receives the same presenter, whether or not it ever handles an error.
            errorHandleStrategy.bindPresenter(fieldErrorsPresenter);
        }
    }
}
