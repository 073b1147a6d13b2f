/*
 * Int constants naming rating or survey kinds, grouped under one annotation so int values can be
 * marked as one of them.
 */
package se.sj.android.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation is gone after compiling and has no effect at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RateType {

    int NONE = 0;
    int PLAY_STORE = 1;
    int ITM_SURVEY = 3;
    int WSIS_SURVEY = 4;
    int WSIS_IGNORED_SURVEY = 5;
    int LOCAL_TRAFFIC_SURVEY = 6;
    int NDI_SURVEY = 7;
    int WSIS_SURVEY_2 = 8;
}
