package com.lanvevan;

/**
 * A phone-book contact that is a registered user: name, email and whether it is a friend
 * ("Yes"/"No").
 */
public class RegisteredUser {
	public String name;
	public String email;
	public String isFriend;

	public RegisteredUser(String name, String email, String isFriend) {
		this.name = name;
		this.email = email;
		this.isFriend = isFriend;
	}
}
