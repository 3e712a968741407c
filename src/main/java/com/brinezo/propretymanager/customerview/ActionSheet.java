/*
 * Builds a dialog anchored to the bottom of the screen, with a vertical list of action rows and a
 * separate cancel button, and reports taps to one listener. The Builder creates the dialog and
 * inflates its layout up front. Its setters only record text, colors, sizes and flags. create()
 * then copies those settings into the views, adds one TextView per recorded action and sets the
 * content view. Tapping an action passes its 0-based position in insertion order, and tapping
 * cancel passes -1. Neither click dismisses the dialog, so that is left to the listener.
 */
package com.brinezo.propretymanager.customerview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructors only forward to Dialog; the Builder uses the themed one.
 */
public class ActionSheet extends Dialog{
    /**
     * Action row ids start just above this value: row i gets id 101 + i, and the row's click
     * handler subtracts 101 to recover i.
     */
    private static final int CANCEL_BUTTON_ID = 100;

    public ActionSheet(Context context)
    {
        super(context);
    }
    public ActionSheet(Context context, int theme)
    {
        super(context, theme);
    }

    /**
     * index is the 0-based row position for actions and -1 for the cancel button.
     */
    public interface ActionSheetListener
    {
        public void onItemClicked(ActionSheet dialog, int index);
    }

    /**
     * Each Builder owns one dialog instance, created in its constructor, so create() returns that
     * same object each time it is called.
     */
    public static class Builder
    {
        private Context context;
        private WindowManager windowManager;
        private Display display;
        private LayoutInflater inflater;
        private ActionSheet actionSheet;
        private View layout;

        /**
         * Stays null unless a setActionText_cancel overload is called; in that case create()
         * leaves the cancel button's text and color as the layout defines them.
         */
        private ActionSheetItem cancel;
        /**
         * Created by the first addActionOtherOperation call; insertion order becomes both the row
         * order and the index passed to the listener.
         */
        private List<ActionSheetItem> items;
        private ActionSheetListener sheetListener;

        /**
         * 0 (the default) or any negative value makes the rows and the cancel button use 14sp; a
         * positive value is applied in sp.
         */
        private int textSize;
        private LinearLayout layout_itemPanel;
        private Button button_cancel;
        /**
         * Both stay 0 unless set. create() only changes padding or margin when the value is above
         * 0, so 0 keeps whatever the layout XML specifies.
         */
        private int actionSheetPadding;
        private int cancelButtonMarginTop;
        /**
         * Defaults to true; create() passes it to setCancelable.
         */
        private boolean cancelableOnTouchOutside;

        public Builder(Context context)
        {
            this.context = context;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
            // Gravity and animation are set on the window here, in the constructor, so they are in
            // place before any setter or create() runs.
            actionSheet = new ActionSheet(context, R.style.UIAlertView);

            // Inflated with no parent; create() later gives the root view match-parent width and
            // wrap-content height.
            layout = inflater.inflate(R.layout.layout_ui_action_sheet, null);

            actionSheetPadding = 0;
            cancelButtonMarginTop = 0;

            cancelableOnTouchOutside = true;

            actionSheet.getWindow().setGravity(Gravity.BOTTOM);
            actionSheet.getWindow().setWindowAnimations(R.style.ActionSheet_animation);

        }

        public Builder setActionText_cancel(String text)
        {
            cancel = new ActionSheetItem(text);
            return this;
        }

        /**
         * The resource overloads resolve the string at call time and store only the resulting
         * text.
         */
        public Builder setActionText_cancel(@StringRes int textResID)
        {
            cancel = new ActionSheetItem(context.getResources().getString(textResID));
            return this;
        }

        /**
         * textColor is a color resource id, not a color value; create() and addItem resolve it
         * with getColor.
         */
        public Builder setActionText_cancel(String text, @ColorRes int textColor)
        {
            cancel = new ActionSheetItem(text);
            cancel.textColor = textColor;
            return this;
        }

        public Builder setActionText_cancel(@StringRes int textResID, @ColorRes int textColor)
        {
            cancel = new ActionSheetItem(context.getResources().getString(textResID));
            cancel.textColor = textColor;
            return this;
        }

        /**
         * Duplicate texts are allowed, and each call appends a new row.
         */
        public Builder addActionOtherOperation(String text)
        {
            if (items == null)
                items = new ArrayList<>();

            items.add(new ActionSheetItem(text));
            return this;
        }

        public Builder addActionOtherOperation(@StringRes int textResID)
        {
            if (items == null)
                items = new ArrayList<>();

            items.add(new ActionSheetItem(context.getResources().getString(textResID)));
            return this;
        }

        public Builder addActionOtherOperation(String text, @ColorRes int textColor)
        {
            if (items == null)
                items = new ArrayList<>();

            ActionSheetItem actionItem = new ActionSheetItem(text);
            actionItem.textColor = textColor;

            items.add(actionItem);
            return this;
        }

        public Builder addActionOtherOperation(@StringRes int textResID, @ColorRes int textColor)
        {
            if (items == null)
                items = new ArrayList<>();

            ActionSheetItem actionItem = new ActionSheetItem(context.getResources().getString(textResID));
            actionItem.textColor = textColor;

            items.add(actionItem);
            return this;
        }

        public Builder setActionTextSize(int textSize)
        {
            this.textSize = textSize;
            return this;
        }

        public Builder setActionSheetPadding(int padding)
        {
            this.actionSheetPadding = padding;
            return this;
        }

        public Builder setActionCancelMarginTop(int marginTop)
        {
            this.cancelButtonMarginTop = marginTop;
            return this;
        }

        public Builder setActionClickListener(ActionSheetListener listener)
        {
            this.sheetListener = listener;
            return this;
        }

        public Builder setActionCancelableOnTouchOutside(boolean cancelable)
        {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Must run after all setters, because it reads their values once; settings changed
         * afterwards do not reach the views.
         */
        public ActionSheet create()
        {
            // The minimum width is set to the display width in pixels, so the sheet spans the
            // screen.
            layout.setMinimumWidth(display.getWidth());

            button_cancel = (Button) layout.findViewById(R.id.button_UIActionSheet_cancel);
            layout_itemPanel = (LinearLayout) layout.findViewById(R.id.linearLayout_UIActionSheet_panel);

            if (cancel != null) {
                button_cancel.setText(cancel.text);
                button_cancel.setTextColor(context.getResources().getColor(cancel.textColor));
            }

            if (textSize > 0)
                button_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            else
                button_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            // The cancel click forwards -1 to sheetListener, which must be set before the button
            // is tapped.
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheetListener.onItemClicked(actionSheet, -1);
                }
            });

            // getLayoutParams is cast to LinearLayout.LayoutParams, so the cancel button's parent
            // in the layout must be a LinearLayout.
            if (cancelButtonMarginTop > 0)
            {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button_cancel.getLayoutParams();
                params.topMargin = cancelButtonMarginTop;
                button_cancel.setLayoutParams(params);
            }

            if (!CheckEmptyUtils.isEmpty(items))
            {
                // The background follows each row's position. A lone item gets the single shape.
                // With three items, index 0 gets top, 1 gets middle and 2 gets bottom; with two
                // items there is no middle row.
                if (items.size() == 1)
                    addItem(CANCEL_BUTTON_ID + 1, items.get(0), R.drawable.style_background_ui_action_sheet_single);
                else {
                    for (int i = 0; i < items.size(); i++)
                    {
                        if (i == 0)
                            addItem(CANCEL_BUTTON_ID + 1 + i, items.get(i), R.drawable.style_background_ui_action_sheet_top);
                        else if (i == items.size() - 1)
                            addItem(CANCEL_BUTTON_ID + 1 + i, items.get(i), R.drawable.style_background_ui_action_sheet_bottom);
                        else
                            addItem(CANCEL_BUTTON_ID + 1 + i, items.get(i), R.drawable.style_background_ui_action_sheet_middle);
                    }
                }
            }

            actionSheet.setContentView(layout);
            actionSheet.setCancelable(cancelableOnTouchOutside);

            View linearLayout_root =
                    layout.findViewById(R.id.linearLayout_UIActionSheet_root);
            linearLayout_root.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // The same value is applied to all four sides and is in pixels, not dp: 16 gives 16px
            // of padding on the left, top, right and bottom.
            if (actionSheetPadding > 0) {
                layout.setPadding(actionSheetPadding, actionSheetPadding, actionSheetPadding, actionSheetPadding);
            }

            return actionSheet;
        }

        /**
         * itemID is final so the click handler can capture it; the third row, for example, has id
         * 103 and reports 103 - 100 - 1 = 2.
         */
        private void addItem(final int itemID, ActionSheetItem item, @DrawableRes int background) {
            TextView textView_item = new TextView(context);
            textView_item.setId(itemID);
            textView_item.setText(item.text);
            textView_item.setGravity(Gravity.CENTER);
            textView_item.setTextColor(context.getResources().getColor(item.textColor));

            if (textSize > 0)
                textView_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            else
                textView_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            textView_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheetListener.onItemClicked(actionSheet, itemID - CANCEL_BUTTON_ID - 1);
                }
            });

            textView_item.setBackgroundResource(background);
            textView_item.setLayoutParams(createLayoutParam());
            layout_itemPanel.addView(textView_item);
        }

        /**
         * Every row is full width and a fixed 46dp tall, whatever the text size.
         */
        private LinearLayout.LayoutParams createLayoutParam()
        {
            return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(46));
        }

        /**
         * Converts dp to pixels with the current display density and truncates the result; at
         * density 2.75, 46dp is 126.5px, which becomes 126.
         */
        private int dp2px(int dp)
        {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Holds a row's text and color resource; the color defaults to the platform black resource.
     */
    public static class ActionSheetItem
    {
        public String text;
        public int textColor;

        public ActionSheetItem(String text) {
            this.text = text;
            this.textColor = android.R.color.black;
        }
    }
}
