/*
 * Shows an empty-list placeholder, inflated from one layout, with an image, a main line, a second
 * line and a hidden button. Constructors read attributes in initParams first and then build the
 * views in initView, which depends on the fields initParams fills. After that the host swaps text
 * and images through the setters, picks one of three configured images with setContentState, and
 * can reveal the button with setBtnClick.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * 列表无数据显示的界面
 */
public class ListNoDataView extends LinearLayout
{
	public ListNoDataView(Context context)
	{
		super(context);
		initParams(context, null);
		initView(context);
	}

	public ListNoDataView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initParams(context, attrs);
		initView(context);
	}

	public ListNoDataView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initParams(context, attrs);
		initView(context);
	}

	// =========================================布局及属性定义=================================================
	public void initParams(Context context, AttributeSet attrs)
	{
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.List_No_Data);
		// All three images fall back to the same blank_no_record drawable when no attribute is
		// given.
		bitmapNoData = ta.getResourceId(R.styleable.List_No_Data_noData_j_no_data_image, R.mipmap.blank_no_record);
		bitmapFail = ta.getResourceId(R.styleable.List_No_Data_noData_i_fail_image, R.mipmap.blank_no_record);
		bitmapNoNet = ta.getResourceId(R.styleable.List_No_Data_noData_k_no_net_image,R.mipmap.blank_no_record);


		content = ta.getString(R.styleable.List_No_Data_noData_a_content);
		contentDesc = ta.getString(R.styleable.List_No_Data_noData_c_content_desc);

		diffColor = ta.getBoolean(R.styleable.List_No_Data_noData_g_diff_color, false);

		topDistance = ta.getDimensionPixelSize(R.styleable.List_No_Data_noData_h_top_distance, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics()));

		// -1 marks a size or color as unset, and initView applies only other values. A color of
		// exactly -1, which is opaque white as an ARGB int, is therefore treated as not set.
		contentSize = ta.getDimension(R.styleable.List_No_Data_noData_f_content_size, -1);
		contentDescSize = ta.getDimension(R.styleable.List_No_Data_noData_e_content_desc_size, -1);
		contentColor = ta.getColor(R.styleable.List_No_Data_noData_b_content_color, -1);
		contentDescColor = ta.getColor(R.styleable.List_No_Data_noData_d_content_desc_color, -1);

		ta.recycle();
	}

	public void initView(Context context)
	{
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_no_list_data, this);

		messageImg = (ImageView) findViewById(R.id.no_data_img);
		contentTx = (TextView) findViewById(R.id.no_data_content);
		descTx = (TextView) findViewById(R.id.no_data_desc);
		btnEmpty = (Button) findViewById(R.id.btn_empty_submit);

        // Skips the call when the resolved id is 0, which keeps whatever image the layout
        // declares.
        if (bitmapNoData != 0) {
            messageImg.setImageResource(bitmapNoData);
        }

		contentTx.setText(TextUtils.isEmpty(content) ? "" : content);
		descTx.setText(TextUtils.isEmpty(contentDesc) ? "" : contentDesc);

		// The cast needs the image's parent in the layout to be a LinearLayout; any other parent
		// type throws ClassCastException here.
		LinearLayout.LayoutParams params = (LayoutParams) messageImg.getLayoutParams();
		params.topMargin = topDistance;
		messageImg.setLayoutParams(params);

		if (contentSize != -1)
			contentTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
		if (contentDescSize != -1)
			descTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentDescSize);

		if (contentColor != -1)
			contentTx.setTextColor(contentColor);

		if (contentDescColor != -1)
			descTx.setTextColor(contentDescColor);

		// Runs after the content color, so diff_color overrides an explicit content color.
		if (diffColor)
			contentTx.setTextColor(getResources().getColor(R.color.main_content_color));

	}

	// =========================================获取方法==========================================================
	public String getContentStr()
	{
		return content;
	}
	// =========================================数据定义==========================================================

	// 标记(图片类型)-无数据
	public static final int FLAG_IMG_TYPE_NO_DATA = 1;
	// 标记(图片类型)-请求失败
	public static final int FLAG_IMG_TYPE_FAIL_DATA = 2;
	// 标记(图片类型)-无网络
	public static final int FLAG_IMG_TYPE_NO_NET = 3;

	private ImageView messageImg;
	private TextView contentTx;
	private TextView descTx;
	private Button btnEmpty;

	/**
	 * Holds the attribute text, or the last text stored by setContent with keepContent true;
	 * getContentStr returns it.
	 */
	public String content;
	public String contentDesc;
	private int bitmapNoData, bitmapFail, bitmapNoNet;
	private boolean diffColor;
	private int topDistance;
	private float contentSize, contentDescSize;
	private int contentColor, contentDescColor;


	// =======================================布局动作方法=========================================================
	public void setContent(String content)
	{
		setContent(content, false);
	}

	// 设置空界面的内容描述
	public void setContent(String content, boolean keepContent)
	{
		// Without keepContent the shown text changes but content does not, so getContentStr still
		// returns the earlier text, which a caller can use to restore it.
		if (keepContent)
			this.content = content;
		contentTx.setText(content);
	}

	// 设置空界面的附加描述
	public void setContentDesc(String contentDesc)
	{
		descTx.setText(contentDesc);
	}

	public void setImg(int resId)
	{
		messageImg.setImageResource(resId);
	}

	/**
	 * An empty or null btnText keeps the button's current label, and a null listener keeps any
	 * earlier listener. The button is made visible in every case and is never hidden here.
	 */
	public void setBtnClick(String btnText, View.OnClickListener listener)
	{
		if (!TextUtils.isEmpty(btnText))
		{
			btnEmpty.setText(btnText);
		}
		btnEmpty.setVisibility(VISIBLE);

		if (listener != null)
		{
			btnEmpty.setOnClickListener(listener);
		}
	}

	public Button getBtnEmpty()
	{
		return btnEmpty;
	}

	// 设置空界面的文字,无数据类型时同时设置图片
	public void setContentState(int imgType, String str)
	{
		// Each known type sets its own image. Other types update the text and keep the current
		// image.
		contentTx.setText(str);

		// The image ids were resolved in initParams, so each type shows its attribute image or the
		// shared default.
		if (imgType == FLAG_IMG_TYPE_NO_DATA)
		{
			messageImg.setImageResource(bitmapNoData);
		}
		else if (imgType == FLAG_IMG_TYPE_FAIL_DATA)
		{
			messageImg.setImageResource(bitmapFail);
		}
		else if (imgType == FLAG_IMG_TYPE_NO_NET)
		{
			messageImg.setImageResource(bitmapNoNet);
		}
	}
}
