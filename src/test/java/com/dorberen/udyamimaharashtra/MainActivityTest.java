/*
 * Starts MainActivity under Robolectric and checks its start-up. It expects a splash dialog
 * showing the app name, a process-wide default cookie manager, the React delegate wrapper and main
 * component name, and a broadcast on each configuration change. It also reads DomainConfigModule's
 * constants through the host.
 */
package com.dorberen.udyamimaharashtra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.WritableNativeMap;

import expo.modules.ReactActivityDelegateWrapper;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

   /**
    * Reaches the host through MainApplication, which always returns the same one from
    * getReactNativeHost.
    */
   private static ReactNativeHost hostOf(MainActivity activity) {
      return ((MainApplication) activity.getApplication()).getReactNativeHost();
   }

   @Test
   public void startShowsSplashInstallsCookieManagerAndLoadsMainComponent() throws Exception {
      // Clears the process-wide handler first, so the assertSame below shows the activity itself
      // installed its manager.
      CookieHandler.setDefault(null);
      MainActivity activity = Robolectric.setupActivity(MainActivity.class);

      // The splash is the most recent dialog, and exactly one view in it shows the app name.
      Dialog splash = ShadowDialog.getLatestDialog();
      assertTrue(splash.isShowing());
      ArrayList<View> appName = new ArrayList<>();
      splash.getWindow().getDecorView().findViewsWithText(appName, activity.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
      assertEquals(1, appName.size());

      CookieManager cookieManager = MainActivity.Companion.getDEFAULT_COOKIE_MANAGER();
      assertSame(cookieManager, CookieHandler.getDefault());
      // ACCEPT_ORIGINAL_SERVER keeps the server's own cookie and refuses one for another domain.
      URI server = URI.create("http://app.example.org/");
      cookieManager.put(server, Map.of("Set-Cookie", List.of("own=1", "foreign=1; Domain=other.example.com")));
      List<HttpCookie> cookies = cookieManager.getCookieStore().get(server);
      assertEquals(1, cookies.size());
      assertEquals("own", cookies.get(0).getName());

      assertTrue(activity.getReactActivityDelegate() instanceof ReactActivityDelegateWrapper);
      // The running application's name matches the MODULE_NAME constant checked in the module test
      // below.
      assertEquals("UdyamiMaharashtra", hostOf(activity).getRunningApplication());
   }

   @Test
   public void configurationChangeIsBroadcast() {
      ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
      List<Intent> received = new ArrayList<>();
      // RECEIVER_NOT_EXPORTED still receives the app's own broadcast, which the activity sends
      // with the action onConfigurationChanged.
      controller.get().registerReceiver(new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            received.add(intent);
         }
      }, new IntentFilter("onConfigurationChanged"), Context.RECEIVER_NOT_EXPORTED);

      // Copying the current configuration and changing only its orientation gives
      // configurationChange a real change to deliver.
      Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
      landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
      controller.configurationChange(landscape);
      // Idling delivers the queued broadcast before the count is checked.
      shadowOf(Looper.getMainLooper()).idle();

      assertEquals(1, received.size());
      // The intent carries the new Configuration as a Parcelable extra under newConfig.
      Configuration sent = received.get(0).getParcelableExtra("newConfig", Configuration.class);
      assertEquals(Configuration.ORIENTATION_LANDSCAPE, sent.orientation);
   }

   @Test
   public void hostFindsDomainConfigModuleByNameAndItAnswersTheStringResources() {
      MainActivity activity = Robolectric.setupActivity(MainActivity.class);

      // The host looks the module up by the name DomainConfigModule.
      DomainConfigModule module = (DomainConfigModule) hostOf(activity).getNativeModule("DomainConfigModule");
      WritableNativeMap constants = (WritableNativeMap) module.getNativeConstants();

      // WL_DOMAIN and MODULE_NAME come back as plain strings among the module's constants.
      assertEquals("localhost", constants.getString("WL_DOMAIN"));
      assertEquals("UdyamiMaharashtra", constants.getString("MODULE_NAME"));
      assertEquals("00000000-0000-0000-0000-000000000000", constants.getString("ONESIGNAL_ID"));
   }
}
