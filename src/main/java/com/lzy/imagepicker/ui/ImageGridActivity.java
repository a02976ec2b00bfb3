package com.lzy.imagepicker.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.LogUtil;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures in a grid of three columns, newest first, each shown through the
 * ImagePicker's loader.
 */
public class ImageGridActivity extends AppCompatActivity {

    private static final int COLUMNS = 3;

    private final List<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(COLUMNS);
        setContentView(gridView);
        loadPaths();
        gridView.setAdapter(new GridAdapter(getResources().getDisplayMetrics().widthPixels / COLUMNS));
    }

    private void loadPaths() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            LogUtil.e("load images: " + e.getMessage());
        }
    }

    private class GridAdapter extends BaseAdapter {

        private final int mSize;

        GridAdapter(int size) {
            mSize = size;
        }

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public String getItem(int position) {
            return mPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
            imageView.setLayoutParams(new AbsListView.LayoutParams(mSize, mSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null) {
                loader.displayImage(ImageGridActivity.this, getItem(position), imageView, mSize, mSize);
            }
            return imageView;
        }
    }
}
