package com.mivevel.edu.func.mywork.attend.model;

import com.mivevel.edu.model.Generic;

import java.util.List;

/**
 * Reply of the re-sign request lists.
 */
public class RecoverSignInfoBean extends Generic<List<RecoverSignInfo>> {
}
