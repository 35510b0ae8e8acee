package com.cyvarel.ngbt.android.app.goals.management;

import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalCreationType;
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType;

/**
 * What the goal screens read from a goal, whether a default goal or an active one.
 */
public interface GoalBaseConfiguration {

    Integer getId();

    String getGoalStatement();

    String getGoalShortName();

    SurveyType getGoalType();

    ProfilingGoalCreationType getGoalCreationType();
}
