/*
 * A scan-detail row view that inflates item_scan_one_rv and shows a small or big point, an
 * optional top line, content text and either one time line or a pair of time texts. Each setter
 * dereferences the view fields without a null check, so each relies on the ButterKnife.bind step
 * in initView having run. The XML constructors then apply the point type and top-line flag.
 * setTxTimeOne and setTxTimeTwo switch between the two time layouts, and the last one called
 * decides what is shown.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatro.epark.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanDetailPointView extends RelativeLayout {

    private  final int POINT_SMALL_TYLE = 1; // 小点样式
    private  final int POINT_BIG_TYLE=2;
    TextView txContent;
    ImageView ivSmallPoint;
    ImageView ivBigPoint;
    View scanWhiteLine;
    View scanWhiteBottomLine;
    TextView txTimeOne;
    TextView txTimeTwo;
    TextView txLengthTime;
    LinearLayout llTwoTx;
    AVLoadingIndicatorView avi;
    private int pointType; //原点类型
    private boolean isShowUpLine;//是否显示上线
    /**
     * Skips initParams, so no point or line state is applied and the layout's own visibility
     * stays.
     */
    public ScanDetailPointView(Context context) {
        super(context);
        initView();
    }

    public ScanDetailPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Must follow initView because initParams calls setters that use the fields.
        initParams(context, attrs);
    }

    public ScanDetailPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initParams(context, attrs);
    }

    private void initView() {
       LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       mInflater.inflate(R.layout.item_scan_one_rv,this);
        ButterKnife.bind(this);

    }

    private void initParams(Context context, AttributeSet attrs) {
        // The show-top-line flag defaults to false, and the point type defaults to small.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScanPointStyle);
        pointType=  typedArray.getInt(R.styleable.ScanPointStyle_scanPoint_b_point_type,POINT_SMALL_TYLE ); // 原点类型
        isShowUpLine = typedArray.getBoolean(R.styleable.ScanPointStyle_scanPoint_a_show_up_line,false);
        typedArray.recycle();
        // 1 selects the small point. 2 and any other value show the big point with its loading
        // animation; for example, type 3 behaves like 2.
        if(pointType ==POINT_SMALL_TYLE ){
            setPointState(true);
        }else if(pointType ==POINT_BIG_TYLE){
            setPointState(false);
        }else{
            setPointState(false);
        }
        setUpLineState(isShowUpLine);
    }
    /**
     * 因为ButterKnife.bind(this);在 initView();才生效所以次方法在initView()生效之后可以调用
     * @param tx
     */
    public void setContent(String tx){
        // Null or empty text is shown as an empty string.
        if(TextUtils.isEmpty(tx)){
            tx ="";
        }
        txContent.setText(tx);

    }
    public void setUpLineState(boolean isLine){
        scanWhiteLine.setVisibility(isLine?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     *  设置原点的状态 true是小点，false是大点
     * @param type
     */
    public void setPointState(boolean type){
        // INVISIBLE keeps each point's space in the layout while the other is shown.
        ivSmallPoint.setVisibility(type?View.VISIBLE: View.INVISIBLE);
        ivBigPoint.setVisibility(type?View.INVISIBLE:View.VISIBLE);
        // The small point hides the loading indicator, and the big point starts it and shows it.
        if(type){
            //小点动画
            avi.hide();
            avi.setVisibility(View .INVISIBLE);

        }else{
            avi.show();
            avi.setVisibility(View .VISIBLE);
        }
    }

    /**
     * 设置开始时间内容及布局
     * @param txtime
     */
    public void setTxTimeOne(Object txtime){
        // A String is shown with null or empty made "". A SpannableString is shown as is. Any
        // other value, null included, leaves the text unchanged.
        if(txtime instanceof String){
            String tx = (String) txtime;
            if(TextUtils.isEmpty(tx)){
                tx="";
            }
            txTimeOne.setText(tx);

        }else if(txtime instanceof SpannableString){
            SpannableString tx = (SpannableString) txtime;
            txTimeOne.setText(tx);

        }
        // The layout switches to the single time line whatever the input type.
        txTimeOne.setVisibility(View.VISIBLE);
        llTwoTx.setVisibility(View.GONE);
    }

    /**
     * 设置停车时间信息内容及布局
     * @param txtimeTwo
     * @param txLengthTimes
     */
    public void setTxTimeTwo(String txtimeTwo,Object txLengthTimes){
        // The first text is set as given, without normalising null.
        txTimeTwo.setText(txtimeTwo);
        if(txLengthTimes instanceof String){
            String tx = (String) txLengthTimes;
            if(TextUtils.isEmpty(tx)){
                tx="";
            }
            txLengthTime.setText(tx);

        }else if(txLengthTimes instanceof SpannableString){
            SpannableString tx = (SpannableString) txLengthTimes;
            txLengthTime.setText(tx);

        }
        // Hides the single time line and shows the two-text row, the reverse of setTxTimeOne.
        txTimeOne.setVisibility(View.GONE);
        llTwoTx.setVisibility(View.VISIBLE);
    }

    /**
     * 是否显示下面的短的白线
     * @param visible
     */
    public void setBottomVerLine(boolean visible){
        // Shows or removes the short bottom line; GONE also frees its space.
        scanWhiteBottomLine.setVisibility(visible?View.VISIBLE: View.GONE);
    }
}
