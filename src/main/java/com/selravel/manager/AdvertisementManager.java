/*
 * Counts repeated user actions in persisted Preferences counters and sends an
 * "advertisement_event" analytics event once a threshold is reached. The click method fires on the
 * third call overall. The other three track streaks of calls on consecutive days, each with its
 * own counter key and last-call timestamp key, and fire when a streak reaches three. After firing,
 * the counter is set to Integer.MIN_VALUE, so later increments stay far below 3. All state lives
 * in Preferences, so it survives restarts, and the single instance holds none.
 */
package com.selravel.manager;

import com.minovex.common.analyze.Analyze;
import com.minovex.library.base.Preferences;

public class AdvertisementManager {
    private static AdvertisementManager advertisementManager;
    private AdvertisementManager(){}
    /**
     * Created on first call; the null check is repeated inside the class lock so a thread that
     * waited on the lock reuses the instance made by the thread before it.
     */
    public static AdvertisementManager getInstance(){
        if (advertisementManager==null){
            synchronized (AdvertisementManager.class){
                if (advertisementManager==null){
                    advertisementManager=new AdvertisementManager();
                }
            }
        }
        return advertisementManager;
    }
    //a1_click_ads
    public void sendClickAdsManyEventIfNeed(){
        // The first call stores 1, the second stores 2, and the third computes 3 and fires. After
        // that the counter sits near Integer.MIN_VALUE, and nothing in this method resets it.
        if (Preferences.contains("advertisementClickAds")){
            long time=Preferences.getLong("advertisementClickAds",0)+1;
            if (time>=3){
                Analyze.trackService("advertisement_event","a1_click_ads");
                Preferences.setLong("advertisementClickAds",Integer.MIN_VALUE);
            }else {
                Preferences.setLong("advertisementClickAds",time);
            }
        }else {
            Preferences.setLong("advertisementClickAds",1);

        }
    }
    //a1_login
    public void sendLoginThreedDaysIfNeed(){
        if (Preferences.contains("advertisementLoginTooManyTime")){
            long lastTime=Preferences.getLong("advertisementLoginTooManyTime",0);
            // A gap of 18 to under 48 hours since the previous call counts as the next day of a
            // streak, 48 hours or more restarts it at 1, and under 18 hours leaves the counter
            // alone. Example: calls at hour 0, 20 and 40 give 1, 2, 3 and fire on the third.
            long dayTime=System.currentTimeMillis()-lastTime;
            if (dayTime>=18*3600*1000){
                if (dayTime<48*3600*1000){
                    if (Preferences.contains("advertisementLoginTooMany")){
                        long time=Preferences.getLong("advertisementLoginTooMany",0)+1;
                        if (time>=3){
                            Analyze.trackService("advertisement_event","a1_login");
                            Preferences.setLong("advertisementLoginTooMany",Integer.MIN_VALUE);
                        }else {
                            Preferences.setLong("advertisementLoginTooMany",time);
                        }

                    }else {
                        Preferences.setLong("advertisementLoginTooMany",2);
                    }


                }else {
                    // This also overwrites the Integer.MIN_VALUE marker, so after a two-day break
                    // a new streak can fire the event again.
                    Preferences.setLong("advertisementLoginTooMany",1);
                }
            }
            // The timestamp moves on every call, even within 18 hours, so gaps are measured from
            // the latest call and not from the last counted day.
            Preferences.setLong("advertisementLoginTooManyTime",System.currentTimeMillis());
        }else {
            Preferences.setLong("advertisementLoginTooMany",1);
            Preferences.setLong("advertisementLoginTooManyTime",System.currentTimeMillis());
        }
    }
    //a1_click_audio
    public void sendClickAudioDaysIfNeed(){
        // Same streak rules as sendLoginThreedDaysIfNeed, with its own keys and event name.
        if (Preferences.contains("advertisementListenBibleTooManyTime")){
            long lastTime=Preferences.getLong("advertisementListenBibleTooManyTime",0);
            long dayTime=System.currentTimeMillis()-lastTime;
            if (dayTime>=18*3600*1000){
                if (dayTime<48*3600*1000){
                    if (Preferences.contains("advertisementListenBibleTooMany")){
                        long time=Preferences.getLong("advertisementListenBibleTooMany",0)+1;
                        if (time>=3){
                            Analyze.trackService("advertisement_event","a1_click_audio");
                            Preferences.setLong("advertisementListenBibleTooMany",Integer.MIN_VALUE);
                        }else {
                            Preferences.setLong("advertisementListenBibleTooMany",time);
                        }

                    }else {
                        Preferences.setLong("advertisementListenBibleTooMany",2);
                    }


                }else {
                    Preferences.setLong("advertisementListenBibleTooMany",1);
                }
            }
            Preferences.setLong("advertisementListenBibleTooManyTime",System.currentTimeMillis());
        }else {
            Preferences.setLong("advertisementListenBibleTooMany",1);
            Preferences.setLong("advertisementListenBibleTooManyTime",System.currentTimeMillis());
        }
    }
    //a1_enter_bible_read
    public void sendReadBibleDaysIfNeed(){
        // Same streak rules as sendLoginThreedDaysIfNeed, with its own keys and event name.
        if (Preferences.contains("advertisementOpenReadTime")){
            long lastTime=Preferences.getLong("advertisementOpenReadTime",0);
            long dayTime=System.currentTimeMillis()-lastTime;
            if (dayTime>=18*3600*1000){
                if (dayTime<48*3600*1000){
                    if (Preferences.contains("advertisementOpenRead")){
                        long time=Preferences.getLong("advertisementOpenRead",0)+1;
                        if (time>=3){
                            Analyze.trackService("advertisement_event","a1_enter_bible_read");
                            Preferences.setLong("advertisementOpenRead",Integer.MIN_VALUE);
                        }else {
                            Preferences.setLong("advertisementOpenRead",time);
                        }

                    }else {
                        Preferences.setLong("advertisementOpenRead",2);
                    }


                }else {
                    Preferences.setLong("advertisementOpenRead",1);
                }
            }
            Preferences.setLong("advertisementOpenReadTime",System.currentTimeMillis());
        }else {
            Preferences.setLong("advertisementOpenRead",1);
            Preferences.setLong("advertisementOpenReadTime",System.currentTimeMillis());
        }
    }

}
