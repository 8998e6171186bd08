/*
 * Shows a vehicle plate as a row of one-character cells, seven by default and eight when the
 * eighth cell is switched on, with one current cell marked by a highlight box. The field index is
 * that cursor: taps, setFirstContent, setContent, delete, clear, override and the 7/8 switch all
 * move it, redraw the highlight through resetBg, and most then report the new index to the
 * IGroupCarNumClick listener. The cells in listTexts are the plate; getAllNums joins their texts
 * and isFull compares that length with the cell count.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌组件.
 */

public class GroupCarNumView extends RelativeLayout implements View.OnClickListener {
    /**
     * Cells in plate order, position 0 being the first character; tx8 sits in this list only in
     * eight-cell mode, so its length is either 7 or 8.
     */
    private List<TextView> listTexts; // 车牌的7或8位.
    private String num = "";
    private IGroupCarNumClick numClick;
    /**
     * Starts at 1 because the first cell is filled on its own by setFirstContent; every call to
     * resetBg needs it to be a valid position in listTexts.
     */
    private int index = 1; // 用于控制车牌的指向
    /**
     * Cached listTexts.size(); it must be refreshed whenever tx8 is added or removed, as
     * addOrRemoveView does, because setContent clamps index with it.
     */
    private int size; // 控件数组大小.
    private List<ImageView> listImgs;
    private TextView tx7;
    private TextView tx8;

    public GroupCarNumView(Context context) {
        this(context, null);
    }

    public GroupCarNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupCarNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_group_car_num, this);
        listTexts = new ArrayList<>();
        listTexts.add((TextView) findViewById(R.id.char_text1));
        listTexts.add((TextView) findViewById(R.id.char_text2));
        listTexts.add((TextView) findViewById(R.id.char_text3));
        listTexts.add((TextView) findViewById(R.id.char_text4));
        listTexts.add((TextView) findViewById(R.id.char_text5));
        listTexts.add((TextView) findViewById(R.id.char_text6));
        listTexts.add(tx7 = (TextView) findViewById(R.id.char_text7));
        // tx8 is found here but kept out of listTexts until eight-cell mode is switched on.
        tx8 = (TextView) findViewById(R.id.char_text8);
        size = listTexts.size();

        for (TextView textView : listTexts) {
            textView.setOnClickListener(this);
        }
        // tx8 needs its own listener because the loop above only covers cells already in the list.
        tx8.setOnClickListener(this);
        setBackgroundResource(R.drawable.parking_bind_bg_box);
        resetBg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.char_text1:
            case R.id.char_text2:
            case R.id.char_text3:
            case R.id.char_text4:
            case R.id.char_text5:
            case R.id.char_text6:
            case R.id.char_text7:
            case R.id.char_text8:
                clickTextView((TextView) v);
                break;
        }
    }

    private void clickTextView(TextView view) {
        // Maps the tapped cell to its list position, e.g. char_text3 gives 2, and that position
        // becomes the cursor.
        index = listTexts.indexOf(view);
        resetBg();
        onClickCallBack();
    }

    private void onClickCallBack() {
        if (numClick != null) numClick.onClickNum(index);
    }

    /**
     * 重置外层控件背景图片.
     */
    private void resetBg() {
        for (TextView view : listTexts) {
            view.setBackgroundResource(R.color.transparent);
        }
        // Only the current cell gets the box, and only while enabled, so a disabled view shows no
        // cursor.
        TextView view = listTexts.get(index);
        if (view.isEnabled())
            view.setBackgroundResource(R.drawable.bg_bind_plate_shape);
    }

    /**
     * 设置首位车牌文字. 一定是首位.
     */
    public void setFirstContent(String num, boolean isDo) {
        // 汉字/英文
        if (num == null || num.length() != 1) return;
        listTexts.get(0).setText(num);
        index = 1;
        resetBg();
        if (isDo) onClickCallBack();
    }

    /**
     * 设置当前车牌文字.
     */
    public void setContent(String num) {
        // 英文/数字
        if (num == null || num.length() != 1) return;

        this.listTexts.get(index).setText(num);
        // Moves to the next cell but stops at the last: in seven-cell mode a write at index 6
        // leaves index at 6, so the next write replaces that character.
        index = (index == size - 1 ? index : ++index); // 超过--> 指向末尾.
        resetBg();
        onClickCallBack();
    }

    /**
     * >= 0情况谨慎.
     */
    public void delete() {
        // With index 3 and text in cell 3, only cell 3 is cleared and index stays 3; with cell 3
        // empty, cell 2 is cleared and index becomes 2; at index 0 with an empty cell nothing
        // changes.
        String text = listTexts.get(index).getText().toString();
        // 当前文字不为空,则只删除当前文字，不改变指向.
        if (!TextUtils.isEmpty(text)) {
            listTexts.get(index).setText("");
        } else if (TextUtils.isEmpty(text) && index != 0) {
            // 当前文字为空,则删除前一位文字，指向同时前推.
            listTexts.get(--index).setText("");
        }
        resetBg();
        onClickCallBack();
    }

    /**
     * 获取车牌号.
     */
    public String getAllNums() {
        String string = "";
        for (TextView view : listTexts) {
            // Empty cells add nothing, so a gap makes the result shorter than the number of cells.
            string += view.getText().toString();
        }
        return string;
    }

    /**
     * 清空车牌号.此时只有中文带入.
     */
    public void clear() {
        // Starts at 1 so the first character survives, yet the cursor is then put on that first
        // cell.
        for (int i = 1; i < size; i++) {
            listTexts.get(i).setText("");
        }
        index = 0;
        resetBg();
        onClickCallBack();
    }

    /**
     * 替换所有字符串
     */
    public void override(String string, boolean isChecked) {
        // The length must match the chosen mode, 8 when isChecked and 7 otherwise; any other
        // string is ignored and no cell changes.
        if ((isChecked && string.length() == 8) || (!isChecked && string.length() == 7)) {
            addOrRemoveView(isChecked);
            index = 0;
            char[] chars = string.toCharArray();
            int size = listTexts.size();
            for (int i = index; i < Math.min(chars.length, size); i++) {
                listTexts.get(i).setText(String.valueOf(chars[i]));
                // After a full write the cursor rests on the last cell, e.g. a 7-character string
                // leaves index at 6.
                index = index == size - 1 ? index : ++index; // 指向.
            }
            resetBg();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only cells in listTexts are toggled, so a hidden tx8 keeps its own state until it is
        // added.
        for (TextView view : listTexts) {
            view.setClickable(enabled);
            view.setEnabled(enabled);
        }
        resetBg();
    }

    /**
     * 设置是否8位.
     */
    public void setOnChecked(boolean isChecked) {
        addOrRemoveView(isChecked);
    }

    private void addOrRemoveView(boolean isChecked) {
        if (isChecked && !listTexts.contains(tx8)) {
            listTexts.add(tx8);
            tx8.setVisibility(VISIBLE);
            setBackgroundResource(R.drawable.parking_bind_bg_box8);
        } else if (!isChecked && listTexts.contains(tx8)) {
            listTexts.remove(tx8);
            tx8.setVisibility(GONE);
            setBackgroundResource(R.drawable.parking_bind_bg_box);
        }
        // tx8 is emptied on every call, even when the mode does not change.
        tx8.setText("");
        size = listTexts.size();

        // 寻找到第一个为空的字符串位置.
        for (int i = 0; i < size; i++) {
            if (TextUtils.isEmpty(listTexts.get(i).getText().toString())) {
                index = i;
                break;
            }
        }
        // Clamps after a switch from eight to seven cells: an index of 7 becomes 6.
        index = index < size ? index : size - 1;
        // Here the listener hears the index before the highlight is redrawn.
        if (numClick != null) numClick.onClickNum(index);
        resetBg();
    }

    /**
     * 是否车牌已满.
     */
    public boolean isFull() {
        // Each cell written through setContent or override holds one character, so equal lengths
        // mean every cell is filled.
        return getAllNums().length() == listTexts.size();
    }

    public void setCarNumClick(IGroupCarNumClick numClick) {
        this.numClick = numClick;
    }

    public interface IGroupCarNumClick {
        void onClickNum(int index);
    }
}
