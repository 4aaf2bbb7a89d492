/*
 * Shows a list of image strings full screen in a ViewPager, one page per entry. start() passes the
 * list and the starting index as extras. onCreate turns a missing list into an empty one and moves
 * an out-of-range index to 0. The adapter makes one ImageView per page, loads it through Glide and
 * removes it when the pager drops the page. A tap on any image finishes the activity. The
 * "n/total" label is updated by the page-change listener and once directly for the first page.
 */
package com.mivevel.edu.widget.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;

import java.util.ArrayList;

/**
 * 全屏查看图片：左右滑动切换，点击图片关闭；图片可以是网址或本地文件路径
 */
public class PhotosPagerActivity extends AppCompatActivity {
    private static final String TAG = "PhotosPagerActivity";
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<String> images;
    private TextView tvIndex;

    /**
     * images may be null; onCreate then shows an empty pager with an empty label.
     */
    public static void start(Activity activity, ArrayList<String> images, int position) {
        Intent intent = new Intent(activity, PhotosPagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_pager);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // With 3 images and position 5, this logs "0..2" and starts on the first page. With an
        // empty list, even 0 is out of range: it logs "0..-1", and the pager has no pages.
        if (position < 0 || position >= images.size()) {
            Log.e(TAG, "position " + position + " is not in 0.." + (images.size() - 1) + ", showing the first");
            position = 0;
        }

        tvIndex = findViewById(R.id.photos_index);
        ViewPager pager = findViewById(R.id.photos_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for each page the pager asks for; destroyItem removes it
                // again, so only the pages the pager keeps alive stay in memory.
                ImageView imageView = new ImageView(PhotosPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Each entry goes straight to Glide as a URL or file path. The placeholder shows
                // until the load finishes, and dontAnimate skips the fade-in.
                Glide.with(PhotosPagerActivity.this).load(images.get(position)).placeholder(R.drawable.xstx)
                        .dontAnimate().into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // With smooth scrolling off, the pager may send no page-selected event, for example when
        // position is 0 and already current. That is why the label is set directly below.
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Index 0 of 3 images shows "1/3"; an empty list shows nothing.
        tvIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
