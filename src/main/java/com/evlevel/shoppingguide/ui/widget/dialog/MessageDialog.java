/*
 * AlertDialog subclass built through its nested builder. The builder creates one dialog up front,
 * and each setter changes that dialog directly and returns the builder for chaining.
 */
package com.evlevel.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with a positive and a negative button.
 */
public class MessageDialog extends AlertDialog {
    protected MessageDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder {
        /**
         * Exists from the builder's construction on, so create returns this same instance on every
         * call and does not show it.
         */
        private final MessageDialog dialog;

        public MessageDialogBuilder(Context context) {
            dialog = new MessageDialog(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public MessageDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public MessageDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public MessageDialog create() {
            return dialog;
        }
    }
}
