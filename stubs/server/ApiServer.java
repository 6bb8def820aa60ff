package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's API server, which cannot be had. The app posts every request to one URL
 * (Global.requestApiUrl) with a field moduleName, as a plain form or as multipart/form-data, and
 * loads uploaded pictures from Global.webserviceBaseUrl plus the path this server returned.
 * Users, friendships, messages and device tokens are kept in memory; uploaded files in a
 * temporary folder, served back by GET of "uploads/<name>". It speaks HTTPS on 127.0.0.1 with
 * the key store the build makes (system properties server.keystore, server.keystore.password).
 * Every reply is JSON: {"success":"true","data":...} or
 * {"success":"false","error":<text>,"message":<title>}. Times are Unix seconds, as Global.timeAgo
 * reads them.
 *
 * Start: java stubs/server/ApiServer.java [port]  (default 8443); tests: ApiServer.start(0).
 */
public class ApiServer implements HttpHandler {

	/** A failure reply: title is the alert's title ("message"), text its body ("error"). */
	static class Fail extends Exception {
		final String title;

		Fail(String title, String text) {
			super(text);
			this.title = title;
		}
	}

	static class User {
		String id, name, email, password, birthday, picture = "", deviceToken = "";
	}

	static class Friendship {
		String id, status;
		User master, friend;
	}

	static class Message {
		String id, text, bgColor, fontSize, duration, filename, status = "New";
		User sender, receiver;
		long created, modified;
	}

	/** The fields and uploaded files (field name to returned path) of one request. */
	static class Request {
		final Map<String, String> fields = new HashMap<>();
		final Map<String, String> files = new HashMap<>();

		String need(String name) throws Fail {
			String value = fields.get(name);
			if (value == null)
				throw new Fail("Error", "Missing field: " + name);
			return value;
		}

		String opt(String name) {
			return fields.getOrDefault(name, "");
		}
	}

	private final HttpsServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Path uploadDir;
	private final List<User> users = new ArrayList<>();
	private final List<Friendship> friendships = new ArrayList<>();
	private final List<Message> messages = new ArrayList<>();
	private int nextId = 1;

	private ApiServer(int port) throws Exception {
		uploadDir = Files.createTempDirectory("apiserver");
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		server.createContext("/", this);
		server.setExecutor(executor);
		server.start();
	}

	public static ApiServer start(int port) {
		try {
			return new ApiServer(port);
		} catch (Exception e) {
			throw new IllegalStateException("API server could not start on port " + port, e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
		try (DirectoryStream<Path> files = Files.newDirectoryStream(uploadDir)) {
			for (Path file : files)
				Files.deleteIfExists(file);
			Files.deleteIfExists(uploadDir);
		} catch (IOException e) {
			// A folder left in the temporary directory does no harm.
		}
	}

	public static void main(String[] args) {
		ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				api.stop();
			}
		});
		System.out.println("API server listening on https://localhost:" + api.port() + "/api");
	}

	private static SSLContext sslContext() throws Exception {
		char[] password = System.getProperty("server.keystore.password", "changeit").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("server.keystore", "target/server.p12"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	// ---- HTTP ----

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String reply;
		int status = 200;
		try {
			if (exchange.getRequestMethod().equals("GET")) {
				serveFile(exchange);
				return;
			}
			reply = success(api(parse(exchange)));
		} catch (Fail f) {
			reply = failure(f.title, f.getMessage());
			status = f.title.equals("Not found") ? 404 : 200;
		} catch (Exception e) {
			e.printStackTrace();
			reply = failure("Server error", String.valueOf(e));
		}
		send(exchange, status, "application/json", reply.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private void serveFile(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		String name = path.startsWith("/uploads/") ? path.substring(9) : "";
		Path file = uploadDir.resolve(name);
		if (!name.matches("[0-9]+(\\.[A-Za-z0-9]+)?") || !Files.isRegularFile(file))
			throw new Fail("Not found", "No file at " + path);
		String type = URLConnection.guessContentTypeFromName(name);
		send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
	}

	private Request parse(HttpExchange exchange) throws IOException {
		Request request = new Request();
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		type = type == null ? "" : type;
		String boundary = param(type, "boundary");
		if (type.toLowerCase().startsWith("multipart/form-data") && boundary != null) {
			parseMultipart(body, boundary, request);
		} else {
			// The app's form entity is ISO-8859-1 unless a charset is named.
			String charset = param(type, "charset");
			Charset cs = charset == null ? StandardCharsets.ISO_8859_1 : Charset.forName(charset);
			for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
				if (pair.isEmpty())
					continue;
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				request.fields.put(URLDecoder.decode(name, cs), URLDecoder.decode(value, cs));
			}
		}
		return request;
	}

	/** A parameter of a header value, such as the boundary of a Content-Type; null if absent. */
	private static String param(String header, String name) {
		Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + name + "=(\"([^\"]*)\"|[^;\\s]*)").matcher(header);
		if (!m.find())
			return null;
		return m.group(2) != null ? m.group(2) : m.group(1);
	}

	private void parseMultipart(byte[] body, String boundary, Request request) throws IOException {
		byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		// The body's first delimiter has no CRLF before it; search from offset -2 as if it had.
		int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
		while (pos >= -2) {
			int start = pos + delimiter.length;
			if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-'))
				break;
			int headerEnd = indexOf(body, blankLine, start);
			int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd + 4);
			if (next < 0)
				break;
			String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
			String name = param(headers, "name");
			String filename = param(headers, "filename");
			byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
			if (name != null) {
				if (filename == null)
					request.fields.put(name, new String(content, StandardCharsets.UTF_8));
				else if (!filename.isEmpty())
					request.files.put(name, saveFile(filename, content));
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	/** Stores an uploaded file and returns the path it is served under. */
	private synchronized String saveFile(String filename, byte[] content) throws IOException {
		Matcher ext = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(filename);
		String name = (nextId++) + (ext.find() ? ext.group() : "");
		Files.write(uploadDir.resolve(name), content);
		return "uploads/" + name;
	}

	// ---- JSON ----

	private static String success(Object data) {
		return json(map("success", "true", "data", data));
	}

	private static String failure(String title, String text) {
		return json(map("success", "false", "error", text, "message", title));
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	/** Writes maps as objects, collections as arrays and anything else as a string. */
	static String json(Object value) {
		StringBuilder sb = new StringBuilder();
		if (value instanceof Map) {
			sb.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
				sb.append(sb.length() > 1 ? "," : "").append(quote(String.valueOf(e.getKey())))
						.append(':').append(json(e.getValue()));
			return sb.append('}').toString();
		}
		if (value instanceof Collection) {
			sb.append('[');
			for (Object item : (Collection<?>) value)
				sb.append(sb.length() > 1 ? "," : "").append(json(item));
			return sb.append(']').toString();
		}
		return quote(value == null ? "" : String.valueOf(value));
	}

	/** Quotes a string; all but printable ASCII is escaped, as the app reads replies as ISO-8859-1. */
	static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c == '\n')
				sb.append("\\n");
			else if (c == '\r')
				sb.append("\\r");
			else if (c == '\t')
				sb.append("\\t");
			else if (c < 0x20 || c > 0x7e)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.append('"').toString();
	}

	// ---- The modules ----

	private synchronized Object api(Request r) throws Fail {
		String module = r.need("moduleName");
		switch (module) {
		case "validateEmail":
			if (userByEmail(r.need("email")) != null)
				throw new Fail("Sign up", "This email is already registered.");
			return map("email", r.need("email"));
		case "userNameRegister":
			if (userByName(r.need("userName")) != null)
				throw new Fail("Register", "This user name is already taken.");
			return map("user_name", r.need("userName"));
		case "userRegister":
			return userData(register(r));
		case "updateDeviceToken":
			user(r.need("userEmail")).deviceToken = r.need("deviceToken");
			return "";
		case "login": {
			User user = userByEmail(r.need("email"));
			if (user == null || !user.password.equals(r.need("password")))
				throw new Fail("Sign in", "Wrong email or password.");
			return userData(user);
		}
		case "forgotPassword":
			return forgotPassword(r.need("email"));
		case "resetPassword": {
			User user = userNamed(r.need("userName"));
			if (r.need("newPassword").isEmpty())
				throw new Fail("Change password", "The new password is empty.");
			user.password = r.need("newPassword");
			return "";
		}
		case "updatePicture": {
			User user = user(r.need("userEmail"));
			if (!r.files.containsKey("profile_picture"))
				throw new Fail("Error", "Missing file: profile_picture");
			user.picture = r.files.get("profile_picture");
			return List.of(map("profile_picture", user.picture));
		}
		case "getServerTime":
			return map("server_time", String.valueOf(now()));
		case "getUserInfo": {
			User user = userNamed(r.need("userName"));
			return map("email", user.email, "birthday", user.birthday, "user_name", user.name);
		}
		case "searchFriends":
			return searchFriends(user(r.need("userEmail")));
		case "searchRegisteredUsers":
			return searchRegisteredUsers(userNamed(r.need("userName")), r.need("userPhoneBook"));
		case "addFriend":
			return friendshipData(addFriend(user(r.need("userEmail")), user(r.need("friendEmail"))));
		case "addFriendAccept":
			return friendshipData(acceptFriend(r.need("fID"), user(r.need("userEmail"))));
		case "addFriendCancel": {
			Friendship row = pendingRequest(r.need("fID"));
			row.status = "Cancel";
			return friendshipData(row);
		}
		case "removeFriend": {
			User user = userNamed(r.need("userName")), friend = user(r.need("friendEmail"));
			List<Friendship> rows = new ArrayList<>();
			for (Friendship f : friendships)
				if (between(f.master, f.friend, user, friend))
					rows.add(f);
			if (!friendships.removeAll(rows))
				throw new Fail("Remove friend", "You are not friends with " + friend.name + ".");
			return "";
		}
		case "getRecentChatUserList":
			return recentChats(user(r.need("senderEmail")));
		case "getConversationList": {
			User sender = user(r.need("senderEmail")), receiver = user(r.need("receiverEmail"));
			List<Object> list = new ArrayList<>();
			for (Message m : messages)
				if (between(m.sender, m.receiver, sender, receiver))
					list.add(messageData(m));
			return list;
		}
		case "deleteConversation": {
			User sender = user(r.need("senderEmail")), receiver = user(r.need("receiverEmail"));
			List<Message> gone = new ArrayList<>();
			for (Message m : messages)
				if (between(m.sender, m.receiver, sender, receiver))
					gone.add(m);
			messages.removeAll(gone);
			return "";
		}
		case "readMessage": {
			Message m = message(r.need("messageID"));
			m.status = "Read";
			m.modified = now();
			return messageData(m);
		}
		case "deleteSingleMessage": {
			Message m = message(r.need("messageID"));
			if (!m.receiver.email.equalsIgnoreCase(r.need("receiverEmail")))
				throw new Fail("Delete message", "No such message for " + r.need("receiverEmail") + ".");
			messages.remove(m);
			return "";
		}
		case "newMessage":
			return sendMessage(r, List.of(user(r.need("receiverEmail"))));
		case "newMessageToTeam": {
			List<User> receivers = new ArrayList<>();
			for (String name : r.need("friendNames").split(","))
				if (!name.trim().isEmpty())
					receivers.add(userNamed(name.trim()));
			return sendMessage(r, receivers);
		}
		case "newMessageToAll":
			return sendMessage(r, friendsOf(user(r.need("senderEmail"))));
		default:
			throw new Fail("Error", "Unknown module: " + module);
		}
	}

	private User register(Request r) throws Fail {
		String email = r.need("email"), name = r.need("name"), password = r.need("password");
		if (email.isEmpty() || name.isEmpty() || password.isEmpty())
			throw new Fail("Register", "Email, user name and password are required.");
		if (userByEmail(email) != null)
			throw new Fail("Register", "This email is already registered.");
		if (userByName(name) != null)
			throw new Fail("Register", "This user name is already taken.");
		User user = new User();
		user.id = String.valueOf(nextId++);
		user.email = email;
		user.name = name;
		user.password = password;
		user.birthday = r.need("birthday");
		user.picture = r.files.getOrDefault("profile_picture", "");
		users.add(user);
		return user;
	}

	/** Gives the user a new password; the mail that would carry it goes to the server's log. */
	private Object forgotPassword(String email) throws Fail {
		User user = userByEmail(email);
		if (user == null)
			throw new Fail("Forgot password", "No account uses this email.");
		user.password = String.format("%08d", new SecureRandom().nextInt(100_000_000));
		System.out.println("Mail to " + email + ": your new password is " + user.password);
		return "A new password has been sent to " + email + ".";
	}

	private List<Object> searchFriends(User user) {
		List<Object> rows = new ArrayList<>();
		for (Friendship f : friendships)
			if (f.master == user || f.friend == user)
				rows.add(friendshipData(f, f.master == user ? f.friend : f.master));
		return rows;
	}

	private Object searchRegisteredUsers(User user, String phoneBook) {
		List<Object> list = new ArrayList<>();
		for (String email : phoneBook.split(",")) {
			if (email.trim().isEmpty())
				continue;
			User contact = userByEmail(email.trim());
			boolean friend = contact != null && friendsOf(user).contains(contact);
			list.add(map("user_name", contact == null ? "" : contact.name, "isFriend", friend ? "Yes" : "No",
					"isRegistered", contact == null ? "No" : "Yes", "email", email.trim()));
		}
		return map("phone_book", list);
	}

	private Friendship addFriend(User user, User friend) throws Fail {
		if (user == friend)
			throw new Fail("Add friend", "You cannot add yourself.");
		for (Friendship f : friendships)
			if (between(f.master, f.friend, user, friend) && !f.status.equals("Cancel"))
				throw new Fail("Add friend", f.status.equals("Accept") ? "You are already friends."
						: "A friend request is already pending.");
		return newFriendship(user, friend, "Request");
	}

	/** Accepts a request to user; each side then holds an accepted row in which it is master. */
	private Friendship acceptFriend(String id, User user) throws Fail {
		Friendship row = pendingRequest(id);
		if (row.friend != user)
			throw new Fail("Accept friend", "This request was not sent to you.");
		row.status = "Accept";
		return newFriendship(user, row.master, "Accept");
	}

	private Friendship newFriendship(User master, User friend, String status) {
		Friendship f = new Friendship();
		f.id = String.valueOf(nextId++);
		f.master = master;
		f.friend = friend;
		f.status = status;
		friendships.add(f);
		return f;
	}

	private Friendship pendingRequest(String id) throws Fail {
		for (Friendship f : friendships)
			if (f.id.equals(id) && f.status.equals("Request"))
				return f;
		throw new Fail("Friend request", "No pending friend request " + id + ".");
	}

	private List<User> friendsOf(User user) {
		List<User> friends = new ArrayList<>();
		for (Friendship f : friendships)
			if (f.master == user && f.status.equals("Accept"))
				friends.add(f.friend);
		return friends;
	}

	/** One row per user the sender has messages with, newest conversation first. */
	private List<Object> recentChats(User user) {
		Map<User, Message> latest = new LinkedHashMap<>();
		Map<User, Integer> unread = new HashMap<>();
		for (Message m : messages) {
			User other = m.sender == user ? m.receiver : m.receiver == user ? m.sender : null;
			if (other == null)
				continue;
			latest.put(other, m);
			if (m.receiver == user && m.status.equals("New"))
				unread.put(other, unread.getOrDefault(other, 0) + 1);
		}
		List<User> others = new ArrayList<>(latest.keySet());
		// Later messages have higher ids, which also orders those sent within the same second.
		others.sort(new Comparator<User>() {
			@Override
			public int compare(User a, User b) {
				return Integer.compare(Integer.parseInt(latest.get(b).id), Integer.parseInt(latest.get(a).id));
			}
		});
		List<Object> rows = new ArrayList<>();
		for (User u : others)
			rows.add(map("user_id", u.id, "name", u.name, "created_date", String.valueOf(latest.get(u).created),
					"email", u.email, "birthday", u.birthday, "profile_picture", u.picture,
					"notification_count", String.valueOf(unread.getOrDefault(u, 0))));
		return rows;
	}

	/** One message to each receiver: text with its colour and size, or the photo in uploaded_file. */
	private List<Object> sendMessage(Request r, List<User> receivers) throws Fail {
		User sender = user(r.need("senderEmail"));
		String photo = r.files.getOrDefault("uploaded_file", "");
		String text = r.need("messageContent"), duration = r.need("duration");
		if (receivers.isEmpty())
			throw new Fail("Send message", "There is nobody to send this message to.");
		if (photo.isEmpty() && text.isEmpty())
			throw new Fail("Send message", "The message is empty.");
		List<Object> sent = new ArrayList<>();
		for (User receiver : receivers) {
			Message m = new Message();
			m.id = String.valueOf(nextId++);
			m.sender = sender;
			m.receiver = receiver;
			m.text = text;
			m.duration = duration;
			m.bgColor = r.opt("bg_color");
			m.fontSize = r.opt("font_size");
			m.filename = photo;
			m.created = m.modified = now();
			messages.add(m);
			sent.add(messageData(m));
		}
		return sent;
	}

	// ---- Look-ups and reply shapes ----

	private User userByEmail(String email) {
		for (User u : users)
			if (u.email.equalsIgnoreCase(email))
				return u;
		return null;
	}

	private User userByName(String name) {
		for (User u : users)
			if (u.name.equalsIgnoreCase(name))
				return u;
		return null;
	}

	private User user(String email) throws Fail {
		User user = userByEmail(email);
		if (user == null)
			throw new Fail("Unknown user", "No user has the email " + email + ".");
		return user;
	}

	private User userNamed(String name) throws Fail {
		User user = userByName(name);
		if (user == null)
			throw new Fail("Unknown user", "No user is named " + name + ".");
		return user;
	}

	private Message message(String id) throws Fail {
		for (Message m : messages)
			if (m.id.equals(id))
				return m;
		throw new Fail("Message", "No message " + id + ".");
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static boolean between(User a, User b, User x, User y) {
		return (a == x && b == y) || (a == y && b == x);
	}

	private static Map<String, Object> userData(User u) {
		return map("user_id", u.id, "user_name", u.name, "email", u.email, "birthday", u.birthday,
				"profile_picture", u.picture);
	}

	private static Map<String, Object> friendshipData(Friendship f) {
		return friendshipData(f, f.friend);
	}

	/** A friendship row; profile_picture is that of other, the side the asking user sees. */
	private static Map<String, Object> friendshipData(Friendship f, User other) {
		return map("id", f.id, "master", f.master.name, "master_email", f.master.email, "status", f.status,
				"friend", f.friend.name, "friend_email", f.friend.email, "profile_picture", other.picture);
	}

	private static Map<String, Object> messageData(Message m) {
		return map("id", m.id, "created_date", String.valueOf(m.created), "modified_date", String.valueOf(m.modified),
				"text", m.text, "bg_color", m.bgColor, "font_size", m.fontSize, "sender", m.sender.name,
				"sender_email", m.sender.email, "receiver", m.receiver.name, "receiver_email", m.receiver.email,
				"status", m.status, "duration", m.duration, "time", String.valueOf(m.created),
				"filename", m.filename, "is_taken_screenshot", "0");
	}
}
