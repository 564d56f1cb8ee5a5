/*
 * Camera screen that scans barcodes and, when the decoded text looks like a phone number, opens
 * the transfer screen for that number. The camera runs only between onResume and onPause, and each
 * decoded code goes to mResultHandler. The handler first shows the raw result in a toast. It then
 * either starts the transfer screen or restarts the preview for the next scan.
 */
package com.jalvevex.take_out_food_win.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;

import com.google.zxing.Result;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.recharge.TransferAccountActivity;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeScanActivity extends BaseActivity {
    private ZXingScannerView scannerView;
    private ZXingScannerView.ResultHandler mResultHandler = new ZXingScannerView.ResultHandler() {
        @Override
        public void handleResult(Result result) {
            Log.i("result", "result结果" + result.getText());
            Log.i("result", result.getBarcodeFormat().toString());
            ToastUtil.DisplayToast(QRCodeScanActivity.this, "result" + result);
            //判断是否是电话号
            if (Patterns.PHONE.matcher(result.getText()).matches()) {
                Intent intent = new Intent(QRCodeScanActivity.this, TransferAccountActivity.class);
                // The extra is built from the Result object's string form, not from getText().
                intent.putExtra(Constant.CONFIG_INTENT_MOBILE_ID, result + "");
                startActivityForResult(intent, 133);
            } else {
                // Scanning goes on after a code that is not a phone number. After a phone number the
                // preview stays stopped, and onResume starts the camera again on return.
                scannerView.resumeCameraPreview(mResultHandler);
                ToastUtil.DisplayToast(QRCodeScanActivity.this,"无用二维码");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        scannerView = (ZXingScannerView) findViewById(R.id.scannerView);
        scannerView.setResultHandler(mResultHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is attached again before each camera start, so scans made after returning
        // from another screen still reach it.
        scannerView.setResultHandler(mResultHandler);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scannerView != null) {
            scannerView.stopCamera();
        }
    }
}
