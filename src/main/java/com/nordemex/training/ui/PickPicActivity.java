/*
 * Lets the user pick images from the device's media store in a four-column grid, carrying over any
 * selection passed in the intent. onCreate reads that selection and the selection limit, sizes
 * cells to a quarter of the screen width, and starts loader 1 only if read-storage permission is
 * already held. Otherwise the loader starts from the permission callback for request 101, and a
 * denial closes the activity. The loader queries id, path and orientation. onImagesLoaded turns
 * the rows into PicItems, reattaches the earlier selection to the fresh items and hands the grid
 * its list newest first.
 */
package com.nordemex.training.ui;

import android.Manifest;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.nordemex.training.R;
import com.nordemex.training.adapter.PickPicAdapter;
import com.nordemex.training.vo.PicItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PickPicActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    protected Button doneButton;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        this.onImagesLoaded(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    int maxSelectCount;
    ArrayList<PicItem> selectedItems;
    PickPicAdapter picAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_pic);
        findViews();

        doneButton.setVisibility(View.VISIBLE);
        doneButton.setText(R.string.complete);
        doneButton.setOnClickListener(new ConfirmPickClickListener(this));
        // Unchecked cast: the extra is expected to be an ArrayList of PicItem. A missing extra
        // becomes an empty selection.
        selectedItems = (ArrayList<PicItem>) getIntent().getSerializableExtra("EXTRA_NAME_SELECTED_IMAGE_IDS");
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        // A missing, zero or negative limit falls back to 20.
        maxSelectCount = getIntent().getIntExtra("EXTRA_NAME_MAX_SELECT_COUNT", 0);
        if (maxSelectCount <= 0) {
            maxSelectCount = 20;
        }

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // One quarter of the screen width matches the 4-span grid. A 1080-pixel screen gives
        // 270-pixel cells.
        final int cellWidth = metrics.widthPixels / 4;

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        picAdapter = new PickPicAdapter(this, cellWidth, new PicItemCheckListener(this));
        recyclerView.setAdapter(picAdapter);

        // When permission is missing the request has already been sent, and loading waits for
        // onRequestPermissionsResult.
        if (checkStoragePermission()) {
            getLoaderManager().initLoader(1, null, this);
        }
    }

    /**
     * Builds the grid list from the cursor and swaps every earlier selection that still matches a
     * row for that row's new item.
     */
    public void onImagesLoaded(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<PicItem> items = new ArrayList<>();
        PicItem selectedItem;
        while (cursor.moveToNext()) {
            PicItem item = new PicItem();
            // Columns 0, 1 and 2 follow the projection order in onCreateLoader (id, path,
            // orientation). Reordering the projection means changing these indexes.
            item.imageId = cursor.getLong(0);
            item.imgPath = cursor.getString(1);
            item.orientation = cursor.getInt(2);

            // Rows whose file is no longer on disk are left out of the grid.
            File imgFile = new File(item.imgPath);
            if (imgFile.exists()) {
                items.add(item);
            }
            // The match against earlier selections runs for every row, including rows just skipped
            // for a missing file.
            selectedItem = null;
            for (PicItem oldItem : selectedItems) {
                if (oldItem.imageId == item.imageId) {
                    selectedItem = oldItem;
                    break;
                }
            }
            if (selectedItem != null) {
                item.sort = selectedItem.sort;
                item.isChecked = true;
                // The fresh item takes the old one's place with the same sort value and checked
                // state, so selectedItems holds the objects the adapter shows. Old entries with no
                // matching row stay as they were.
                selectedItems.remove(selectedItem);
                selectedItems.add(item);
            }
        }
        // 按 sort 排序
        Collections.sort(selectedItems, new PicItemSortComparator(this));

        // The loader owns and closes the cursor; it is rewound for the loader to hand over again.
        cursor.moveToPosition(-1);
        // The query sorts by DATE_ADDED with no direction, which is ascending. Reversing the list
        // puts the newest images first.
        Collections.reverse(items);
        picAdapter.setItems(items);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, // 图片路径
                MediaStore.Images.Media.ORIENTATION, // 图片角度
        };
        // Null selection and arguments mean every image under the external content URI is
        // returned.
        return new CursorLoader(
                this, // 上下文
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, // 图片Uri源
                projection, // 查询的参数列
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED // 时间排序
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // An empty result array, as when the request is cancelled, counts as a denial and
                // closes the activity.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLoaderManager().initLoader(1, null, this);
                } else {
                    finish();
                }
                return;
            }
        }
    }

    private RecyclerView recyclerView;

    public void findViews() {
        doneButton = (Button) findViewById(R.id.header_right_btn);
        recyclerView = (RecyclerView) findViewById(R.id.pick_pic_rv);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it sends request 101 and
     * returns false.
     */
    public boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    101);
        } else {
            return true;
        }
        return false;
    }
}
