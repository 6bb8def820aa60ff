/*
 * Terms screen that fills its text view with the contents of the raw resource disclamer and wires
 * the back button to TosCloseListener.
 */
package com.lanvevan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tos extends Activity {
	ImageButton backButton;
	TextView tosText;
	
	private String loadDisclaimerText() {
	    // Loading disclaimer text from raw resource
	    InputStream disclaimerInputStream = this.getResources().openRawResource(R.raw.disclamer);
	 
	    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	    int i;
	    try {
	        i = disclaimerInputStream.read();
	        // Bytes are copied one at a time until read() returns -1 at end of stream.
	        while (i != -1)
	        {
	            byteArrayOutputStream.write(i);
	            i = disclaimerInputStream.read();
	        }
	        disclaimerInputStream.close();
	    } catch (IOException e) {
	        // On a read error the bytes copied so far are still returned, and the stream is left
	        // unclosed.
	        e.printStackTrace();
	    }
	    // toString decodes the bytes with the platform's default charset.
	    return byteArrayOutputStream.toString();
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tos);
		
		backButton = (ImageButton) findViewById(R.id.backTos);
		tosText = (TextView) findViewById(R.id.textTos);
		tosText.setText(loadDisclaimerText());
		
		backButton.setOnClickListener(new TosCloseListener(this));
	}
}
