/*
 * Builds a custom alert dialog from a fixed layout. A Builder collects the message, button labels,
 * listeners and a cancel flag through chained setters, and create() inflates the layout, fills it
 * in and wires the clicks. The layout has either one lone button or a two-button row, and which of
 * them shows depends only on whether a single-button listener was set. Each click is passed to the
 * matching DialogInterface.OnClickListener along with the dialog, so the caller decides whether to
 * dismiss it.
 */
package com.brinezo.propretymanager.customerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

/**
 * Dialog that create() builds with the UIAlertView style and the inflated alert layout.
 */
public class UIAlertView extends Dialog {

    private UIAlertView.Builder builder;

    public UIAlertView(Context context) {
        super(context);
    }

    public UIAlertView(Context context, int theme) {
        super(context, theme);
    }

    public UIAlertView.Builder getBuilder() {
        return builder;
    }

    /**
     * Collects settings with chained setters; nothing is inflated until create() runs, so setters
     * can be called in any order.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener listener_positive, listener_negative,listener_single;
        private String message, title, str_positive, str_negative, str_single;
        /**
         * Defaults to true; create() applies it only through setCanceledOnTouchOutside, so it does
         * not control the back key.
         */
        private boolean cancelable = true;
        private LayoutInflater inflater;

        /**
         * <p>构造函数</p>
         *
         * @param context 上下文
         */
        public Builder(Context context) {
            this.context = context;
            // The inflater comes from the same context, so the layout is inflated with that
            // context's theme and resources.
            this.inflater = LayoutInflater.from(context);
        }
        /**
         * <p>设置是否可以手动取消</p>
         *
         * @param cancelable boolean语句
         * @return Builder
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The resource is resolved to a string at once, using the context's resources at the time
         * of the call, not when the dialog is shown.
         */
        public Builder setTitle(@StringRes int resId) {
            this.title = context.getResources().getString(resId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int resId) {
            this.message = context.getResources().getString(resId);
            return this;
        }

        /**
         * The listener is also what turns the button on: with a null listener, create() leaves
         * this button with its layout text and no click handler.
         */
        public Builder setPositiveButton(String str_positive,
                                         DialogInterface.OnClickListener listener_positive) {
            this.str_positive = str_positive;
            this.listener_positive = listener_positive;
            return this;
        }

        public Builder setPositiveButton(@StringRes int resId,
                                         DialogInterface.OnClickListener listener_positive) {
            this.str_positive = context.getResources().getString(resId);
            this.listener_positive = listener_positive;
            return this;
        }

        public Builder setNegativeButton(String str_negative, DialogInterface.OnClickListener listener_negative) {
            this.str_negative = str_negative;
            this.listener_negative = listener_negative;
            return this;
        }

        public Builder setNegativeButton(@StringRes int resId, DialogInterface.OnClickListener listener_negative) {
            this.str_negative = context.getResources().getString(resId);
            this.listener_negative = listener_negative;
            return this;
        }

        /**
         * Setting a non-null listener here switches create() into single-button mode, which hides
         * the positive/negative row whatever else was set.
         */
        public Builder setSingleModel(String str_single, DialogInterface.OnClickListener listener_single) {
            this.str_single = str_single;
            this.listener_single = listener_single;
            return this;
        }

        public Builder setSingleModel(@StringRes int resId, DialogInterface.OnClickListener listener_single) {
            this.str_single = context.getResources().getString(resId);
            this.listener_single = listener_single;
            return this;
        }

        /**
         * Each call inflates a new layout and returns a new dialog, so one Builder can produce
         * several independent dialogs from its current settings.
         */
        public UIAlertView create() {
            final UIAlertView dialog = new UIAlertView(context, R.style.UIAlertView);
            View layout = inflater.inflate(R.layout.layout_ui_alert_view, null);
            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the message
            if (!CheckEmptyUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.textView_UIAlertView_message))
                        .setText(message);
            }

            // Single mode is chosen by the listener alone; a label without a listener leaves the
            // two-button row showing.
            if (listener_single != null) {
                layout.findViewById(R.id.button_UIAlertView_single).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.linearLayout_UIAlertView_defaultChoose).setVisibility(View.GONE);
                layout.findViewById(R.id.button_UIAlertView_single)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // The lone button reports BUTTON_POSITIVE, so a shared
                                        // listener cannot tell it apart from a normal positive
                                        // button.
                                        listener_single.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    }
                                });
                // A null or empty label keeps the text defined in the layout rather than blanking
                // the button.
                if (!CheckEmptyUtils.isEmpty(str_single)) {
                    ((Button) layout.findViewById(R.id.button_UIAlertView_single)).setText(str_single);
                }
            } else {
                layout.findViewById(R.id.button_UIAlertView_single).setVisibility(View.GONE);
                layout.findViewById(R.id.linearLayout_UIAlertView_defaultChoose).setVisibility(View.VISIBLE);
            }
            // These wirings run even in single mode, but the row that holds them is hidden then,
            // so they have no visible effect.
            if (listener_positive != null) {
                layout.findViewById(R.id.button_UIAlertView_positive)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    public void onClick(View v) {
                                        listener_positive.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    }
                                });
                if (!CheckEmptyUtils.isEmpty(str_positive)) {
                    ((Button) layout.findViewById(R.id.button_UIAlertView_positive)).setText(str_positive);
                }
            }
            if (listener_negative != null) {
                layout.findViewById(R.id.button_UIAlertView_negative)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    public void onClick(View v) {
                                        listener_negative.onClick(dialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                                    }
                                });
                if (!CheckEmptyUtils.isEmpty(str_negative)) {
                    ((Button) layout.findViewById(R.id.button_UIAlertView_negative)).setText(str_negative);
                }
            }
            dialog.setContentView(layout);
            // Applied last, after the content is set; true lets a tap outside the dialog window
            // cancel it.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
