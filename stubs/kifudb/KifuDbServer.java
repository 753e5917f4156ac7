// Stand-in for the web record database the app queries (the real one can't be reached here): it serves the KIF files in stubs/kifudb/records/.
package kifudb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's URLs (http://wiki.optus.nu/shogi/index.php?..., reached through http.proxyHost and
 * http.proxyPort) in EUC-JP: page=registerdfile, cmds=query3, cmds=query7 and cmds=displaytxt; anything else is 404.
 */
public class KifuDbServer {

	private static final Charset EUC_JP = Charset.forName("EUC-JP");
	// Records are N.kif, N being the kid; the path is relative to the project root.
	private static final Path RECORDS = Path.of("stubs/kifudb/records");
	// A move line: number, then the move up to the first ASCII space ("同　歩(23)" keeps its full-width space)
	private static final Pattern MOVE = Pattern.compile("^\\s*\\d+ +([^ ]+)");

	/** One record: kid, KIF text, header values (棋戦, 開始日時, 先手, 後手, 戦型) and normalized moves. */
	private static class Kifu {
		String kid;
		String text;
		Map<String, String> header = new HashMap<>();
		List<String> moves = new ArrayList<>();
	}

	/** Starts the server on 127.0.0.1; port 0 takes a free port. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", KifuDbServer::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], EUC_JP) : "");
		}

		List<Kifu> found = new ArrayList<>();
		String body = null;
		String type = "text/html";
		if (!exchange.getRequestURI().getPath().equals("/shogi/index.php")) {
			// other paths: 404
		} else if ("registerdfile".equals(query.get("page"))) {
			StringBuilder sb = new StringBuilder("<html><body>\n");
			for (Kifu k : load()) {
				sb.append("NEWDATA <a href=\"index.php?cmd=kif&cmds=display&kid=" + k.kid + "\">棋譜</a>" + date(k) + " "
						+ k.header.get("棋戦") + "<br>" + k.header.get("先手") + "VS" + k.header.get("後手") + k.moves.size() + "手<br>\n");
			}
			body = sb.append("</body></html>\n").toString();
		} else if ("query3".equals(query.get("cmds"))) {
			for (Kifu k : load()) {
				String player = query.get("kisi_a");
				if (player != null && !k.header.get("先手").contains(player) && !k.header.get("後手").contains(player))
					continue;
				if (query.containsKey("kisen") && !k.header.get("棋戦").contains(query.get("kisen")))
					continue;
				if (query.containsKey("senkei") && !k.header.get("戦型").contains(query.get("senkei")))
					continue;
				// The date range is inclusive at both ends.
				int day = Integer.parseInt(date(k).replace("-", ""));
				if (query.containsKey("y_play1") && (day < day(query, "1") || day > day(query, "2")))
					continue;
				found.add(k);
			}
			body = table(found);
		} else if ("query7".equals(query.get("cmds"))) {
			// Records whose first kensaku moves are te1..teN
			int count = Integer.parseInt(query.get("kensaku"));
			for (Kifu k : load()) {
				boolean same = k.moves.size() >= count;
				for (int i = 0; same && i < count; i++) {
					same = k.moves.get(i).equals(normalize(query.get("te" + (i + 1))));
				}
				if (same)
					found.add(k);
			}
			body = table(found);
		} else if ("displaytxt".equals(query.get("cmds"))) {
			type = "text/plain";
			for (Kifu k : load()) {
				if (k.kid.equals(query.get("kid")))
					body = k.text;
			}
		}

		byte[] bytes = (body == null ? "Not Found\n" : body).getBytes(EUC_JP);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=EUC-JP");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** Reads 1.kif, 2.kif ... (UTF-8), newest 開始日時 first. */
	private static List<Kifu> load() throws IOException {
		List<Kifu> list = new ArrayList<>();
		for (int kid = 1; Files.exists(RECORDS.resolve(kid + ".kif")); kid++) {
			Kifu k = new Kifu();
			k.kid = String.valueOf(kid);
			k.text = Files.readString(RECORDS.resolve(kid + ".kif"));
			String square = "";
			for (String line : k.text.split("\n")) {
				Matcher m = MOVE.matcher(line);
				if (line.contains("：")) {
					k.header.put(line.substring(0, line.indexOf('：')), line.substring(line.indexOf('：') + 1).trim());
				} else if (m.find()) {
					String move = normalize(m.group(1));
					// 同 stands for the previous move's destination.
					if (move.startsWith("同"))
						move = square + move.substring(1);
					square = move.substring(0, 2);
					k.moves.add(move);
				}
			}
			list.add(k);
		}
		list.sort(Comparator.comparing(KifuDbServer::date).reversed());
		return list;
	}

	/** A move as the app sends it: no origin, no 不成, no spaces, 玉 for 王 and 龍 for 竜. */
	private static String normalize(String move) {
		return move.replaceAll("\\(\\d\\d\\)|不成|[ 　]", "").replace('王', '玉').replace('竜', '龍');
	}

	/** 開始日時 as yyyy-MM-dd */
	private static String date(Kifu k) {
		return k.header.get("開始日時").replace('/', '-');
	}

	/** y_playN, m_playN, d_playN as the number yyyyMMdd */
	private static int day(Map<String, String> query, String n) {
		return Integer.parseInt(query.get("y_play" + n)) * 10000 + Integer.parseInt(query.get("m_play" + n)) * 100
				+ Integer.parseInt(query.get("d_play" + n));
	}

	/** The result table on one line: link, 棋戦, 先手, 後手, date, 戦型. */
	private static String table(List<Kifu> list) {
		StringBuilder sb = new StringBuilder("<html><body>\n<Table>");
		for (Kifu k : list) {
			sb.append("<Tr><Td><A Href=\"index.php?cmd=kif&cmds=display&kid=" + k.kid + "\">棋譜</A></Td><Td>" + k.header.get("棋戦")
					+ "</Td><Td>" + k.header.get("先手") + "</Td><Td>" + k.header.get("後手") + "</Td><Td>" + date(k)
					+ "</Td><Td>" + k.header.get("戦型") + "</Td></Tr>");
		}
		return sb.append("</Table>\n</body></html>\n").toString();
	}

}
