package com.lanvevan;

/**
 * A user found by name: name, email, birthday and the request status ("No" until a friend request
 * is sent, then "Yes").
 */
public class FriendSearchItem {
	public String name;
	public String email;
	public String birthday;
	public String status;

	public FriendSearchItem(String name, String email, String birthday, String status) {
		this.name = name;
		this.email = email;
		this.birthday = birthday;
		this.status = status;
	}
}
