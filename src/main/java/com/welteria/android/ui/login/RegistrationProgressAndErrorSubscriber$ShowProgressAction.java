/*
 * Responds to loading flags by opening a single progress dialog that cannot be cancelled when the
 * flag is true, and closing it when the flag is false.
 */
package com.welteria.android.ui.login;

import android.app.ProgressDialog;
import android.content.Context;

import com.dapper.welteria.R;

import rx.functions.Action1;

public class RegistrationProgressAndErrorSubscriber$ShowProgressAction implements Action1
{
	/**
	 * Package-visible so the teardown action can also dismiss it.
	 */
	ProgressDialog progressDialog;
	private final Context context;

	@Override
	public void call(Object state)
	{
		// The cast throws if the stream emits a value that is not a Boolean, and unboxing throws
		// on null.
		boolean isLoading = (Boolean) state;
		// Repeated values change nothing: true, true, false opens one dialog and then dismisses
		// it.
		if(isLoading && this.progressDialog == null)
		{
			this.progressDialog = new ProgressDialog(this.context);
			this.progressDialog.setMessage(this.context.getString(R.string.loading));
			this.progressDialog.setCancelable(false);
			this.progressDialog.show();
		}
		else if(!isLoading && this.progressDialog != null)
		{
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
	}

	RegistrationProgressAndErrorSubscriber$ShowProgressAction(Context context)
	{
		this.context = context;
	}
}
