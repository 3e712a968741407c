/*
 * Connects each widget field of Activity_PayForProperty_CostsDetail to its view in the layout, and
 * later clears those fields. bind looks up each view by resource id through the ButterKnife
 * finder, casts it to the field's declared type and stores it on the target activity; unbind sets
 * the same fields back to null. The activity calls ButterKnife.bind(this) in onCreate before
 * initHeaderView and initControls, so every field listed here is filled before those methods use
 * it. The ids and field names here must stay in step with the @Bind annotations on the activity's
 * fields.
 */
package com.brinezo.propretymanager.activity.manager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

/**
 * T is bounded by the activity class so the generic target can have its package-private widget
 * fields assigned directly, which requires this class to stay in the activity's package.
 */
public class Activity_PayForProperty_CostsDetail$$ViewBinder<T extends Activity_PayForProperty_CostsDetail> implements ButterKnife.ViewBinder<T>
{
    /**
     * The source object is where the finder searches for views; for an activity bound with
     * ButterKnife.bind(this), the target and the source are the same activity.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // A single local is reused for each lookup; each view is stored in its field right after
        // lookup, so the value left from the previous pair is never read again.
        View view;
        // findRequiredView fails with an exception if the id is not present in the inflated
        // layout, and the quoted text names the field in that error. Inside the activity's
        // onCreate try block, such a failure leads to printStackTrace and finish.
        view = finder.findRequiredView(source, R.id.headerView_payForProperty_costsDetail, "field 'headerView'");
        // castView converts the found View to the field's type (HeaderView here) and fails with
        // the same field description if the view in the layout has a different class.
        target.headerView = finder.castView(view, R.id.headerView_payForProperty_costsDetail, "field 'headerView'");
        // layout_content is the container the activity makes visible only after cost data has
        // arrived.
        view = finder.findRequiredView(source, R.id.linearLayout_payForProperty_costsDetail_content, "field 'layout_content'");
        target.layout_content = finder.castView(view, R.id.linearLayout_payForProperty_costsDetail_content, "field 'layout_content'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_costsName, "field 'textView_costsName'");
        target.textView_costsName = finder.castView(view, R.id.textView_payForProperty_costsDetail_costsName, "field 'textView_costsName'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_totalMoney, "field 'textView_totalMoney'");
        target.textView_totalMoney = finder.castView(view, R.id.textView_payForProperty_costsDetail_totalMoney, "field 'textView_totalMoney'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_baseMoney, "field 'textView_baseMoney'");
        target.textView_baseMoney = finder.castView(view, R.id.textView_payForProperty_costsDetail_baseMoney, "field 'textView_baseMoney'");
        // Resource ids use all-lowercase suffixes while field names use camel case (itemtype
        // versus textView_itemType), so a renamed field or id has to be changed both here and in
        // the activity's @Bind annotation.
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_itemtype, "field 'textView_itemType'");
        target.textView_itemType = finder.castView(view, R.id.textView_payForProperty_costsDetail_itemtype, "field 'textView_itemType'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_calculatetype, "field 'textView_calculateType'");
        target.textView_calculateType = finder.castView(view, R.id.textView_payForProperty_costsDetail_calculatetype, "field 'textView_calculateType'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_calusage, "field 'textView_calusage'");
        target.textView_calusage = finder.castView(view, R.id.textView_payForProperty_costsDetail_calusage, "field 'textView_calusage'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_calprice, "field 'textView_calprice'");
        target.textView_calprice = finder.castView(view, R.id.textView_payForProperty_costsDetail_calprice, "field 'textView_calprice'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_starttime, "field 'textView_startTime'");
        target.textView_startTime = finder.castView(view, R.id.textView_payForProperty_costsDetail_starttime, "field 'textView_startTime'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_endtime, "field 'textView_endTime'");
        target.textView_endTime = finder.castView(view, R.id.textView_payForProperty_costsDetail_endtime, "field 'textView_endTime'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_duration, "field 'textView_duration'");
        target.textView_duration = finder.castView(view, R.id.textView_payForProperty_costsDetail_duration, "field 'textView_duration'");
        // Each later pair follows the same two steps for one of the cost-detail TextViews, and the
        // order of pairs has no effect because every pair only writes its own field.
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_durationunit, "field 'textView_durationUnit'");
        target.textView_durationUnit = finder.castView(view, R.id.textView_payForProperty_costsDetail_durationunit, "field 'textView_durationUnit'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_sharedfeecaltype, "field 'textView_sharedFeecalType'");
        target.textView_sharedFeecalType = finder.castView(view, R.id.textView_payForProperty_costsDetail_sharedfeecaltype, "field 'textView_sharedFeecalType'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_sharedfeeusage, "field 'textView_sharedFeeUsage'");
        target.textView_sharedFeeUsage = finder.castView(view, R.id.textView_payForProperty_costsDetail_sharedfeeusage, "field 'textView_sharedFeeUsage'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_sharedfeemoney, "field 'textView_sharedFeeMoney'");
        target.textView_sharedFeeMoney = finder.castView(view, R.id.textView_payForProperty_costsDetail_sharedfeemoney, "field 'textView_sharedFeeMoney'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_hasoverdue, "field 'textView_hasOverdue'");
        target.textView_hasOverdue = finder.castView(view, R.id.textView_payForProperty_costsDetail_hasoverdue, "field 'textView_hasOverdue'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_overduestarttime, "field 'textView_overdueStartTime'");
        target.textView_overdueStartTime = finder.castView(view, R.id.textView_payForProperty_costsDetail_overduestarttime, "field 'textView_overdueStartTime'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_overduemoneytype, "field 'textView_overdueMoneyType'");
        target.textView_overdueMoneyType = finder.castView(view, R.id.textView_payForProperty_costsDetail_overduemoneytype, "field 'textView_overdueMoneyType'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_overduemoney, "field 'textView_overdueMoney'");
        target.textView_overdueMoney = finder.castView(view, R.id.textView_payForProperty_costsDetail_overduemoney, "field 'textView_overdueMoney'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_hasdiscount, "field 'textView_hasDiscount'");
        target.textView_hasDiscount = finder.castView(view, R.id.textView_payForProperty_costsDetail_hasdiscount, "field 'textView_hasDiscount'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_costsDetail_discountvalue, "field 'textView_discountValue'");
        target.textView_discountValue = finder.castView(view, R.id.textView_payForProperty_costsDetail_discountvalue, "field 'textView_discountValue'");
    }

    /**
     * unbind undoes bind for the same target by dropping its references to the widgets, so that
     * the views no longer stay reachable through the activity object.
     */
    @Override
    public void unbind(T target)
    {
        // Every field that bind assigns is set back to null here; a field added to bind needs a
        // matching line in this list, or it keeps its view after unbind.
        target.headerView = null;
        target.layout_content = null;
        target.textView_costsName = null;
        target.textView_totalMoney = null;
        target.textView_baseMoney = null;
        target.textView_itemType = null;
        target.textView_calculateType = null;
        target.textView_calusage = null;
        target.textView_calprice = null;
        target.textView_startTime = null;
        target.textView_endTime = null;
        target.textView_duration = null;
        target.textView_durationUnit = null;
        target.textView_sharedFeecalType = null;
        target.textView_sharedFeeUsage = null;
        target.textView_sharedFeeMoney = null;
        target.textView_hasOverdue = null;
        target.textView_overdueStartTime = null;
        target.textView_overdueMoneyType = null;
        target.textView_overdueMoney = null;
        target.textView_hasDiscount = null;
        target.textView_discountValue = null;

    }
}
