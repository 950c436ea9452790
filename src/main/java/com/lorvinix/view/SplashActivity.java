/*
 * Runs at app start: it records device facts in GlobalObject, loads the root data and then picks
 * the first real screen. When the launch intent carries more than one extra, it flags the launch
 * as coming from a push message and reports a launch-source event to the server through
 * APIRequests; the network callbacks are empty, so that request's answer is not used.
 * SplashViewModel.fetchRootData starts the load, and an error code opens a retry dialog. A true
 * root status opens SelectCategoryActivity or, when no select screen is to be shown,
 * ExtendedDashBoardActivity with HAS_NULL_SELECT_SCREEN set, and the splash finishes either way.
 */
package com.lorvinix.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.VolleyError;
import com.lorvinix.utility.Utilities;
import com.lorvinix.viewmodel.SplashViewModel;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.GlobalObject;

public class SplashActivity extends AppCompatActivity implements NetworkInterface {
    private SplashViewModel splashViewModel;
    private APIRequests apiRequests;
    private static final int LOG_SOURCE_REQUEST_CODE = 100;
    public static final String HAS_NULL_SELECT_SCREEN = "hasNullSelectScreen";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequests = new APIRequests(SplashActivity.this, SplashActivity.this);
        Intent myIntent = getIntent();
        // Only intents with two or more extras count as a notification launch and trigger the
        // source log.
        if(myIntent!=null && myIntent.getExtras()!=null && myIntent.getExtras().size()>1){
            Log.d("sizeofmMap",""+myIntent.getExtras().size());
            GlobalObject.isFromFCM=true;
            String sourceUrl = GlobalObject.SOURCE_LOG_URL+ "&actiontype=appLaunched;source=promoNotification;lastExitReason=EXIT_UNKNOWN&actionkey=source";
            Log.d("sourceurlis",""+sourceUrl);
            apiRequests.callServer(sourceUrl, LOG_SOURCE_REQUEST_CODE);
        }

        GlobalObject.deviceId = new Utilities().getDeviceId(this);
        // Masking screenLayout keeps only the size bits and yields one of the SCREENLAYOUT_SIZE
        // constants; SelectCategoryActivity compares this value with LARGE and XLARGE to size its
        // grid.
        GlobalObject.screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // True only when Play services are usable and the device lacks the leanback feature that
        // marks Android TV.
        GlobalObject.isGooglePlayServiceInstalledandNotTV = Utilities.isGooglePlayServicesAvailable(this)
                && !getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        splashViewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        // The fetch starts before the observers below attach; LiveData still delivers the latest
        // value to them once they do.
        splashViewModel.fetchRootData();
        splashViewModel.getLiveSplashDataError().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                Utilities.showErrorDialogwithRetry(s, SplashActivity.this);
            }
        });
        splashViewModel.getRootAPIStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean rootAPIStatus) {
                // A false emission changes nothing; only a true result leaves the splash.
                if (rootAPIStatus) {
                    if(GlobalObject.displaySelectScreen){
                        startActivity(new Intent(SplashActivity.this, SelectCategoryActivity.class));
                        finish();
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra(HAS_NULL_SELECT_SCREEN, true);
                        intent.setClass(SplashActivity.this, ExtendedDashBoardActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void getNetworkResponse(String response, int requestCode, int pos, String key) {

    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode, int pos, String key) {

    }

}
