package com.lanvevan;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class GcmBroadcastReceiver extends android.support.v4.a.g{
   @Override
   public void onReceive(Context context, Intent intent){
        // When the extras include "data", they are copied into a "WhatChat" intent and handed on.
        // The received intent is then targeted at GCMService and passed to a.
        ComponentName comp = new ComponentName(context.getPackageName(), GCMService.class.getName());
        Bundle extras = intent.getExtras();
        if (!extras.isEmpty()) {
            Log.i("extras data",extras.toString());
            if(extras.getString("data")!=null)
            {
            	Intent broadcastIntent = new Intent("WhatChat");
           	 broadcastIntent.putExtras(extras);
           	 android.support.v4.a.c.a(context).a(broadcastIntent);
            }
        }
        // setComponent changes the received intent itself and returns that same object.
        Intent newIntent = intent.setComponent(comp);
        a(context, newIntent);
        setResultCode(Activity.RESULT_OK);
    }

}
