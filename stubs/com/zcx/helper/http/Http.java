/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): settings shared by
 * all requests (timeout, loading-dialog factory) and the shared loading dialog of show()/dismiss().
 */
package com.zcx.helper.http;

import android.content.Context;
import android.util.Log;

public class Http {

    private static final Http INSTANCE = new Http();

    public interface OnStartEndCreateDialog<D> {

        D create(Context context) throws Exception;

        void show(D dialog);

        void dismiss(D dialog);
    }

    private int timeoutSeconds = 30;
    private OnStartEndCreateDialog<Object> onStartEndCreateDialog;
    private Object dialog;

    public static Http getInstance() {
        return INSTANCE;
    }

    /** Connect and read timeout of every request, in seconds. */
    public void allTimeout(int seconds) {
        timeoutSeconds = seconds;
    }

    int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    @SuppressWarnings("unchecked")
    public <D> void setOnStartEndCreateDialog(OnStartEndCreateDialog<D> onStartEndCreateDialog) {
        this.onStartEndCreateDialog = (OnStartEndCreateDialog<Object>) onStartEndCreateDialog;
    }

    /** Shows the shared loading dialog (one at a time). */
    public void show(Context context) {
        dismiss();
        dialog = openDialog(context);
    }

    public void dismiss() {
        closeDialog(dialog);
        dialog = null;
    }

    /** Creates and shows a loading dialog through the factory; null without a factory or on failure. */
    Object openDialog(Context context) {
        if (onStartEndCreateDialog == null || context == null) {
            return null;
        }
        try {
            Object created = onStartEndCreateDialog.create(context);
            onStartEndCreateDialog.show(created);
            return created;
        } catch (Exception e) {
            Log.e("Http", "loading dialog", e);
            return null;
        }
    }

    void closeDialog(Object created) {
        if (onStartEndCreateDialog == null || created == null) {
            return;
        }
        try {
            onStartEndCreateDialog.dismiss(created);
        } catch (Exception e) {
            Log.e("Http", "loading dialog", e);
        }
    }
}
