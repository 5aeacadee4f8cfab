/*
 * Displays errors grouped by string key, with several messages allowed per key.
 */
package com.welteria.android.error;

import java.util.List;
import java.util.Map;

public interface FieldErrorsPresenter
{
    void showFieldErrors(Throwable throwable, Map<String, List<String>> errors);
}
