/*
 * Connects the recharge screen's layout to its activity: bind looks up six views by id, casts each
 * one to its field type and stores it on the target, then hooks two clickable views to the
 * target's handler methods. The lookups are required, so a view missing from the layout, or of the
 * wrong type, fails binding with an error that quotes the field or method text passed in. unbind
 * clears the six view fields afterwards, and the click listeners stay on the views.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_MyWallet_Recharge$$ViewBinder<T extends Activity_MyWallet_Recharge> implements ButterKnife.ViewBinder<T>
{
    /**
     * Runs from ButterKnife.bind after the layout is set; source is the object whose views are
     * searched, and target receives the results.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.headerView_myWallet_recharge, "field 'headerView'");
        target.headerView = (HeaderView) finder.castView(view, R.id.headerView_myWallet_recharge, "field 'headerView'");

        view = (View) finder.findRequiredView(source, R.id.textView_myWallet_recharge_cardType, "field 'textView_cardType'");
        target.textView_cardType = (TextView) finder.castView(view, R.id.textView_myWallet_recharge_cardType, "field 'textView_cardType'");

        view = (View) finder.findRequiredView(source, R.id.textView_myWallet_recharge_dayMoneyLimit, "field 'textView_DayLimit'");
        target.textView_DayLimit = (TextView) finder.castView(view, R.id.textView_myWallet_recharge_dayMoneyLimit, "field 'textView_DayLimit'");

        view = (View) finder.findRequiredView(source, R.id.textView_myWallet_recharge_cardBankName, "field 'textView_bankName'");
        target.textView_bankName = (TextView) finder.castView(view, R.id.textView_myWallet_recharge_cardBankName, "field 'textView_bankName'");

        view = (View) finder.findRequiredView(source, R.id.imageView_myWallet_recharge_cardBankLogo, "field 'imageView_bankLogo'");
        target.imageView_bankLogo = (ImageView) finder.castView(view, R.id.imageView_myWallet_recharge_cardBankLogo, "field 'imageView_bankLogo'");

        view = (View) finder.findRequiredView(source, R.id.editText_myWallet_recharge_money, "field 'editText_money'");
        target.editText_money = (EditText) finder.castView(view, R.id.editText_myWallet_recharge_money, "field 'editText_money'");

        view = (View) finder.findRequiredView(source, R.id.relativeLayout_myWallet_recharge_selectCard, "method 'onLayout_selectOthersCardClicked'");
        // The debouncing listener drops a click that comes right after one it has just passed on,
        // so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                target.onLayout_selectOthersCardClicked(clickedView);
            }
        });

        // Same pattern for the next-step button; the target still applies its own
        // fast-double-click check on top of the debouncing.
        view = (View) finder.findRequiredView(source, R.id.button_myWallet_recharge_nextStep, "method 'onButton_doRechargeClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                target.onButton_doRechargeClicked(clickedView);
            }
        });
    }

    /**
     * Leaves the activity holding no view references, so code that touches these fields after
     * unbinding would meet null.
     */
    @Override public void unbind(T target)
    {
        target.headerView = null;
        target.textView_cardType = null;
        target.textView_DayLimit = null;
        target.textView_bankName = null;
        target.imageView_bankLogo = null;
        target.editText_money = null;
    }
}
