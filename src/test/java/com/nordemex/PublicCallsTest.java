/*
 * Checks two helpers from outside the app's package: a recursive delete run on a real temporary
 * tree, and the point distance worked out on a 3-4-5 triangle in both directions.
 */
package com.nordemex;

import android.graphics.PointF;

import com.nordemex.file.FileUtils;
import com.nordemex.geometry.PointMath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The public helpers outside the app's package. PointF needs Android, hence Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so the delete test never
	 * touches real files.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void deleteRecursiveRemovesANestedTree() throws Exception {
		File root = temp.newFolder("root");
		assertTrue(new File(root, "a/b").mkdirs());
		assertTrue(new File(root, "a/b/c.txt").createNewFile());
		assertTrue(new File(root, "d.txt").createNewFile());
		// The tree has a two-level folder with a file in it and a sibling file, so the delete must
		// empty nested folders before it can remove root itself.
		assertTrue(FileUtils.deleteRecursive(root));
		assertFalse(root.exists());
	}

	@Test
	public void distanceIsEuclideanEitherWay() {
		// The points differ by dx 3 and dy 4, so the distance is sqrt(9 + 16) = 5; swapping the
		// points must give the same value.
		assertEquals(5.0, PointMath.distance(new PointF(1, 1), new PointF(4, 5)), 1e-9);
		assertEquals(5.0, PointMath.distance(new PointF(4, 5), new PointF(1, 1)), 1e-9);
	}
}
