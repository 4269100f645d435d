/*
 * Generated ButterKnife binder that fills EvaluateActivity's @Bind fields. ButterKnife.bind in
 * onCreate runs bind, and ButterKnife.unbind in onDestroy runs unbind. Each field is looked up by
 * its resource id and then cast to the field's declared type.
 */
package com.cyralor.user.activitys.evaluate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateActivity$$ViewBinder<T extends com.cyralor.user.activitys.evaluate.EvaluateActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted field name if the id is missing from
        // activity_evaluate, and castView reports the same name when the view has a different type
        // than the field.
        view = (View) finder.findRequiredView(source, R.id.evaluate_edit_text, "field 'evaluateEditText'");
        target.evaluateEditText = (ClearEditText) finder.castView(view, R.id.evaluate_edit_text, "field 'evaluateEditText'");
        view = (View) finder.findRequiredView(source, R.id.evaluate_hide_name, "field 'evaluateHideName'");
        target.evaluateHideName = (CheckBox) finder.castView(view, R.id.evaluate_hide_name, "field 'evaluateHideName'");
        view = (View) finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tag_flow_layout'");
        target.tag_flow_layout = (TagFlowLayout) finder.castView(view, R.id.tag_flow_layout, "field 'tag_flow_layout'");
        view = (View) finder.findRequiredView(source, R.id.phone_on_line, "field 'phone_on_line'");
        target.phone_on_line = (ImageView) finder.castView(view, R.id.phone_on_line, "field 'phone_on_line'");
        view = (View) finder.findRequiredView(source, R.id.star_select_layout, "field 'ratingBar'");
        target.ratingBar = (RatingBar) finder.castView(view, R.id.star_select_layout, "field 'ratingBar'");
        view = (View) finder.findRequiredView(source, R.id.list_of_drvie_get, "field 'list_of_drvie_get'");
        target.list_of_drvie_get = (TextView) finder.castView(view, R.id.list_of_drvie_get, "field 'list_of_drvie_get'");
    }

    @Override
    public void unbind(T target)
    {
        // Setting every bound field to null releases the view references once the activity is
        // destroyed.
        target.evaluateEditText = null;
        target.evaluateHideName = null;
        target.tag_flow_layout = null;
        target.phone_on_line = null;
        target.ratingBar = null;
        target.list_of_drvie_get = null;
    }
}
