/*
 * Launcher activity that gates start-up on runtime permissions before opening
 * UnityCydarioActivity. onCreate first drops a duplicate launcher start. requestPermissions then
 * either starts the next activity or asks for six permissions, and onRequestPermissionsResult
 * either proceeds or calls requestPermissions again. The times counter allows just one real
 * prompt, so a second call falls through to starting the next activity whatever was granted. The
 * pre-check covers four permissions, while the request adds GET_ACCOUNTS and ACCESS_FINE_LOCATION.
 */
package com.cydario.fpstest;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cydario.common.GunsoulXApplication;
import com.cydario.common.UnityCydarioActivity;

import java.util.List;

public class MainActivity extends Activity {
    public static final int REQUEST_CODE_ADDRESS = 100;
    /**
     * Budget of permission prompts; starting at 1, only the first requestPermissions call can show
     * one.
     */
    private int times = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("LHY:MainActivity", "onCreate id:"+getTaskId()+" activity:"+this.toString());
        // When the task already exists and the launcher's MAIN intent creates another instance,
        // that instance finishes at once instead of starting the flow again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        requestPermissions();

    }

    private void requestPermissions(){
        // Post-decrement means the first call sees 1 and leaves 0, and any later call sees 0 and
        // starts the next activity. Below API 23 no prompt is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && times-- > 0) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                StartMainActivity();
            } else {
                //请求权限
                String[] permissions = new String[]{
                        android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.GET_ACCOUNTS,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                };
                // The answer arrives later in onRequestPermissionsResult under
                // REQUEST_CODE_ADDRESS.
                ActivityCompat.requestPermissions(this,permissions,REQUEST_CODE_ADDRESS);
            }
        } else{
            StartMainActivity();
        }
    }

    private void StartMainActivity(){
            // Registers this activity with GunsoulXApplication before launching. MainActivity is
            // not finished here.
            GunsoulXApplication.GetApplication().addActivity_(this);
            Intent intent = new Intent(this, UnityCydarioActivity.class);
            startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults){
        switch(requestCode)
        {
            case REQUEST_CODE_ADDRESS:{
                // 请求被中断时结果为空
                if (grantResults.length < 6) {
                    requestPermissions();
                    break;
                }
                // Indices follow the order of the permissions array in requestPermissions, so the
                // two lists must change together.
                if(grantResults[0]==PackageManager.PERMISSION_GRANTED
                        && grantResults[1]==PackageManager.PERMISSION_GRANTED
                        && grantResults[2]==PackageManager.PERMISSION_GRANTED
                        && grantResults[3]==PackageManager.PERMISSION_GRANTED
                        && grantResults[4]==PackageManager.PERMISSION_GRANTED
                        && grantResults[5]==PackageManager.PERMISSION_GRANTED)
                {
                    StartMainActivity();
                }
                else {
                    Log.i("permiss", "0 "+grantResults[0]);
                    Log.i("permiss", "1 "+grantResults[1]);
                    Log.i("permiss", "2 "+grantResults[2]);
                    Log.i("permiss", "3 "+grantResults[3]);
                    Log.i("permiss", "4 "+grantResults[4]);
                    Log.i("permiss", "5 "+grantResults[5]);
                    // Since times is already 0, this call starts UnityCydarioActivity even after a
                    // denial.
                    requestPermissions();
                }
                break;
            }
            default: {

            }

        }
    }

    /**
     * Scans up to 1024 running tasks for the first one whose base activity belongs to this
     * package. It returns false only when that task holds more than one activity, and true when it
     * holds exactly one or when no such task is found.
     */
    private boolean needStartApp() {
        boolean needStart = true;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runTaskInfoList = am.getRunningTasks(1024);
        if (!runTaskInfoList.isEmpty()) {
            String packageName = getPackageName();
            for (int i = 0, size = runTaskInfoList.size(); i < size; i++) {
                ActivityManager.RunningTaskInfo runTaskInfo = runTaskInfoList.get(i);
                if (packageName.equals(runTaskInfo.baseActivity.getPackageName())) {
                    if (runTaskInfo.numActivities == 1) {
                        needStart = true;
                    } else {
                        needStart = false;
                    }
                    break;
                }
            }
        }
        return needStart;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The lifecycle callbacks each log the task id and instance under "LHY:MainActivity", so
        // duplicate instances can be told apart.
        Log.e("LHY:MainActivity", "onStart id:"+getTaskId()+" activity:"+this.toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("LHY:MainActivity", "onStop id:"+getTaskId()+" activity:"+this.toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("LHY:MainActivity", "onPause id:"+getTaskId()+" activity:"+this.toString());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("LHY:MainActivity", "onRestart id:"+getTaskId()+" activity:"+this.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("LHY:MainActivity", "onResume id:"+getTaskId()+" activity:"+this.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("LHY:MainActivity", "onDestroy id:"+getTaskId()+" activity:"+this.toString());
    }
}
