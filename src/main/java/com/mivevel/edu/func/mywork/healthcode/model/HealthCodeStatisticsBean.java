package com.mivevel.edu.func.mywork.healthcode.model;

import com.mivevel.edu.model.Generic;

/**
 * Reply of the school, grade and staff health-code statistics.
 */
public class HealthCodeStatisticsBean extends Generic<CHealthCodeStatistics> {
}
