/*
 * Timer task that, on each tick, repaints the splash, menu and game screens in that order. While
 * Midlet.logic is set, it also counts ticks toward a billboard advert. The first interval is 90 s
 * worth of ticks. After an advert is shown, done() switches AD_STATE to 2 and doubles the
 * interval.
 */
package com.belvelio.resource_manager;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Midlet;
import com.belvelio.essentials.SplashScreen;

import common.Common;

import java.util.TimerTask;

public class FrameRate extends TimerTask{
    
    SplashScreen refreshSpashScreen;
    MenuScreen refreshScreenMenuScreen;
    DrawAll gameScreen;
  
    int VcounterAdReq;
    int Vcount = 5;
    
    Midlet midletContext;
    int frameCounter = 0;
    int adInterval;
    
    public FrameRate (Midlet midletContext, SplashScreen screenSpashScreen, MenuScreen screenMenuScreen, DrawAll gameScreen){
        this.refreshSpashScreen = screenSpashScreen;
        this.refreshScreenMenuScreen =screenMenuScreen;
        this.gameScreen = gameScreen;
        this.midletContext = midletContext;
        
        // Converts milliseconds to ticks: with AppTimerSpeed 50, 12000 ms is 240 ticks and 90000
        // ms is 1800.
        VcounterAdReq = 12000/Midlet.AppTimerSpeed;
        adInterval=90000/Midlet.AppTimerSpeed; //90sec;
    } 
    
    @Override 
    public void run(){
        refreshSpashScreen.mypaint();
        refreshScreenMenuScreen.mypaint();
        gameScreen.mypaint();
        Vcount++;
        // Vcount starts at 5 and wraps to 0 on reaching VcounterAdReq.
        if(VcounterAdReq==Vcount){
            Vcount=0;
        }
        if(Midlet.logic){
        frameCounter++;
        
        if( frameCounter >= adInterval && Midlet.AD_STATE==1){
            frameCounter = 0;
            if (Common.toDo_OVI()) {
                done();
            }
        }
        
        if( frameCounter >= adInterval && Midlet.AD_STATE==2){
            frameCounter = 0;
            if(Common.toDo_OVI()) {
                done();
            }
        } 
        }
    }

    /**
     * Sets the longer 180 s interval, which is 3600 ticks at AppTimerSpeed 50.
     */
    public void change_AD_STATE(){
        Midlet.AD_STATE=2;
        //changing timer
        adInterval = 180000/Midlet.AppTimerSpeed;
    }
    
    public void done(){
        //show billboard ad
        midletContext.showMidBillboard();
        //change the state & frequency of ad
        change_AD_STATE();
    }
    

}
