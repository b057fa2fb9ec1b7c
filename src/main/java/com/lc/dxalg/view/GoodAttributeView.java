/*
 * Shows product attributes as a row of selectable text chips on top of RadioLineView. getView
 * inflates item_attribute, scales it, gives it wrap-content margin layout params and sets the
 * attribute text. onOn and onOff restyle a chip that is already built: white text on a yellow
 * shape versus black text on a grey shape.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.entity.GoodAttributeEntity;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.line.RadioLineView;

public class GoodAttributeView extends RadioLineView<GoodAttributeEntity.Attribute> {
    private LayoutInflater layoutInflater;

    public GoodAttributeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Both style hooks look up attribute_text, so every view passed in must come from getView.
     */
    @Override
    protected void onOff(View view) {
        TextView textView = (TextView) view.findViewById(R.id.attribute_text);
        textView.setTextColor(getResources().getColor(R.color.text_black));
        textView.setBackgroundResource(R.drawable.shape_gray_solid_corners);
    }

    @Override
    protected void onOn(View view) {
        TextView textView = (TextView) view.findViewById(R.id.attribute_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.shape_yellow_solid_corners);
    }

    @Override
    protected View getView(GoodAttributeEntity.Attribute attribute) {
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_attribute, null));
        // The inflate call has no parent, so the view would otherwise carry no layout params of
        // its own; these give it wrap-content size with margin support.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = (TextView) view.findViewById(R.id.attribute_text);
        textView.setText(attribute.attribute);
        return view;
    }
}
