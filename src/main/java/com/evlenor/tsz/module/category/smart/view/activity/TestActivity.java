/*
 * Test screen that initialises the talkback API for a typed phone number, opens a door through it,
 * and asks for runtime permissions when it starts. onCreate binds the views, attaches a click
 * listener to each of three buttons, and then requests any permissions that are not yet granted.
 * The init button passes the phone plus token, key and secret from CommunalConstants to
 * TorrezoTalkbackApi.INSTANCE.init. Init and door-opening results arrive in listener callbacks and
 * are shown as toasts. Permission results come back through onRequestPermissionsResult under
 * request code 101.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torrezo.talkback.api.TorrezoTalkbackApi;
import com.torrezo.talkback.listener.OnInitListener;
import com.torrezo.talkback.listener.OnOpenDoorListener;
import com.torrezo.talkback.module.InitResult;
import com.torrezo.talkback.module.OpenDoorResult;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {
    private String mToken;
    private EditText mEtPhone;
    private Button mBtnGetToken;
    private Button mBtnInit;
    private Button mBtnOpen;
    private String mAppKey  = "YOUR_APP_KEY";
    private String mAppSecret = "YOUR_APP_SECRET";

    /**
     * Permissions checked one by one at the end of onCreate; a request is made if any of them is
     * not yet granted.
     */
    private String[] mPermissons = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };


    /**
     * Only request code 101, the code used in onCreate, is inspected; other codes fall through to
     * default and are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                boolean deniedPermission = false;
                // A grant value of -1 equals PackageManager.PERMISSION_DENIED, and the loop stops
                // at the first one. An empty grantResults array, as happens when the request is
                // interrupted, leaves the flag false, so no toast appears.
                for (int result : grantResults) {
                    if (result == -1) {
                        deniedPermission = true;
                        break;
                    }
                }
                if (deniedPermission) {
                    Toast.makeText(this, "权限没授权", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        mEtPhone = (EditText) findViewById(R.id.mEtPhone);
        mBtnGetToken = (Button) findViewById(R.id.mBtnGetToken);
        mBtnInit = (Button) findViewById(R.id.mBtnInit);
        mBtnOpen = (Button) findViewById(R.id.mBtnOpen);
        mBtnGetToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mToken = "YOUR_ACCESS_TOKEN";
            }
        });

        mBtnInit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A blank or whitespace-only phone ends the click silently. init takes the typed
                // phone; the token, key and secret come from CommunalConstants.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                Log.d("Test","phone:" + phone);
                Log.d("Test","mAppKey:" + CommunalConstants.mAppKey);
                // The application context is cast to Application and the activity is passed
                // alongside it. The outcome is reported only through the OnInitListener callback.
                TorrezoTalkbackApi.INSTANCE.init((Application) getApplicationContext(), TestActivity.this, CommunalConstants.mToken, phone, CommunalConstants.mAppKey, CommunalConstants.mAppSecret, new OnInitListener() {
                    @Override
                    public void onInitResult(InitResult initResult) {
                        if (initResult.isSuccess()) {
                            // The permission value from the returned user info picks the toast.
                            // Cases 3 and 2 also register a receiving activity by package name and
                            // fully qualified class name, each case with a different pair. A value
                            // outside 1 to 4 matches no case, so a successful init then gives no
                            // feedback.
                            switch (initResult.getUserInfo().getPermission()) {
                                case 3:
                                    Toast.makeText(TestActivity.this, "对讲+蓝牙初始化成功", Toast.LENGTH_SHORT).show();
                                    TorrezoTalkbackApi.INSTANCE.setReceiveActivity("com.gemflower.xhj", "com.gemflower.xhj.module.category.smart.view.activity.DoorInCallActivity");
                                    break;
                                case 2:
                                    Toast.makeText(TestActivity.this, "对讲初始化成功", Toast.LENGTH_SHORT).show();
                                    TorrezoTalkbackApi.INSTANCE.setReceiveActivity("com.torrezo.talkback.app", "com.torrezo.talkback.app.InCallActivity");
                                    break;
                                case 1:
                                    Toast.makeText(TestActivity.this, "蓝牙初始化成功", Toast.LENGTH_SHORT).show();
                                    break;
                                case 4:
                                    // Even though this is on the success path, value 4 shows the
                                    // result's error message instead of a fixed text.
                                    Toast.makeText(TestActivity.this, initResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } else {
                            // A failed init shows its error message and also logs it at info
                            // level.
                            Toast.makeText(TestActivity.this, initResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            Log.i("TAG", "onInitResult: "+initResult.getErrorMsg());
                        }
                    }

                });
            }
        });

        mBtnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openDoor takes only the listener here. Success shows a fixed toast, and failure
                // shows the result's error message.
                TorrezoTalkbackApi.INSTANCE.openDoor(new OnOpenDoorListener() {
                    @Override
                    public void onOpenDoorResult(OpenDoorResult openDoorResult) {
                        if (openDoorResult.isSuccess()) {
                            Toast.makeText(TestActivity.this, "开门成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TestActivity.this, openDoorResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        // Only permissions whose check is not PERMISSION_GRANTED are collected, so the list is
        // empty when everything is already granted and no request is made.
        List<String> mPermissionList = new ArrayList<>();
        for (String permisson : mPermissons) {
            if (ContextCompat.checkSelfPermission(this,
                    permisson) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permisson);
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // The request passes the full mPermissons array rather than mPermissionList, so
            // permissions that are already granted are included too. The answer arrives in
            // onRequestPermissionsResult with code 101.
            ActivityCompat.requestPermissions(this, mPermissons,
                    101);
        }

    }

}
