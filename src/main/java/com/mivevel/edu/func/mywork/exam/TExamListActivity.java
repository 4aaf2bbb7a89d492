/*
 * Teacher version of the exam list: the parent ExamListActivity lists the exams of the class given
 * by classId. A tapped exam opens ClassScoreActivity with the three extras that screen reads.
 */
package com.mivevel.edu.func.mywork.exam;

import android.content.Intent;

import com.mivevel.edu.func.mychild.exam.ExamListActivity;
import com.mivevel.edu.model.ExamInfo;
import com.mivevel.edu.util.Utils;

/**
 * 成绩查询（老师）：本班的考试列表，点一场考试看全班成绩
 */
public class TExamListActivity extends ExamListActivity {

    @Override
    protected String classId() {
        // If the class id is null, string concatenation turns it into "null".
        return Utils.tLoginEntities.get(Utils.USER_NUM).getClassId() + "";
    }

    @Override
    protected void openExam(ExamInfo exam) {
        Intent intent = new Intent(this, ClassScoreActivity.class);
        intent.putExtra("examBatchId", exam.getId());
        intent.putExtra("examNameId", exam.getExamNameId());
        intent.putExtra("examName", exam.getExamName());
        startActivity(intent);
    }
}
