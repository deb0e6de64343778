// Stand-in for the outside HTTP SMS gateway that sendSms posts to (made for this project, not a
// vendor's program). Run: java stubs/SmsGateway.java <port|0> <user> <password> <folder>
// It takes form posts on http://127.0.0.1:<port>/send with the fields sendSms sends, checks the
// account (401 when refused) and that "msisdn" and "message" are there (400 when not), keeps each
// accepted message as <folder>/<id>.txt (the number on the first line, then the text) and answers
// 200 "accepted <id>". It prints its address once it listens.
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SmsGateway {
	public static void main(String[] args) throws Exception {
		String user = args[1], password = args[2];
		Path folder = Files.createDirectories(Paths.get(args[3]));
		AtomicInteger ids = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/send", ex -> {
			Map<String, String> form = new HashMap<>();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			String charset = type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "ISO-8859-1";
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), charset));
			}
			int status;
			String answer;
			if (!"POST".equals(ex.getRequestMethod())) {
				status = 405; answer = "post only";
			} else if (!user.equals(form.get("username")) || !password.equals(form.get("password"))) {
				status = 401; answer = "account refused";
			} else if (form.getOrDefault("msisdn", "").isEmpty() || form.getOrDefault("message", "").isEmpty()) {
				status = 400; answer = "msisdn and message are needed";
			} else {
				String id = String.valueOf(ids.incrementAndGet());
				Files.write(folder.resolve(id + ".txt"), (form.get("msisdn") + "\n" + form.get("message")).getBytes(StandardCharsets.UTF_8));
				status = 200; answer = "accepted " + id;
			}
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(status, out.length);
			try (OutputStream os = ex.getResponseBody()) { os.write(out); }
		});
		server.start();
		System.out.println("SMS gateway on http://127.0.0.1:" + server.getAddress().getPort() + "/send");
	}
}
