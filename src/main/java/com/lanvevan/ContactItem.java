package com.lanvevan;

/**
 * A contact that can be invited: name, email and whether it was invited ("Yes"/"No").
 */
public class ContactItem {
	public String name;
	public String email;
	public String invited;

	public ContactItem(String name, String email, String invited) {
		this.name = name;
		this.email = email;
		this.invited = invited;
	}
}
