package com.lanvevan;

import android.app.IntentService;
import android.content.Intent;

public class GCMService extends IntentService {
	public GCMService() {
		super("GCMService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}
}
