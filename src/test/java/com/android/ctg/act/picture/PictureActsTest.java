/*
 * Walks through the albums, one album's pictures and one picture at full size, all loaded from the
 * stub server. Each started intent is replayed into the next activity. The large-picture screen
 * shows a 1-based "current/total" pointer that follows the gallery's selection. Its home button
 * leaves result 9999 and finishes. Handing that result back to each parent finishes it too and
 * passes the same code up.
 */
package com.android.ctg.act.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.ctg.Host;
import com.android.ctg.R;
import com.android.ctg.bean.PictureListItem;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Albums, an album's pictures, one picture large, and home back through the chain. */
@RunWith(RobolectricTestRunner.class)
public class PictureActsTest {

	@Before
	public void setUp() {
		Host.startServer();
	}

	@Test
	public void albumsOpenTheirPicturesAndOnePictureLarge() throws Exception {
		final EnterprisePicAct albums = Robolectric.buildActivity(EnterprisePicAct.class).setup().get();
		Host.waitUntil(() -> albums.gridView.getAdapter() != null);
		assertEquals(2, albums.gridView.getAdapter().getCount());
		// The cell is built straight from the adapter with no view to reuse; the second album has
		// two pictures.
		android.view.View second = albums.gridView.getAdapter().getView(1, null, albums.gridView);
		assertEquals("默认相册", ((TextView) second.findViewById(R.id.pic_name)).getText().toString());
		assertEquals("2", ((TextView) second.findViewById(R.id.picture_count)).getText().toString());

		albums.gridView.performItemClick(null, 0, 0);
		Intent toAlbum = shadowOf(albums).getNextStartedActivity();
		PictureListItem album = (PictureListItem) toAlbum.getSerializableExtra("item");
		assertEquals("厂区风貌", album.getPicName());

		PictureDetailAct pictures = Robolectric.buildActivity(PictureDetailAct.class, toAlbum).setup().get();
		assertEquals("厂区风貌", Host.text(pictures, R.id.title_text_tv));
		assertEquals(3, pictures.gridView.getAdapter().getCount());
		pictures.gridView.performItemClick(null, 1, 1);
		Intent toBig = shadowOf(pictures).getNextStartedActivity();
		// The intent carries the 0-based position 1, which the large screen shows as 2 of 3.
		assertEquals(1, toBig.getIntExtra("position", -1));
		assertEquals("picture", toBig.getStringExtra("type"));

		PictureBigAct big = Robolectric.buildActivity(PictureBigAct.class, toBig).setup().get();
		// The gallery's selection callback is posted, so the looper runs before the pointer text
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("2/3", big.pointerTv.getText().toString());
		// Selecting index 2 must move the pointer to 3/3 once the callback has run.
		big.gallery.setSelection(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("3/3", big.pointerTv.getText().toString());

		big.findViewById(R.id.title_home_btn).performClick();
		assertTrue(big.isFinishing());
		// The album screen finishes on this result and sets the same code, so the albums screen
		// closes in turn.
		assertEquals(9999, shadowOf(big).getResultCode());
		shadowOf(pictures).receiveResult(toBig, 9999, null);
		assertTrue(pictures.isFinishing());
		assertEquals(9999, shadowOf(pictures).getResultCode());
		shadowOf(albums).receiveResult(toAlbum, 9999, null);
		assertTrue(albums.isFinishing());
	}
}
