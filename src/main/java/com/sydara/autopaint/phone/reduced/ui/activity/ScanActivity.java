package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描: opened by CameraUtils.skipCameraPage. It takes a picture with the camera app (the bitmap in
 * the result's "data" extra) and reads the QR code in it. From registration (pref isRegisterCome)
 * the code goes to pref yaoqing_code and the screen closes; otherwise the formula behind the code
 * is looked up in QueryResultListActivity.
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_CAMERA = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("ScanPage", "Lbl_scan", "Scan"));
        setTitleBack(true, 0);
        TextView tv_scan_click = findViewById(R.id.tv_scan_click);
        tv_scan_click.setText(UICommUtility.getTranslateControlValue("ScanPage", "Lbl_scan", "Scan"));
        tv_scan_click.setOnClickListener(this);
        // The camera opens at once; the button takes another picture after a miss or a cancel.
        if (savedInstanceState == null) {
            openCamera();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_scan_click) {
            openCamera();
        }
    }

    private void openCamera() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("ScanPage", "Lbl_scan_no_camera", "No camera available"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        String code = decodeQrCode((Bitmap) data.getParcelableExtra("data"));
        if (code == null) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("ScanPage", "Lbl_scan_fail", "No QR code found, please try again"));
            return;
        }
        // RegisterActivity sets isRegisterCome before opening this screen and reads yaoqing_code in
        // onResume.
        if (PrefUtils.getBoolean(mContext, "isRegisterCome", false)) {
            PrefUtils.setString(mContext, "yaoqing_code", code);
        } else {
            Intent intent = new Intent(mContext, QueryResultListActivity.class);
            intent.putExtra("FormulaType", "6");
            intent.putExtra("qr_result", code);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The QR code's text, or null when the picture is missing or holds no readable code.
     */
    private String decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
