/*
 * Tests OfflineContentManager's static entry points. The offline config starts null and the last
 * one set is kept. Managers created for a folder report its storage and can clear it.
 */
package com.bitmovin.player.api.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.vr.VrConfig;
import com.bitmovin.player.offline.service.BitmovinDownloadService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineContentManagerTest {

   @Test
   public void entryPointsKeepTheConfigAndGiveManagersForTheFolder() throws Exception {
      Application context = RuntimeEnvironment.getApplication();
      assertNull(OfflineContentManager.getOfflineConfig());
      OfflineContentManager.setOfflineConfig(context, new OfflineConfig());
      OfflineConfig config = new OfflineConfig();
      // A second set replaces the first, and the getter returns that very object.
      OfflineContentManager.setOfflineConfig(context, config);
      assertSame(config, OfflineContentManager.getOfflineConfig());
      OfflineContentManager.setDownloadServiceClass(BitmovinDownloadService.class);

      File folder = Files.createTempDirectory("offline").toFile();
      // The files hold 300 and 45 bytes, one of them in a subfolder, so used storage of 345 shows
      // that nested files are counted.
      Files.write(new File(folder, "video.mp4").toPath(), new byte[300]);
      new File(folder, "audio").mkdir();
      Files.write(new File(folder, "audio/track.aac").toPath(), new byte[45]);
      SourceConfig source = new SourceConfig("Title", null, null, new VrConfig());
      OfflineContentManagerListener listener = new OfflineContentManagerListener() {};

      OfflineContentManager manager = OfflineContentManager.getOfflineContentManager(source, folder.getPath(), "id", listener, context);
      assertEquals(345L, manager.getUsedStorage());
      // A second manager for the same folder, built with a ResourceIdentifierCallback, deletes
      // everything. The first manager then reads 0, so its usage reflects deletions made through
      // another manager.
      OfflineContentManager.getOfflineContentManager(source, folder.getPath(), "id", listener, context, new ResourceIdentifierCallback() {}).deleteAll();
      assertEquals(0L, manager.getUsedStorage());
   }
}
