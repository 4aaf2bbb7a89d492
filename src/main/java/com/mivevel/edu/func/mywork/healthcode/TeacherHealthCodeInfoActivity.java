/*
 * Shows one staff member's health-code record as a read-only screen. onCreate inflates the layout
 * and then calls initView. initView reads the risk flag, the name and three image URLs from the
 * launching Intent, shows the flag on two disabled checkboxes, loads the images with Glide and
 * makes each image open PhotosPagerActivity when tapped. Every value is read once from Intent
 * extras, and the back button on the navigation bar just finishes the screen.
 */
package com.mivevel.edu.func.mywork.healthcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.widget.photo.PhotosPagerActivity;

import java.util.ArrayList;

/**
 * 部门健康码信息
 */
public class TeacherHealthCodeInfoActivity extends AppCompatActivity {

    private static final String TAG = "TeacherHealthCodeInfoActivity";
    private NavigationView navigationView;

    private CheckBox yesCheckBox, noCheckBox;// 是否存在风险
    private ImageView healthCodeImg, tripCodeImg, nucleicCodeImg;// 健康码、行程码、核酸码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_health_code_info);

        // initView must run after setContentView, because every findViewById inside it looks up
        // views in the layout inflated just above.
        initView();
    }

    private void initView() {
        navigationView = super.findViewById(R.id.nav);
        navigationView.setTitle("部门健康码详情");
        // Only the back callback does anything; the right-button callback is left empty.
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        yesCheckBox = (CheckBox) findViewById(R.id.yesCheckBox);
        noCheckBox = (CheckBox) findViewById(R.id.noCheckBox);

        healthCodeImg = (ImageView) findViewById(R.id.iv_add_code_img1);
        tripCodeImg = (ImageView) findViewById(R.id.iv_add_code_img2);
        nucleicCodeImg = (ImageView) findViewById(R.id.iv_add_code_img3);

        // 获取传的值
        Intent intent = getIntent();
        // If the "risk" extra is missing, it defaults to 0, which the branch below shows as no
        // risk.
        final int risk = intent.getIntExtra("risk", 0);
        String teacherName = intent.getStringExtra("teacherName");
        final String healthCodeImage = intent.getStringExtra("healthCodeImage");
        final String tripCodeImage = intent.getStringExtra("tripCodeImage");
        final String nucleicCodeImage = intent.getStringExtra("nucleicCodeImage");

        // Disabling both boxes makes them display-only, so the user cannot change the checked
        // state set below.
        yesCheckBox.setEnabled(false);
        noCheckBox.setEnabled(false);

        // Any nonzero value counts as at risk: 0 checks noCheckBox, while 1 or 2 both check
        // yesCheckBox.
        if (risk == 0) {
            yesCheckBox.setChecked(false);
            noCheckBox.setChecked(true);
        } else {
            yesCheckBox.setChecked(true);
            noCheckBox.setChecked(false);
        }

        // Replaces the generic title set earlier with one built from the Intent's name; a name "X"
        // gives "X健康码详情".
        navigationView.setTitle("" + teacherName + "健康码详情");

        Glide.with(TeacherHealthCodeInfoActivity.this).load(healthCodeImage).placeholder(R.drawable.xstx).dontAnimate().into(healthCodeImg);
        Glide.with(TeacherHealthCodeInfoActivity.this).load(tripCodeImage).placeholder(R.drawable.xstx).dontAnimate().into(tripCodeImg);
        // Only the nucleic image load is guarded, so without that extra the view keeps whatever
        // its layout gives it.
        if (nucleicCodeImage != null) {
            Glide.with(TeacherHealthCodeInfoActivity.this).load(nucleicCodeImage).placeholder(R.drawable.xstx).dontAnimate().into(nucleicCodeImg);
        }

        // 健康码点击事件
        healthCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 使用图片查看控件查看图片
                ArrayList<String> mImgList = new ArrayList<>();
                // The viewer receives a one-item list, so start index 0 is its first and only
                // entry.
                mImgList.add(healthCodeImage);

                PhotosPagerActivity.start(TeacherHealthCodeInfoActivity.this, mImgList, 0);
            }
        });

        // 行程码点击事件
        tripCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If there is no trip URL, the tap is ignored and PhotosPagerActivity is not
                // started.
                if (tripCodeImage == null) {
                    return;
                }
                // 使用图片查看控件查看图片
                ArrayList<String> mImgList = new ArrayList<>();
                mImgList.add(tripCodeImage);

                PhotosPagerActivity.start(TeacherHealthCodeInfoActivity.this, mImgList, 0);
            }
        });
        // 核酸码点击事件
        nucleicCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as for the trip image: with no nucleic URL, a tap does nothing.
                if (nucleicCodeImage == null) {
                    return;
                }
                // 使用图片查看控件查看图片
                ArrayList<String> mImgList = new ArrayList<>();
                mImgList.add(nucleicCodeImage);

                PhotosPagerActivity.start(TeacherHealthCodeInfoActivity.this, mImgList, 0);
            }
        });

    }
}
