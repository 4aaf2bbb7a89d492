/*
 * Shows attendance records in a RecyclerView, one row per AttendanceDate, with a photo, a time and
 * a sentence whose wording depends on the type given at construction. Rows use BaseViewHolder,
 * whose views ButterKnife binds. A tap on a row's photo, when the record has one, opens
 * PhotosPagerActivity on that single image.
 */
package com.mivevel.edu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.model.AttendanceDate;
import com.mivevel.edu.util.CircleImageView;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.photo.PhotosPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class AttendanceSearchAdapter extends RecyclerView.Adapter {

    private final Activity mActivity;
    private final List<AttendanceDate> mList;
    private final String studentName;
    onItemClickListener onItemClickListener;
    /**
     * Type 0 phrases rows as the named child's check-in and 1 as the user's own check-in. Any
     * other value shows an abnormal temperature reading with the student's class. The value is
     * only set in the constructor, so every row shares one style.
     */
    private int type = 0;

    public AttendanceSearchAdapter(Activity mActivity, List<AttendanceDate> list,String studentName,int type) {
        this.mActivity = mActivity;
        this.mList = list;
        this.studentName = studentName;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_attendance_search, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        AttendanceDate attendanceDate = mList.get(position);


        // Holders are recycled, so any pending Glide load, old click listener and old image are
        // cleared first. A record without a picture then shows the default drawable and ignores
        // taps instead of keeping a previous record's photo.
        Glide.clear(baseViewHolder.iv_pic);
        baseViewHolder.iv_pic.setOnClickListener(null);
        baseViewHolder.iv_pic.setImageResource(R.drawable.xstx);
        if (!TextUtils.isEmpty(attendanceDate.getPicurl())) {
            String imgurl = Utils.BASE_IMGURL_PATH + attendanceDate.getPicurl();
            Glide.with(mActivity)
                    .load(imgurl)
                    .placeholder(R.drawable.xstx)
                    .dontAnimate()
                    .into(baseViewHolder.iv_pic);
            baseViewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(imgurl);
                    PhotosPagerActivity.start(mActivity, imgs, 0);
                }
            });
        }
        // Keeps the first five characters of the attend time, e.g. "08:15:30" becomes "08:15"; the
        // value must hold at least five characters or substring throws.
        baseViewHolder.tv_time.setText(attendanceDate.getAttendTime().substring(0, 5));
        if (type==0){
            if(attendanceDate.getTemperature()==null){
                baseViewHolder.tle.setText("您的小孩 "+studentName+"\n在" + attendanceDate.getDeviceName() + "签到");
            }else {
                baseViewHolder.tle.setText("您的小孩 "+studentName+"\n在" + attendanceDate.getDeviceName() + "签到, 体温" + attendanceDate.getTemperature() + "℃");
            }

        }else if(type==1){
            if(attendanceDate.getTemperature()==null){
                baseViewHolder.tle.setText("您 在" + attendanceDate.getDeviceName() + "签到");
            }else {
                baseViewHolder.tle.setText("您 在" + attendanceDate.getDeviceName() + "签到, 体温" + attendanceDate.getTemperature() + "℃");
            }

        }else {
            // Only this branch changes v_center; since type is the same for every row, recycled
            // holders never need it set back.
            baseViewHolder.v_center.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.temperature_red));

            // Study levels 0 to 3 map to kindergarten, primary, junior high and senior high
            // labels, and any other level keeps the kindergarten default. Grade and class names
            // are then appended with no separator.
            String classLabel="幼儿园";
            if (attendanceDate.getStudyLevel()==0){
                classLabel="幼儿园";
            }else if(attendanceDate.getStudyLevel()==1){
                classLabel="小学";
            }else if(attendanceDate.getStudyLevel()==2){
                classLabel="初中";
            }else if(attendanceDate.getStudyLevel()==3){
                classLabel="高中";
            }
            classLabel=classLabel+""+attendanceDate.getGradeName()+attendanceDate.getClassName();

            baseViewHolder.tle.setText(classLabel+" "+ attendanceDate.getStudentName()+ "同学\n在" + attendanceDate.getDeviceName() + "测温异常 " + attendanceDate.getTemperature() + "℃");
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(AttendanceSearchAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void setOnItemClickListener(int position);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.parent)
        RelativeLayout parent;
        @BindView(R.id.tv_title)
        TextView tle;
        @BindView(R.id.iv_pic)
        CircleImageView iv_pic;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.v_center)
        ImageView v_center;


        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
