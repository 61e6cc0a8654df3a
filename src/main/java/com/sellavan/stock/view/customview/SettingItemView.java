/*
 * Builds a settings row as a FrameLayout by inflating view_setting_item into itself. The icon,
 * title and value are filled from the sivIcon, sivLabel and sivValue attributes. After
 * construction, only the value text can be changed, through setItemContent.
 */
package com.sellavan.stock.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavan.stock.R;

public class SettingItemView extends FrameLayout {

    private TextView mTvItemContent;

    public SettingItemView(Context context) {
        this(context,null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {

        // The attribute values are copied into locals before recycle, because the TypedArray
        // cannot be read afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);

        int iconResourceId = typedArray.getResourceId(R.styleable.SettingItemView_sivIcon, -1);
        String itemTitle = typedArray.getString(R.styleable.SettingItemView_sivLabel);
        String itemContent = typedArray.getString(R.styleable.SettingItemView_sivValue);

        typedArray.recycle();

        // Passing this as the root attaches the inflated layout directly to this view, so the
        // lookups below search the new children.
        View view = View.inflate(context,R.layout.view_setting_item,this);
        ImageView ivItemIcon = (ImageView) view.findViewById(R.id.iv_setting_item_icon);
        TextView tvItemTitle = (TextView) view.findViewById(R.id.tv_setting_item_title);
        mTvItemContent = (TextView) view.findViewById(R.id.tv_setting_item_content);

        ivItemIcon.setImageResource(iconResourceId);
        tvItemTitle.setText(itemTitle);
        mTvItemContent.setText(itemContent);


    }

    /**
     * This works on either constructor, since both run init and so set mTvItemContent.
     */
    public void setItemContent(String content) {
        mTvItemContent.setText(content);
    }
}
