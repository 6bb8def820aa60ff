package com.lanvevan;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver{
   @Override
   public void onReceive(Context context, Intent intent){
        // When the extras include "data", they are copied into a "WhatChat" intent and handed on.
        // The received intent is then targeted at GCMService and passed to startWakefulService.
        ComponentName comp = new ComponentName(context.getPackageName(), GCMService.class.getName());
        Bundle extras = intent.getExtras();
        if (!extras.isEmpty()) {
            Log.i("extras data",extras.toString());
            if(extras.getString("data")!=null)
            {
            	Intent broadcastIntent = new Intent("WhatChat");
           	 broadcastIntent.putExtras(extras);
           	 LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
            }
        }
        // setComponent changes the received intent itself and returns that same object.
        startWakefulService(context, intent.setComponent(comp));
        setResultCode(Activity.RESULT_OK);
    }

}
