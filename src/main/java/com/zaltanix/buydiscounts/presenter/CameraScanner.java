/*
 * Starts a barcode scan through CaptureActivity once the camera permission is held, then shows the
 * decoded text as a long toast. requestCameraAndScan either launches the scan at once or asks for
 * the permission with request code 1. The hosting activity must forward onRequestPermissionsResult
 * to handlePermissionResult, which launches the scan on a grant. It must also forward
 * onActivityResult to handleScanResult, which reads the result.
 */
package com.zaltanix.buydiscounts.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;

public class CameraScanner {

    /**
     * Scan result code 0 differs from the permission request code 1, so each callback can tell its
     * own request apart.
     */
    private  static  final int REQUEST_CODE_SCAN = 0;

    private Activity activity;

    public CameraScanner(Activity activity) {
        this.activity= activity;
    }

    private void startCaptureActivity() {
        Intent cameraIntent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(cameraIntent, REQUEST_CODE_SCAN);

    }

    /**
     * When the permission is missing nothing launches now; the scan starts only after
     * handlePermissionResult sees code 1 granted.
     */
    public void requestCameraAndScan() {
        //检查拍照权限
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            //申请拍照权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            startCaptureActivity();
        }
    }

    /**
     * Other request codes and cancelled scans fall through without any message.
     */
    public void handleScanResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                //获取解析结果
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the scanner's decoded text from the "barCode" extra.
                    String successfulTip = data.getStringExtra("barCode");
                    Toast.makeText(activity, successfulTip,
                            Toast.LENGTH_LONG).show();
                }
        }
    }



    public  void handlePermissionResult( int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {

        switch (requestCode) {
            case 1:
                // An empty grantResults array means the request was interrupted, so it is treated
                // like a denial and shows the refusal toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //调用打开相机代码
                    startCaptureActivity();
                } else {
                    Toast.makeText(activity, "拒绝", Toast.LENGTH_LONG).show();
                }
                break;
            default:
        }

    }



}
