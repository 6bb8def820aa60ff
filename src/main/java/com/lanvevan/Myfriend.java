package com.lanvevan;

import android.app.Activity;
import android.widget.ListView;

public class Myfriend extends Activity {
	ListView receiveList;
	boolean allSelected;
	int selectedCount;
	String selectedNames;
	boolean singleSelect;

	void showMessageDialog(String title, String message) {
	}
}
