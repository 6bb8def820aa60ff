/*
 * Loads the phonebook from the server and hands the result to Phonebook. onPreExecute shows a
 * progress dialog; fetchContacts, on a worker thread, adds a key to the shared
 * AppState.requestParams, posts them to Global.requestApiUrl and passes any JSON reply to
 * parseResponse. onContacts, on the UI thread, parses contacts or shows an alert from fields on
 * Phonebook, then clears those fields and the shared parameters, so the caller must fill
 * AppState.requestParams before each execute.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class PhonebookLoadTask extends AsyncTask {

    final Phonebook phonebook;
    ArrayList results = new ArrayList();

    PhonebookLoadTask(Phonebook phonebook) { this.phonebook = phonebook; }

    protected ArrayList fetchContacts(String... urls) {
        try{
            // If requestParams is null the add throws, the exception is swallowed and the post
            // goes out without the key.
            AppState.requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
        }catch (Exception ex){}
        String newUrl = Global.requestApiUrl;
        HttpJsonClient client = new HttpJsonClient(this.phonebook);
        JSONObject json = client.postJson(newUrl);
        try {
            if(json != null) {
                // onContacts later reads successStatus, responseMessage, errorMessage and
                // phoneBookData from Phonebook; none of them is set in this class.
                this.phonebook.parseResponse(json);
            }else{
                if(this.phonebook.progressDialog != null)
                    this.phonebook.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }

    protected void onContacts(ArrayList results) {
        // A null status skips both parsing and the alert, leaving only the cleanup below.
        if (this.phonebook.successStatus != null) {
            // Only the exact string "true" counts as success; any other value shows the stored
            // server messages.
            if (this.phonebook.successStatus.equals("true"))
                try {
                    this.phonebook.parseContacts(this.phonebook.phoneBookData);
                    // Cleared after parsing so a later load cannot parse the same data again.
                    this.phonebook.phoneBookData = null;
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            else
                this.phonebook.showAlert(this.phonebook.responseMessage, this.phonebook.errorMessage);
        }
        this.phonebook.errorMessage = null;
        this.phonebook.responseMessage = null;
        // Wrapped in try because progressDialog stays unset if onPreExecute could not show it.
        try{
            phonebook.progressDialog.dismiss();
        }catch (Exception e){

        }
        // Cleared so the next request has to build its parameters from scratch.
        AppState.requestParams = null;
        super.onPostExecute(results);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw task may be handed a plain Object[], which no cast turns into a String[].
        return fetchContacts(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        // Casts back the list fetchContacts returned before handing it on.
        onContacts( (ArrayList)o);
    }

    @Override
    protected void onPreExecute() {
        try{
            // Runs on the UI thread before doInBackground; a failure is ignored and leaves
            // progressDialog as it was.
            this.phonebook.progressDialog = ProgressDialog.show(this.phonebook, "Awesome! Now add friends!", "Please wait...", true);
        } catch (Exception e) {
        }
    }
}
