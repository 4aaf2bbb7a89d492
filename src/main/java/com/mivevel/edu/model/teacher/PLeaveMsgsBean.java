package com.mivevel.edu.model.teacher;

import com.mivevel.edu.model.LeaveMsgsBean;

/**
 * Reply of teacher/getParentLmsgkDetails: the messages between a parent and a teacher
 * (same shape as {@link LeaveMsgsBean}).
 */
public class PLeaveMsgsBean extends LeaveMsgsBean {
}
