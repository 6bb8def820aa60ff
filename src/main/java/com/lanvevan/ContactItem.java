package com.lanvevan;

/**
 * A contact that can be invited: name, detail (email) and whether it was invited ("Yes"/"No").
 */
public class ContactItem {
	public String name;
	public String detail;
	public String invited;

	public ContactItem(String name, String detail, String invited) {
		this.name = name;
		this.detail = detail;
		this.invited = invited;
	}
}
