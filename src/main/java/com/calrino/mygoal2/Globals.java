/*
 * Application-wide state that activities reach through getApplication(): the selected goal and
 * task ids and texts, plus a short-toast helper.
 */
package com.calrino.mygoal2;

import android.app.Application;
import android.widget.Toast;

public class Globals extends Application {
    int screen_width;
    int goalid,taskid;
    boolean mIsBound;

    byte[] data;
    String frmName;
    int[] buffer;
    String goalText;
    String taskText;
    String goalDate;





    public void init(){
        mIsBound=false;

    }
    public void showToast(String text){
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }



}
