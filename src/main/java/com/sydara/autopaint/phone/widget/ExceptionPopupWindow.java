/*
 * Popup that shows a message with an OK button, which dismisses it. Everything is configured in
 * the constructor: an inflated layout scaled by AutoUtils, full width, a height of 220 dp, focus,
 * the dialog animation and a translucent black background. The caller still has to show the
 * window.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydara.autopaint.common.AutoUtils;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;

public class ExceptionPopupWindow extends PopupWindow {

    private Button btn_ok;
    private TextView mContentTxt;
    private View mMenuView;

    public ExceptionPopupWindow(Context context, String message, int mode) {
        super(context);
        // 自定义的弹出窗显示界面
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.exception_common_popupwindow,
                null);
        AutoUtils.auto(mMenuView);
        // 找到弹出窗内的元素
        btn_ok = (Button) mMenuView.findViewById(R.id.common_exception_okIv);
        mContentTxt = (TextView) mMenuView.findViewById(R.id.common_exception_contentIv);
        mContentTxt.setText(message);
        // The button label is looked up under the key "OkBtn" through ExceptionAnalysis, using the
        // given context.
        btn_ok.setText(ExceptionAnalysis.TranslateSystemLanguage("OkBtn", context));
        // 点击确定按钮后关闭弹出窗
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only mode 1 hides the OK button; any other value keeps it.
        if (mode == 1) {
            btn_ok.setVisibility(View.GONE);
        }
        // 弹出窗的界面
        this.setContentView(mMenuView);
        // 设置窗的宽度
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置窗的高度
        this.setHeight(DipToPx(context, 220));
        // 设置窗口的焦点
        this.setFocusable(true);
        // 设置窗动画
        this.setAnimationStyle(android.R.style.Animation_Dialog);

        // 设置背景颜色
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 将窗的背景设置
        this.setBackgroundDrawable(dw);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values. At density
     * 2.0, 220 dp gives 440.5, which becomes 440.
     */
    public static int DipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds by adding 0.5 before truncating. At density 1.5, 220 dp gives 330.5, which
        // becomes 330.
        return (int) (dpValue * scale + 0.5f);
    }

}
