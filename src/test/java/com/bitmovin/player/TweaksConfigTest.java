/*
 * Checks that a TweaksConfig, full or default, comes back equal after a Parcel round trip through
 * throughParcel. Also checks that the environment description names SDK, platform, build type and
 * device.
 */
package com.bitmovin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;
import android.os.Parcel;

import com.bitmovin.media3.datasource.cache.Cache;
import com.bitmovin.player.api.DeviceDescription;
import com.bitmovin.player.api.ForceReuseVideoCodecReason;
import com.bitmovin.player.api.TweaksConfig;
import com.bitmovin.player.base.internal.util.EnvironmentUtil;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TweaksConfigTest {

   private static TweaksConfig throughParcel(TweaksConfig config) {
      Parcel parcel = Parcel.obtain();
      config.writeToParcel(parcel, 0);
      // Without rewinding, createFromParcel would start reading after the written data.
      parcel.setDataPosition(0);
      TweaksConfig read = TweaksConfig.CREATOR.createFromParcel(parcel);
      parcel.recycle();
      return read;
   }

   @Test
   public void tweaksConfigComesBackEqualFromParcel() {
      // A DeviceDescription with a null model exercises the nullable second readString.
      TweaksConfig config = new TweaksConfig(0.5, 10, false, 2.5, true, true, true, false,
            List.of(new DeviceDescription("sailfish", "Pixel"), new DeviceDescription("walleye", null)),
            true, true, true, true, true, false, true, 4.0, false, false, false, false, false, true,
            Set.of(ForceReuseVideoCodecReason.ColorInfoMismatch, ForceReuseVideoCodecReason.MaxResolutionExceeded),
            7.0, 8.0, true, List.of(404, 503), true);
      // The cache does not survive the Parcel: read returns null for it yet still equals config,
      // so the cache plays no part in equality.
      config.setExoPlayerCache(new Cache() {});
      TweaksConfig read = throughParcel(config);
      assertEquals(config, read);
      assertNull(read.getExoPlayerCache());

      TweaksConfig defaults = new TweaksConfig();
      assertEquals(defaults, throughParcel(defaults));
      // A null fallback list stays null, while an empty list comes back empty, so the Parcel keeps
      // the two apart.
      assertNull(throughParcel(defaults).getHttpStatusCodesToTryFallback());

      defaults.setHttpStatusCodesToTryFallback(List.of());
      assertEquals(List.of(), throughParcel(defaults).getHttpStatusCodesToTryFallback());
   }

   @Test
   public void environmentDescriptionNamesSdkPlatformBuildTypeAndDevice() {
      assertEquals("Environment(sdk=3.94.0, platform=" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + "), "
            + "buildType=release, device=" + Build.DEVICE + " (" + Build.MODEL + "))", EnvironmentUtil.getEnvironmentDescription());
   }
}
