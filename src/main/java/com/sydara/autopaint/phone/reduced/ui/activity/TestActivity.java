/*
 * Standalone test screen with two unrelated parts. A ColorPicker is linked to a ValueBar, and
 * their change callbacks print the colour as hex, as a decimal number and as separate red, green
 * and blue values. A button posts a fixed form to a hardcoded server and discards the reply. The
 * request uses its own OkHttp client and fixed session values held in this class's fields.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.ColorUtils;
import com.sydara.autopaint.phone.widget.ColorPicker;
import com.sydara.autopaint.phone.widget.ValueBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 测试页面：取色器与接口调用
 */
public class TestActivity extends BaseActivity implements ColorPicker.OnColorChangedListener, ValueBar.OnValueChangedListener {
    /**
     * Shared static client from CommonOkHttpClient, used only by getProductByBrand.
     */
    private OkHttpClient client = CommonOkHttpClient.mOkHttpClient;
    private String BsaeUrl = "http://10.10.12.40:9999";
    private String FormulaType = "1";//配方类别
    private Button button01, button02, button03;
    private String title = "";
    private String UserId = "0";
    private String Mode = "Android";
    private String SID = "-1";

    private ColorPicker picker;
    private TextView tv_r, tv_g, tv_b, tv_color_value_main, tv_color_value;
    private int[] rgb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        tv_r = findViewById(R.id.tv_r);
        tv_g = findViewById(R.id.tv_g);
        tv_b = findViewById(R.id.tv_b);
        tv_color_value_main = findViewById(R.id.tv_color_value_main);
        tv_color_value = findViewById(R.id.tv_color_value);
        picker = (ColorPicker) findViewById(R.id.picker);
        ValueBar valueBar = (ValueBar) findViewById(R.id.valuebar);
        // The value bar is attached before the listeners are set; the old-centre colour is set to
        // the current colour but then hidden by setShowOldCenterColor(false).
        picker.addValueBar(valueBar);
        picker.getColor();
        picker.setOldCenterColor(picker.getColor());
        picker.setOnColorChangedListener(this);
        picker.setShowOldCenterColor(false);
        valueBar.setOnValueChangedListener(this);
        init();
    }

    /**
     * 初始化widget
     */
    private void init() {
        button01 = findViewById(R.id.button01);
        button01.setOnClickListener(this);

    }

    /**
     * 按钮相关控制
     */
    @Override
    public void onClick(View view) {
        // The base class's onClick runs first, then button01 triggers the test request.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button01:
                //查询品牌
                getProductByBrand();
                break;
        }
    }

    /**
     * Posts UserId "0", Mode "Android", SID "-1" and FormulaType "1" to the OemFormulaInit path on
     * BsaeUrl. A failure is ignored, and a reply body is read in full and dropped, so nothing
     * reaches the UI.
     */
    protected void getProductByBrand() {

        String urlString = "/Api/FormulaSearch/OemFormulaInit";
        RequestBody requestBody = new FormBody.Builder()
                .add("UserId", UserId)
                .add("Mode", Mode)
                .add("SID", SID)
                .add("FormulaType", FormulaType)
                .build();
        Request request = new Request.Builder()
                .url(BsaeUrl + urlString)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 读取服务返回的内容，结果不做处理
                response.body().string();
            }
        });
    }

    /**
     * Shows the colour as hex via int2Hex, which masks with 0xFFFFFF to drop alpha and pads to six
     * digits, so 0xFF3366CC prints #3366CC and 0xFF0000FF prints #0000FF. It then paints the label
     * and shows rgb[0], rgb[1] and rgb[2] in the red, green and blue views.
     */
    @Override
    public void onColorChanged(int color) {
        //将色值对应的颜色展示在TextView上
        tv_color_value_main.setText(int2Hex(color));
        tv_color_value_main.setBackgroundColor(color);
        //将色值转换成RGB数值，并将转换的结果展示在 对应TextView上
        rgb = ColorUtils.int2Rgb(color);
        tv_r.setText(rgb[0]+"");
        tv_g.setText(rgb[1]+"");
        tv_b.setText(rgb[2]+"");
    }

    /**
     * Unlike onColorChanged, the value is shown as a decimal number in tv_color_value, but it is
     * still used as a colour for the main label's background and for the RGB split.
     */
    @Override
    public void onValueChanged(int value) {
        //将色值对应的颜色展示在TextView上
        tv_color_value.setText(value+"");
        tv_color_value_main.setBackgroundColor(value);
        //将色值转换成RGB数值，并将转换的结果展示在 对应TextView上
        rgb = ColorUtils.int2Rgb(value);
        tv_r.setText(rgb[0]+"");
        tv_g.setText(rgb[1]+"");
        tv_b.setText(rgb[2]+"");
    }

    //Color转Hex
    public static String int2Hex(int Rgb) {
        //简单粗暴的方法：直接使用String.format方法
        return String.format("#%06X", (0xFFFFFF &Rgb));
    }
}
