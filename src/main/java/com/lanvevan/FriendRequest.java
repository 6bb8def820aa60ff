package com.lanvevan;

/**
 * One friendship row: the other user's name, email and picture, and the status ("Request",
 * "Accept" or "Cancel"). sentByUser is true for a request that the user sent and that waits for
 * the other side, false for one that the user may accept or cancel.
 */
public class FriendRequest {
	public String id;
	public String name;
	public String email;
	public String status;
	public String picture;
	public boolean sentByUser;

	public FriendRequest(String id, String name, String email, String status, String picture,
			boolean sentByUser) {
		this.id = id;
		this.name = name;
		this.email = email;
		this.status = status;
		this.picture = picture;
		this.sentByUser = sentByUser;
	}
}
