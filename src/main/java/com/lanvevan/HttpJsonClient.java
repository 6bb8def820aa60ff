/*
 * Posts form data to a server and turns the reply body into a JSONObject. postJson sends the
 * name-value list taken from AppState.requestParams when the client was built, using a client that
 * has an https scheme registered. uploadFile builds a multipart body from the first eight entries
 * of AppState.requestParams plus a local file. Both methods read the reply as ISO-8859-1 lines and
 * keep the stream, the text and the result in static fields shared by every instance. Each
 * exception that a method catches makes it return null.
 */
package com.lanvevan;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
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
import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {
	/**
	 * These fields are static, so calls running at the same time on any instances overwrite each
	 * other's stream, text and result; each call reassigns them before it uses them.
	 */
	static InputStream is = null;
	static JSONObject jObj = null;
	static String json = "";
	Context context = null;
	/** The parameters of this request: AppState.requestParams as it was when the client was made. */
	List<NameValuePair> params = AppState.requestParams;

	public HttpJsonClient(Context context) {
		this.context = context;
	}

	/**
	 * The header and the entity are set before execute, and the reply is then read in full and
	 * parsed; an empty or unparsable body gives null.
	 */
	public JSONObject postJson(String url) {
		try {
			HttpPost httpPost = new HttpPost(url);
			X509HostnameVerifier verifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
			// This is old client
			DefaultHttpClient oldClient = new DefaultHttpClient();
			// The registry maps https on port 443 to the library's default SSL socket factory with
			// the browser-compatible verifier, and the client built on SingleClientConnManager
			// reuses oldClient's parameters. The static HttpsURLConnection default set below also
			// applies to every later HttpsURLConnection in the process.
			SchemeRegistry registry = new SchemeRegistry();
			SSLSocketFactory socketFactory = SSLSocketFactory
					.getSocketFactory();
			socketFactory.setHostnameVerifier(verifier);
			registry.register(new Scheme("https", socketFactory, 443));
			SingleClientConnManager mgr = new SingleClientConnManager(oldClient
					.getParams(), registry);
			DefaultHttpClient httpClient = new DefaultHttpClient(mgr, oldClient
					.getParams());
			// Set verifier
			HttpsURLConnection.setDefaultHostnameVerifier(verifier);
			try {
				httpPost.setHeader("skey",
						"YOUR_SERVER_KEY");
				// A null params list or an encoding error lands in the catch below and returns null.
				httpPost.setEntity(new UrlEncodedFormEntity(params));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// ClientProtocolException and other IOExceptions thrown by execute go to the catches
			// below and return null.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse == null) {
				return null;
			}
			HttpEntity httpEntity = httpResponse.getEntity();
			is = httpEntity.getContent();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return null;
		} catch (ClientProtocolException e2) {
			e2.printStackTrace();
			return null;
		} catch (IOException e3) {
			e3.printStackTrace();
			return null;
		}
		try {
			// The body is read line by line as ISO-8859-1 and each line gets a newline appended,
			// so a body of {"a":1} becomes "{"a":1}\n" before parsing; JSONObject ignores the
			// trailing newline.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			json = sb.toString();
			// The log tag uses the value of the first parameter, so params needs at least one
			// entry; with an empty list get(0) throws here and the method returns null even though
			// the reply was read.
			Log.d("JsonParser: "
					+ params.get(0).getValue(), ""
					+ json);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		try {
			// On a parse failure the static jObj keeps its earlier value, but the null return
			// means callers never receive that older object.
			jObj = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return jObj;

	}

	// Sending file to server
	public JSONObject uploadFile(String fieldName, String path) {
		// Needs at least 8 entries in requestParams. Entry 6 supplies only the name of the file
		// part; its value is ignored and path is sent instead. As in postJson, any failure returns
		// null, never the reply of an earlier call.
		try {
			// Unlike postJson, this uses a default client with no custom scheme registry and
			// always posts to Global.requestApiUrl.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(Global.requestApiUrl);
			httpPost.setHeader("skey",
					"YOUR_SERVER_KEY");
			// The parts go in a fixed order: the key, entries 0 to 5 as text, the file under entry
			// 6's name, then entry 7 as text. With fewer than eight entries, get throws
			// IndexOutOfBoundsException; only I/O exceptions are caught here, so it propagates to
			// the caller.
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			reqEntity.addPart("key", new StringBody("YOUR_API_KEY"));
			File file = new File(path);
			reqEntity.addPart(AppState.requestParams.get(0).getName(), new StringBody(AppState.requestParams.get(0).getValue()));
			reqEntity.addPart(AppState.requestParams.get(1).getName(), new StringBody(AppState.requestParams.get(1).getValue()));
			reqEntity.addPart(AppState.requestParams.get(2).getName(), new StringBody(AppState.requestParams.get(2).getValue()));
			reqEntity.addPart(AppState.requestParams.get(3).getName(), new StringBody(AppState.requestParams.get(3).getValue()));
			reqEntity.addPart(AppState.requestParams.get(4).getName(), new StringBody(AppState.requestParams.get(4).getValue()));
			reqEntity.addPart(AppState.requestParams.get(5).getName(), new StringBody(AppState.requestParams.get(5).getValue()));
			// The seventh parameter carries the file itself
			reqEntity.addPart(AppState.requestParams.get(6).getName(), new FileBody(file));
			reqEntity.addPart(AppState.requestParams.get(7).getName(), new StringBody(AppState.requestParams.get(7).getValue()));
			httpPost.setEntity(reqEntity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			is = httpEntity.getContent();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return null;
		} catch (ClientProtocolException e2) {
			e2.printStackTrace();
			return null;
		} catch (IOException e3) {
			e3.printStackTrace();
			return null;
		}
		try {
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
			e.printStackTrace();
			return null;
		}
		try {
			jObj = new JSONObject(json);
			// The log runs after jObj is assigned, but if it throws, the catch still returns null
			// rather than the parsed object.
			Log.i("Response of "
					+ AppState.requestParams.get(0).getValue(), json);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return jObj;
	}
}
