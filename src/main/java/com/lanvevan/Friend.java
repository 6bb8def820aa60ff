package com.lanvevan;

/**
 * An accepted friend: name, email and profile picture path.
 */
public class Friend {
	public String name;
	public String email;
	public String picture;

	public Friend(String name, String email, String picture) {
		this.name = name;
		this.email = email;
		this.picture = picture;
	}
}
