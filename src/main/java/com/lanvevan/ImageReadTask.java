/*
 * Posts a request to Global.requestApiUrl off the UI thread and logs the response. markRead adds a
 * "key" pair to the shared AppState.requestParams list before HttpJsonClient posts, and
 * onPostExecute logs the returned text when it is not null.
 */
package com.lanvevan;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.message.BasicNameValuePair;

class ImageReadTask extends AsyncTask {
    final ImageDisplay activity;

    ImageReadTask(ImageDisplay activity) {
        this.activity = activity;
    }

    protected String markRead(String... params) {
        try {
            AppState.requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The response is turned into a String here, in the background, so onPostExecute only
        // receives text.
        return new HttpJsonClient(activity).postJson(Global.requestApiUrl).toString();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return markRead((String[]) params);
    }

    protected void onReadFinished(String response) {
        if (response != null) {
            Log.i("Result of image read ", "" + response);
        }
        super.onPostExecute(response);
    }

    @Override
    protected void onPostExecute(Object o) {
        onReadFinished((String) o);
    }

    @Override
    protected void onPreExecute() {
    }

}
