/*
 * Sends one chat message as a multipart POST to the server's request URL and returns the parsed
 * JSON reply. sendMessage picks the module and the fields from static flags in SharedData and
 * AppState: broadcast, team or single receiver, each with a text or an image variant. Text
 * variants carry the message text plus bg_color and font_size. Image variants carry
 * AppState.cacheFile as uploaded_file and the caption as text. The static is, json and jObj fields
 * are cleared at the start of each call, then filled as the reply is read and parsed.
 */
package com.lanvevan;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.json.JSONObject;

public class MessageSender {
	/**
	 * These fields are static, so every instance shares them; each call starts them afresh.
	 */
	static InputStream is = null;
	static JSONObject jObj = null;
	static String json = "";
	Activity activity;

	public MessageSender(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The target depends on the flags. sendToAll sends "newMessageToAll". Otherwise
	 * multipleRecipients sends "newMessageToTeam", and anything else sends "newMessage". In each
	 * case isTextMessage sends a text message and isImageMessage sends an image; isTextMessage is
	 * checked first, so it wins when both are set. If neither flag is set, no entity is attached.
	 */
	public JSONObject sendMessage() {
		// Nothing is kept from an earlier call, so a send that fails returns null.
		is = null;
		json = "";
		jObj = null;
		try {
			// Every branch posts to Global.requestApiUrl; only the multipart body differs between
			// them.
			HttpPost httpPost = new HttpPost(Global.requestApiUrl);
			X509HostnameVerifier verifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
			DefaultHttpClient oldClient = new DefaultHttpClient();
			// https on port 443 goes through the default SSL socket factory with the
			// browser-compatible verifier, and the client built on SingleClientConnManager reuses
			// oldClient's parameters. The static default verifier set below applies to every later
			// HttpsURLConnection in the process.
			SchemeRegistry registry = new SchemeRegistry();
			SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
			socketFactory.setHostnameVerifier(verifier);
			registry.register(new Scheme("https", socketFactory, 443));
			SingleClientConnManager mgr = new SingleClientConnManager(oldClient.getParams(), registry);
			DefaultHttpClient httpClient = new DefaultHttpClient(mgr, oldClient.getParams());
			// Set verifier
			HttpsURLConnection.setDefaultHostnameVerifier(verifier);
			// The skey header is set on the request itself, so it goes out whichever body is
			// attached.
			httpPost.setHeader("skey", "YOUR_SERVER_KEY");
			// sendToAll is tested before multipleRecipients, so a broadcast wins when both are
			// set: with both true, the request goes to newMessageToAll without a friendNames part.
			if(SharedData.sendToAll)
			{
				if(AppState.isTextMessage)//for text message
				{
					Log.i("In side send message", "Font size is = "+AppState.fontSize+" Background color is = "+ AppState.bgColor);
					MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
					
					reqEntity.addPart("key", new StringBody("YOUR_API_KEY"));
					reqEntity.addPart("moduleName", new StringBody("newMessageToAll"));
					reqEntity.addPart("senderName", new StringBody(AppState.userName));
					reqEntity.addPart("senderEmail", new StringBody(AppState.userEmail));
					reqEntity.addPart("messageContent", new StringBody(AppState.chatMessage));
					reqEntity.addPart("duration", new StringBody(AppState.duration));
					// bg_color and font_size go only with text messages; the image branches leave
					// them out.
					reqEntity.addPart("bg_color", new StringBody(AppState.bgColor));
					reqEntity.addPart("font_size", new StringBody(AppState.fontSize));
					httpPost.setEntity(reqEntity);
				}
				else if(AppState.isImageMessage)//for image
				{
					MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
					reqEntity.addPart("key", new StringBody("YOUR_API_KEY"));
					reqEntity.addPart("moduleName", new StringBody("newMessageToAll"));
					// The image bytes come from cacheFile, while messageContent carries
					// caption as plain text.
					reqEntity.addPart("uploaded_file", new FileBody(AppState.cacheFile));
					reqEntity.addPart("senderName", new StringBody(AppState.userName));
					reqEntity.addPart("senderEmail", new StringBody(AppState.userEmail));
					reqEntity.addPart("messageContent", new StringBody(AppState.caption == null ? "" : AppState.caption));
					reqEntity.addPart("duration", new StringBody(AppState.duration));
					httpPost.setEntity(reqEntity);
				}
			}
			else
			{
				if(SharedData.multipleRecipients)
				{
					if(AppState.isTextMessage)//for text message
					{
						Log.i("In side send message", "Font size is = "+AppState.fontSize+" Background color is = "+ AppState.bgColor);
						MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
						reqEntity.addPart("key", new StringBody("YOUR_API_KEY"));
						reqEntity.addPart("moduleName", new StringBody("newMessageToTeam"));
						reqEntity.addPart("senderName", new StringBody(AppState.userName));
						reqEntity.addPart("senderEmail", new StringBody(AppState.userEmail));
						// friendNames carries SharedData.recipientNames as a single text part,
						// sent exactly as stored.
						reqEntity.addPart("friendNames", new StringBody(SharedData.recipientNames));
						reqEntity.addPart("messageContent", new StringBody(AppState.chatMessage));
						reqEntity.addPart("duration", new StringBody(AppState.duration));
						reqEntity.addPart("bg_color", new StringBody(AppState.bgColor));
						reqEntity.addPart("font_size", new StringBody(AppState.fontSize));
						httpPost.setEntity(reqEntity);
					}
					else if(AppState.isImageMessage)//for image
					{
						MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
						reqEntity.addPart("key", new StringBody("YOUR_API_KEY"));
						reqEntity.addPart("moduleName", new StringBody("newMessageToTeam"));
						// FileBody opens AppState.cacheFile when the body is written during
						// execute, so the file has to exist until then.
						reqEntity.addPart("uploaded_file", new FileBody(AppState.cacheFile));
						reqEntity.addPart("senderName", new StringBody(AppState.userName));
						reqEntity.addPart("senderEmail", new StringBody(AppState.userEmail));
						reqEntity.addPart("friendNames", new StringBody(SharedData.recipientNames));
						reqEntity.addPart("messageContent", new StringBody(AppState.caption == null ? "" : AppState.caption));
						reqEntity.addPart("duration", new StringBody(AppState.duration));
						httpPost.setEntity(reqEntity);
					}
				}
				else 
				{
					if(AppState.isTextMessage)//for text message
					{
						Log.i("In side send message", "Font size is = "+AppState.fontSize+" Background color is = "+ AppState.bgColor);
						MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
						reqEntity.addPart("key", new StringBody("YOUR_API_KEY"));
						reqEntity.addPart("moduleName", new StringBody("newMessage"));
						reqEntity.addPart("senderName", new StringBody(AppState.userName));
						reqEntity.addPart("senderEmail", new StringBody(AppState.userEmail));
						// The single-receiver form names the receiver by name and email in place
						// of friendNames.
						reqEntity.addPart("receiverName", new StringBody(AppState.chatReceiverName));
						reqEntity.addPart("receiverEmail", new StringBody(AppState.chatReceiverEmail));
						reqEntity.addPart("messageContent", new StringBody(AppState.chatMessage));
						reqEntity.addPart("duration", new StringBody(AppState.duration));
						reqEntity.addPart("bg_color", new StringBody(AppState.bgColor));
						reqEntity.addPart("font_size", new StringBody(AppState.fontSize));
						httpPost.setEntity(reqEntity);
					}
					else if(AppState.isImageMessage)//for image
					{
						// A null caption goes as empty text, as in the other image branches.
						if(AppState.caption==null)
						{
							// This writes "" back into AppState.caption, so the shared caption
							// stays empty after the call; the other image branches substitute ""
							// only in the request.
							AppState.caption = "";
						}
						MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
						reqEntity.addPart("key", new StringBody("YOUR_API_KEY"));
						reqEntity.addPart("moduleName", new StringBody("newMessage"));
						reqEntity.addPart("uploaded_file", new FileBody(AppState.cacheFile));
						reqEntity.addPart("senderName", new StringBody(AppState.userName));
						reqEntity.addPart("senderEmail", new StringBody(AppState.userEmail));
						reqEntity.addPart("receiverName", new StringBody(AppState.chatReceiverName));
						reqEntity.addPart("receiverEmail", new StringBody(AppState.chatReceiverEmail));
						reqEntity.addPart("messageContent", new StringBody(AppState.caption));
						reqEntity.addPart("duration", new StringBody(AppState.duration));
						httpPost.setEntity(reqEntity);	                 
					}
				}
			}	
			// When neither message flag is set, the POST still goes out, with only the skey header
			// and no body.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			is = httpEntity.getContent();
		} catch (UnsupportedEncodingException e) {
			// Errors are printed and execution continues with is still null.
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// If is is still null, building the reader throws, and the empty catch leaves json as
			// "", so the parse below fails and null is returned. A body of {"ok":true} becomes
			// "{"ok":true}\n", since each line gets a newline.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			json = sb.toString();
		} catch (Exception e) {
		}
		// If parsing fails, jObj stays null.
		try {
			// jObj is assigned before the log, so if AppState.requestParams is null or empty and
			// the log throws, the parsed reply is still returned.
			jObj = new JSONObject(json);
			Log.i("Response of " + AppState.requestParams.get(0).getValue(),
					json);
		} catch (Exception e) {
		}
		return jObj;
	}

}
