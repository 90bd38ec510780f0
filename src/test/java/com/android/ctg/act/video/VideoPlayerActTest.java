/*
 * Drives the enterprise video flow end to end under Robolectric, against the server that
 * Host.startServer brings up. The list activity fills its grid, and a click on the first cell
 * starts the player with the video's address as the "videoUrl" extra. The test registers that
 * address and a 60000 ms length with ShadowMediaPlayer before the player activity is built, so the
 * shadow player has media to prepare. It then plays, checks progress, seeks and pauses. The home
 * button closes the player with a result code, and passing that code back to the list makes the
 * list finish too.
 */
package com.android.ctg.act.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.android.ctg.Host;
import com.android.ctg.R;
import com.android.ctg.act.EnterpriseVideoAct;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActTest {

	@Before
	public void setUp() {
		Host.startServer();
	}

	@Test
	public void aListedVideoPlaysMovesTheSeekBarSeeksAndPauses() throws Exception {
		EnterpriseVideoAct list = Robolectric.buildActivity(EnterpriseVideoAct.class).setup().get();
		final GridView grid = (GridView) list.findViewById(R.id.enterprisePictureGrid);
		// The grid's adapter is set only after the list has been fetched, so the test polls for it
		// instead of asserting at once.
		Host.waitUntil(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Intent toPlayer = shadowOf(list).getNextStartedActivity();
		String url = toPlayer.getStringExtra("videoUrl");
		assertEquals("http://203.0.113.10/videos/company.mp4", url);

		// the host's part: the device's player knows this address and its length
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		final VideoPlayerAct act = Robolectric.buildActivity(VideoPlayerAct.class, toPlayer).setup().get();
		assertEquals("企业宣传片", Host.text(act, R.id.title_text_tv));

		act.startPlay$Click(null);
		Host.waitUntil(() -> act.player.mediaPlayer.isPlaying());
		// Six seconds of a 60000 ms clip is a tenth of it. Because progress 50 later maps to 30000
		// ms, the bar runs 0 to 100, so the expected progress is 10, within a delta of 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(View.GONE, act.loadingBar.getVisibility());
		assertEquals(10, act.seekBar.getProgress(), 2);

		// The stop-tracking callback is called by hand, as at the end of a drag. Progress 50 of
		// 100 maps to 30000 of 60000 ms, within 100 ms.
		act.seekBar.setProgress(50);
		act.changeListener.onStopTrackingTouch(act.seekBar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30000, act.player.mediaPlayer.getCurrentPosition(), 100);

		act.endPlay$Click(null);
		assertFalse(act.player.mediaPlayer.isPlaying());

		// The home button finishes the player with result code 9999. Feeding that code to the list
		// activity makes it finish as well.
		act.findViewById(R.id.title_home_btn).performClick();
		assertTrue(act.isFinishing());
		assertEquals(9999, shadowOf(act).getResultCode());
		shadowOf(list).receiveResult(toPlayer, 9999, null);
		assertTrue(list.isFinishing());
	}
}
