package com.selravel.storage.db.dao;

import com.selravel.bean.PlanProject;
import com.selravel.storage.db.util.PlanDB;

import java.util.ArrayList;

/**
 * The reading plans that the user saved, started or finished, and their daily verses: the
 * "plan" and "daily_plan" tables of {@link PlanDB}, under the names the plan screens use.
 * Status codes: 0 saved, 1 under way, 2 completed.
 */
public final class PlanDao {

    private PlanDao() {
    }

    public static PlanProject findPlan(String name) {
        return PlanDB.getPlanProject(name);
    }

    public static PlanProject getPlan(String name) {
        return PlanDB.getPlanProject(name);
    }

    public static ArrayList<PlanProject> getSavedPlans() {
        return PlanDB.getAllSavedPlan();
    }

    public static ArrayList<PlanProject> getOngoingPlans() {
        return PlanDB.getAllUnderWayPlan();
    }

    public static ArrayList<PlanProject> getCompletedPlans() {
        return PlanDB.getAllCompletedPlan();
    }

    public static boolean isSaved(String name) {
        return PlanDB.isSaved(name);
    }

    public static int getStatus(String name) {
        return PlanDB.getStatusOfPlan(name);
    }

    public static void savePlan(PlanProject plan, boolean underWay) {
        PlanDB.savePlan(plan, underWay);
    }

    public static boolean deletePlan(String name) {
        return PlanDB.deletePlan(name);
    }

    /** Puts the plan under way from now. */
    public static void startPlan(String name) {
        PlanDB.makePlanStart(name);
    }

    /** Starts a finished or saved plan again from now. */
    public static void refreshPlan(String name) {
        PlanDB.makePlanStart(name);
    }

    /** Takes the plan back to saved (not under way). */
    public static void stopPlan(String name) {
        PlanDB.makePlanSaved(name);
    }

    public static void markCompleted(String name) {
        PlanDB.makePlanCompleted(name);
    }

    /** Clears the read marks of all the plan's daily verses. */
    public static void resetPlan(String name) {
        PlanDB.clearAllDailyVerseStatus(name);
    }

    public static long getStartTime(String name) {
        return PlanDB.getStartTimeStamp(name);
    }

    public static boolean isDayCompleted(String name, int day) {
        return PlanDB.isDailyVerseComplete(name, day);
    }

    public static boolean markVerseRead(String name, int day, int order, boolean isRead) {
        return PlanDB.makeDailyVerseRead(name, day, order, isRead);
    }

    /** Counts the day just completed: adds one to the plan's completed days and returns the new count. */
    public static int countCompletedDays(String name) {
        return PlanDB.addPlanCompletedDays(name);
    }
}
